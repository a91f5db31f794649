/*
 * Supplier whose get() returns a new ShotgunWeapon on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.ShotgunWeapon;

final class PiercingWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new ShotgunWeapon();
	}

}
