/*
 * Lays out one RisingParticle per image pixel on a rotated grid around a position and throws each
 * one outward with a random spin. fillParticles reads pixels row by row with a cursor kept across
 * calls. It sets color, start position and velocity, and leaves size to the particle's update.
 */
package com.zendetor.system;

import com.game.engine.RenderTarget;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.List;

public class ParticleInitializer implements ParticleFactory {
	private RenderTarget source;
	private float baseAngle;
	private float spacing;
	private final Vector2 velocity;
	private final Vector2 position;
	private int cursor = 0;
	private Vector3 localPos = new Vector3();
	private Vector3 worldTransform = new Vector3();

	ParticleInitializer(
			final RenderTarget source,
			final Vector2 position,
			final Vector2 velocity,
			final float angle,
			final float scale) {
		this.position = position;
		this.velocity = velocity;
		this.source = source;
		this.baseAngle = angle;
		this.spacing = scale;
	}

	final void fillParticles(final List particles) {
		for (int index = 0; index < particles.size(); ++index) {
			RisingParticle particle = (RisingParticle) particles.get(index);
			final int width = this.source.getWidth();
			final int height = this.source.getHeight();
			// Row-major walk: with width 8, cursor 10 is x 2, y 1. The caller requests width times
			// height particles, so the cursor stays inside the image.
			final int x = this.cursor % width;
			final int y = this.cursor / width;
			++this.cursor;
			final float[] components = this.source.getData()[y][x];
			particle.setColor(components[0], components[1], components[2], components[3]);
			// Random unit spin axis; it also nudges the velocity below.
			particle.axis.set(MathUtil.nextFloat() - 0.5f, MathUtil.nextFloat() - 0.5f, MathUtil.nextFloat() - 0.5f).normalize();
			// Spin rate falls in [0, 3).
			particle.spinRate = MathUtil.nextFloat() * 3;
			// Pixel centers relative to the image center, times spacing: width 3 gives x offsets
			// of -1, 0 and 1 spacing.
			this.localPos.set(this.spacing * (x - width / 2f + 0.5f), this.spacing * (y - height / 2f + 0.5f), 0);
			this.localPos.rotate(Vector3.UNIT_Z, this.baseAngle);
			this.worldTransform.setFrom(this.localPos);
			this.worldTransform.add(this.position);
			particle.copyPosition(this.worldTransform);
			this.worldTransform.setFrom(this.localPos);
			// Velocity points outward at twice the offset. Its z is −64 at the centre and rises
			// with distance squared; then the spin axis and a random share of velocity are added.
			this.worldTransform.scale(2);
			this.worldTransform.z = this.localPos.length() * 0.5f - 64;
			this.worldTransform.addScaled(particle.axis, 8);
			// Adds 20 to 40 percent of the emitter velocity.
			this.worldTransform.addScaled(this.velocity, 0.2f + MathUtil.nextFloat() * 0.2f);
			particle.velocity.setFrom(this.worldTransform);
			particle.baseSize = this.spacing;
		}
	}

	@Override
	public final Particle createParticle() {
		return new RisingParticle();
	}
}
