/*
 * Supplier whose get() returns a new BoingPattern on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.BoingPattern;

final class ChargedWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new BoingPattern();
	}

}
