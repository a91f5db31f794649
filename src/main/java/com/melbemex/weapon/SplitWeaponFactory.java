/*
 * Supplier whose get() returns a new FanWeapon built with 3 on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.FanWeapon;

final class SplitWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new FanWeapon(3);
	}

}
