/*
 * Supplier whose get() returns a new PulsePattern on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.PulsePattern;

final class RocketWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new PulsePattern();
	}

}
