package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.SniperWeapon;

final class SniperScopeFactory implements Supplier {

	@Override
	public final Object get() {
		// Each call returns a new sniper gun (shots.SniperWeapon, not the gene of this package).
		return new SniperWeapon();
	}

}
