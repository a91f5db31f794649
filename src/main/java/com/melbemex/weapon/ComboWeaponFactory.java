/*
 * Supplier whose get() returns a new AlternatingWeapon on every call.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.AlternatingWeapon;

final class ComboWeaponFactory implements Supplier {

	@Override
	public final Object get() {
		return new AlternatingWeapon();
	}

}
