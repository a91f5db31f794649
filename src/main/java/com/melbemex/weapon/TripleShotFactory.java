/*
 * Supplier whose get() returns a new SpreadWeapon built with 3 on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.SpreadWeapon;

final class TripleShotFactory implements Supplier {

	@Override
	public final Object get() {
		return new SpreadWeapon(3);
	}

}
