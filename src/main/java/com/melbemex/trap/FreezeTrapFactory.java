package com.melbemex.trap;

import com.a.a.util.Supplier;
import com.melbemex.effect.status.FreezeEffect;

/**
 * Supplies a new FreezeEffect on each call, so each freeze trap gets its own effect.
 */
final class FreezeTrapFactory implements Supplier {

	@Override
	public final Object get() {

		return new FreezeEffect();
	}

}
