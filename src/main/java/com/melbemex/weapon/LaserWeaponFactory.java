/*
 * Supplier whose get() returns a new LaserPattern on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.LaserPattern;

final class LaserWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new LaserPattern();
	}

}
