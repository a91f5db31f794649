/*
 * Supplies a new MinusEffect built with 1.0 and 1.0 on each call, for damage traps.
 */
package com.melbemex.trap;

import com.a.a.util.Supplier;
import com.melbemex.effect.status.MinusEffect;

final class DamageTrapFactory implements Supplier {

	@Override
	public final Object get() {

		return new MinusEffect( 1.0f, 1.0f );
	}

}
