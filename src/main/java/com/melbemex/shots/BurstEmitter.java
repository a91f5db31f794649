/*
 * Cyclic particle buffer of 200 particles, built over a store filled by TrailFactory.
 */
package com.melbemex.shots;

import com.game.engine.particles.CyclicParticleBuffer;
import com.game.engine.particles.ParticleStore;

final class BurstEmitter extends CyclicParticleBuffer {

	protected BurstEmitter() {
		super(new ParticleStore(new TrailFactory(), 200), 200);
	}

}
