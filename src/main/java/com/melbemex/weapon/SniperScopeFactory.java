package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.game.shots.SniperPattern;

final class SniperScopeFactory implements Supplier {

	@Override
	public final Object get() {
		// Each call returns a new SniperPattern instance.
		return new SniperPattern();
	}

}
