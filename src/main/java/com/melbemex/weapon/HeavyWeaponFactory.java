/*
 * Supplier whose get() returns a new LaserPattern-free GrenadePattern on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.GrenadePattern;

final class HeavyWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new GrenadePattern();
	}

}
