package com.melbemex.trap;

import com.a.a.util.Supplier;
import com.melbemex.effect.status.ChargeEffect;

/**
 * Supplies a new ChargeEffect built with 1.0 on each call, for stun traps.
 */
final class StunTrapFactory implements Supplier {

	@Override
	public final Object get() {

		return new ChargeEffect( 1.0f );
	}

}
