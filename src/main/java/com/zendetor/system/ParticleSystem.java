/*
 * Public front for one 4096-slot particle batch. update and render forward to it each frame, and
 * each emit method hands its arguments to the launcher or spawner that builds that effect.
 */
package com.zendetor.system;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.RenderTarget;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.Vector2;

import java.util.List;

public final class ParticleSystem {

	/**
	 * 4096 slots make 32 chunks of 128. The batch constructor makes GL calls, so this class must
	 * be built where a GL context is current.
	 */
	private ParticleBatch buffer = new ParticleBatch(4096);

	public final void update(final float df) {
		this.buffer.update(df);
	}

	public final void render(final RenderState renderState) {
		this.buffer.render(renderState);
	}

	public final void emitFromImage(
			final RenderTarget source,
			final Vector2 position,
			final Vector2 velocity,
			final float angle,
			final float scale) {
		ParticleLauncher.launch(this.buffer, source, position, velocity, angle, scale);
	}

	public final void emitBurst(
			final ReadableColor color,
			final Vector2 position,
			final float speed,
			final float lifetime) {
		// One particle; lifetime is both the slot's life and the denominator of its falloff curve.
		this.buffer.spawn(new BurstInitializer(color, position, speed, lifetime), 1, lifetime);
	}

	public final void emitIntoImage(
			final RenderTarget source,
	        final Vector2 position,
	        final Vector2 offset,
	        final float angle,
	        final float spacing) {
		ParticleSpawner.launchImage(this.buffer, source, position, offset, angle, spacing);
	}

	public final void emitSprites(
			final List sprites,
	        final Vector2 position,
	        final Vector2 offset,
	        final float angle,
	        final float spacing) {
		ParticleSpawner.launchSprites(this.buffer, sprites, position, offset, angle, spacing);
	}

	public final void clear() {
		this.buffer.clear();
	}

}
