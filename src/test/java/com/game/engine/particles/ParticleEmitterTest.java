/*
 * Tests a ParticleEmitter's pool, which hands out no more entities than are left. It also tests
 * that a TimedEmitter updated for one second at rate 4 calls its colour supplier four times.
 */
package com.game.engine.particles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.render.OwnedBuffer;

import org.junit.jupiter.api.Test;

class ParticleEmitterTest {

	@Test
	void entitiesAreTakenOnlyWhileSomeAreLeft() {
		// No buffer is passed; taking entities works without one, from a pool of 8.
		ParticleEmitter swarm = new ParticleEmitter(8, 8, 8, 1f, (OwnedBuffer) null);
		assertEquals(5, swarm.takeEntities(5).length);
		// 3 are left, however many are asked for
		assertEquals(3, swarm.takeEntities(8).length);
		// All 8 are gone after 5 and 3, so any further request gets an empty array.
		assertEquals(0, swarm.takeEntities(1).length);
	}

	@Test
	void aTimedEmitterFiresAtItsRate() throws Exception {
		int[] bursts = new int[1];
		GameHarness.run((level, frame) -> {
			TimedEmitter emitter = new TimedEmitter(level.getParticleSystem(), () -> new Vector3(),
					() -> {
						bursts[0]++;
						return ColorF.WHITE;
					}, 4f);
			// One update of 1 s at rate 4 gives 4 calls of the colour supplier.
			emitter.update(1f);
			return true;
		}, 120);
		assertEquals(4, bursts[0]);
	}
}
