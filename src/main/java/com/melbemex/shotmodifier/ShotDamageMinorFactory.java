/*
 * Supplier whose get() returns a new QuantizationEffect on every call.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.powerups.QuantizationEffect;

final class ShotDamageMinorFactory implements Supplier {

	@Override
	public final Object get() {
		return new QuantizationEffect();
	}

}
