/*
 * Turns the pixels of several sprites, taken in list order, into flying particles. fillParticles
 * walks one pixel cursor row by row through each sprite and colors each particle from its pixel.
 * It starts the particle at a jittered spot around the base position. Its velocity is the gap from
 * that start to the pixel's place in the sprite grid, shifted by the base offset and by the
 * sprite's own x and y.
 */
package com.zendetor.system;

import com.game.engine.RenderTarget;
import com.game.engine.particles.OrbitingParticle;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.List;

final class MultiSpriteInitializer implements ParticleFactory {
	private List sprites;
	private float baseAngle;
	private float spacing;
	private final Vector2 basePosition;
	private final Vector2 baseOffset;
	/**
	 * cursor is the pixel index within the current sprite and spriteIndex picks the sprite; both
	 * persist across fillParticles calls.
	 */
	private int cursor = 0;
	private int spriteIndex = 0;
	private Vector3 localPos = new Vector3();
	private Vector3 worldTransform = new Vector3();
	private Vector3 spriteOffset = new Vector3();

	MultiSpriteInitializer(
			final List sprites,
			final Vector2 basePosition,
			final Vector2 baseOffset,
			final float angle,
			final float scale) {
		this.basePosition = basePosition;
		this.baseOffset = baseOffset;
		this.sprites = sprites;
		this.baseAngle = angle;
		this.spacing = scale;
	}

	final void fillParticles(final List particles) {
		for (int index = 0; index < particles.size(); ++index) {
			SpriteParticle particle = (SpriteParticle) particles.get(index);
			RenderTarget image = ((OrbitingParticle) this.sprites.get(this.spriteIndex)).sprite.getResource();
			// move on to the next sprite once every pixel of the current one is used
			if (image.getWidth() * image.getHeight() <= this.cursor) {
				this.cursor = 0;
				++this.spriteIndex;
				image = ((OrbitingParticle) this.sprites.get(this.spriteIndex)).sprite.getResource();
			}

			int width = image.getWidth();
			int height = image.getHeight();
			final OrbitingParticle orbitingParticle = ((OrbitingParticle) this.sprites.get(this.spriteIndex));
			int x = this.cursor % width;
			int y = this.cursor / width;
			++this.cursor;
			final float[] components = image.getData()[y][x];
			particle.setColor(components[0], components[1], components[2], components[3]);
			particle.setOrientation(Vector3.UNIT_Z, this.baseAngle);
			this.worldTransform.setFrom(this.basePosition).jitter(48);
			particle.setPosition(this.worldTransform.x, this.worldTransform.y, -48);
			// Centers the grid on the sprite: with width 4 and spacing 2, x 0 gives -3 and x 3
			// gives 3.
			this.localPos.set(this.spacing * (x - width / 2f + 0.5f), this.spacing * (y - height / 2f + 0.5f), 0);
			this.localPos.rotate(Vector3.UNIT_Z, this.baseAngle);
			this.worldTransform.setFrom(this.localPos);
			this.worldTransform.addZ(0, 0, -24);
			this.worldTransform.add(this.baseOffset);
			// Adding 1 and then -1 leaves the orbiting particle's own x and y as the offset.
			this.spriteOffset.setXY(orbitingParticle.x + 1, orbitingParticle.y + 1);
			this.spriteOffset.addXY(-1, -1);
			this.worldTransform.add(this.spriteOffset);
			// Velocity is target minus start, so the 1.0 time unit a SpriteParticle spends
			// travelling brings it to about the target.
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
