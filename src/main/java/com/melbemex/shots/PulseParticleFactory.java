/*
 * Supplier making a new PulseParticle per get; it fills PulseEmitter's particle store.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class PulseParticleFactory implements Supplier {

	@Override
	public final Object get() {
		return new PulseParticle();
	}

}
