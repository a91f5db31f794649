/*
 * Starts image-to-target particle effects. Each method counts the pixels to cover and builds the
 * matching initializer. It then claims that many slots with the shared lifetime and lets the
 * initializer place the particles it got.
 */
package com.zendetor.system;

import com.game.engine.RenderTarget;
import com.game.engine.particles.OrbitingParticle;
import com.a.a.vector.Vector2;

import java.util.Iterator;
import java.util.List;

public final class ParticleSpawner {

	/**
	 * Lifetime for particles spawned through this class: a SpriteParticle waits up to 1.975, grows
	 * for 0.25 and travels for 1.0, so the last wave arrives just before 3.25.
	 */
	public static float lifetime = 3.25f;

	static void launchImage(
			final ParticleBatch buffer,
			final RenderTarget source,
			final Vector2 position,
			final Vector2 offset,
			final float angle,
			final float scale) {
		// One SpriteParticle per pixel of a single image.
		final int pixelCount = source.getWidth() * source.getHeight();
		final SpriteInitializer initializer = new SpriteInitializer(source, position, offset, angle, scale);
		initializer.fillParticles(buffer.spawn(initializer, pixelCount, lifetime));
	}

	static void launchSprites(
			final ParticleBatch buffer,
	        final List sprites,
	        final Vector2 position,
	        final Vector2 offset,
	        final float angle,
	        final float scale) {
		// Total pixels over all sprites, so one spawn call covers every sprite in list order.
		int pixelCount = 0;
		for (final Iterator it = sprites.iterator(); it.hasNext(); ) {
			final OrbitingParticle orbitingParticle = (OrbitingParticle) it.next();
			pixelCount = pixelCount + orbitingParticle.sprite.getWidth() * orbitingParticle.sprite.getHeight();
		}
		final MultiSpriteInitializer initializer = new MultiSpriteInitializer(sprites, position, offset, angle, scale);
		// If the batch is short, the last sprites in the list get fewer particles or none.
		initializer.fillParticles(buffer.spawn(initializer, pixelCount, lifetime));
	}
}
