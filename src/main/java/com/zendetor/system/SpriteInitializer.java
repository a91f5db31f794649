/*
 * Sends one SpriteParticle per image pixel from a jittered spot around a base position to that
 * pixel's place in a rotated grid around an offset. fillParticles reads pixels row by row with a
 * cursor kept across calls. It sets color, orientation, start and velocity, and SpriteParticle
 * then handles timing and movement.
 */
package com.zendetor.system;

import com.game.engine.RenderTarget;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.List;

final class SpriteInitializer implements ParticleFactory {
	private RenderTarget source;
	private float baseAngle;
	private float spacing;
	private final Vector2 basePosition;
	private final Vector2 baseOffset;
	private int cursor = 0;
	private Vector3 localPos = new Vector3();
	private Vector3 worldTransform = new Vector3();

	SpriteInitializer(
			final RenderTarget source,
			final Vector2 basePosition,
			final Vector2 baseOffset,
			final float angle,
			final float scale) {
		this.basePosition = basePosition;
		this.baseOffset = baseOffset;
		this.source = source;
		this.baseAngle = angle;
		this.spacing = scale;
	}

	final void fillParticles(final List particles) {
		for (int index = 0; index < particles.size(); ++index) {
			SpriteParticle particle = (SpriteParticle) particles.get(index);
			final int width = this.source.getWidth();
			final int height = this.source.getHeight();
			final int x = this.cursor % width;
			final int y = this.cursor / width;
			++this.cursor;
			final float[] components = this.source.getData()[y][x];
			particle.setColor(components[0], components[1], components[2], components[3]);
			particle.setOrientation(Vector3.UNIT_Z, this.baseAngle);
			// The start comes from basePosition after jitter(48), with z forced to -48.
			this.worldTransform.setFrom(this.basePosition).jitter(48);
			particle.setPosition(this.worldTransform.x, this.worldTransform.y, -48);
			// Spacing times the pixel's offset from the image center, rotated about z by the base
			// angle.
			this.localPos.set(this.spacing * (x - width / 2f + 0.5f), this.spacing * (y - height / 2f + 0.5f), 0);
			this.localPos.rotate(Vector3.UNIT_Z, this.baseAngle);
			this.worldTransform.setFrom(this.localPos);
			// The target sits at z −24 relative to baseOffset.
			this.worldTransform.addZ(0, 0, -24);
			this.worldTransform.add(this.baseOffset);
			// Velocity is target minus start, so one time unit of travel lands the particle on its
			// pixel.
			this.worldTransform.subtract(particle.getPosition());
			particle.velocity.setFrom(this.worldTransform);
			particle.size = this.spacing;
		}
	}

	@Override
	public final Particle createParticle() {
		return new SpriteParticle();
	}
}
