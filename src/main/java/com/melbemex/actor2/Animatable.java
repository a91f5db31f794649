package com.melbemex.actor2;

import com.melbemex.shots.Weapon;

/** Provides sprite setting and weapon animating. */
public interface Animatable {
	/** Sets the facing angle of the representation. */
	void setHeading(float angle);
	/** @return the weapon. */
	Weapon getWeapon();
}
