/*
 * Turns every pixel of an image into a RisingParticle: it asks the batch for width times height
 * slots and lays out whatever it gets.
 */
package com.zendetor.system;

import com.game.engine.RenderTarget;
import com.a.a.vector.Vector2;

public final class ParticleLauncher {

	/**
	 * Also the starting life each RisingParticle reads when it is created.
	 */
	static float lifetime = 4;

	static void launch(ParticleBatch buffer,
	                   final RenderTarget source,
	                   final Vector2 position,
	                   final Vector2 velocity,
	                   final float angle,
	                   final float scale) {
		final int pixelCount = source.getWidth() * source.getHeight();
		final ParticleInitializer initializer = new ParticleInitializer(source, position, velocity, angle, scale);
		initializer.fillParticles(buffer.spawn(initializer, pixelCount, lifetime));
	}
}
