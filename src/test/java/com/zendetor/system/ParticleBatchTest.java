/*
 * Particle batch tests run inside GameHarness.run so the batch is used on the loop thread. IMAGE
 * is a 10 by 10 render target, 100 white pixels, and both tests follow 100 particles.
 */
package com.zendetor.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector3;
import com.game.engine.RenderTarget;
import com.melbemex.implementation.GameHarness;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Particles of the pool run on the loop thread, which has the GL context. */
class ParticleBatchTest {

	/** An opaque white image of 10 x 10 pixels. */
	static final RenderTarget IMAGE = new RenderTarget() {
		@Override
		public int getWidth() {
			return 10;
		}

		@Override
		public int getHeight() {
			return 10;
		}

		@Override
		public float[][][] getData() {
			// Built anew on each call; each row holds 10 RGBA pixels of 1.
			float[][][] data = new float[10][10][];
			for (float[][] row : data)
				for (int x = 0; x < 10; x++) row[x] = new float[] {1, 1, 1, 1};
			return data;
		}

		@Override
		public void free() {
		}
	};

	@Test
	void everyPixelOfASpiralReachesItsPlace() throws Exception {
		GameHarness.run((level, frame) -> {
			// Room for 128 particles, more than the 100 spawned.
			ParticleBatch batch = new ParticleBatch(128);
			SpriteInitializer spiral = new SpriteInitializer(IMAGE, new Vector3(), new Vector3(100, 100, 0), 0, 2);
			List<SpriteParticle> particles = batch.spawn(spiral, 100, ParticleSpawner.lifetime);
			spiral.fillParticles(particles);
			Vector3[] targets = new Vector3[100];
			for (int i = 0; i < 100; i++)
				targets[i] = new Vector3(particles.get(i).getPosition()).add(particles.get(i).velocity);
			// 5 * 64 steps of 1/64 s make five seconds.
			for (int step = 0; step < 5 * 64; step++) batch.update(1 / 64f);
			for (int i = 0; i < 100; i++)
				assertEquals(0, targets[i].distanceSquared(particles.get(i).getPosition()), 0.01, "pixel " + i);
			return true;
		}, 120);
	}

	@Test
	void risingParticlesShrinkToNothing() throws Exception {
		GameHarness.run((level, frame) -> {
			ParticleBatch batch = new ParticleBatch(128);
			ParticleLauncher.launch(batch, IMAGE, new Vector3(), new Vector3(), 0, 2);
			for (int step = 0; step < 5 * 64; step++) {
				batch.update(1 / 64f);
				// Checked after every step so a size that dips below zero for a moment is caught
				// too.
				for (int i = 0; i < 100; i++) assertTrue(batch.sizes[i] >= 0, "particle " + i + " at step " + step);
			}
			return true;
		}, 120);
	}
}
