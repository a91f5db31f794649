/*
 * Moves one particle along z at the negated emitter speed and scales a random base size by the
 * emitter's falloff curve, which is fed age over lifetime.
 */
package com.zendetor.system;

import com.a.a.vector.Vector2;

final class BurstParticle extends Particle {

	private float verticalSpeed;
	private float size;
	private float age;
	private BurstInitializer emitter;

	BurstParticle(final BurstInitializer emitter) {
		this.emitter = emitter;
		this.verticalSpeed = -emitter.speed;
		this.age = 0;
		this.size = 6 + emitter.random.nextFloat() * 2;
	}

	@Override
	protected final void init() {
		this.setColor(emitter.color.getRed(), emitter.color.getGreen(), emitter.color.getBlue(), emitter.color.getAlpha());
		this.copyPosition(emitter.position);
	}

	@Override
	public final void update(final float df) {
		final Vector2 position = this.getPosition();
		setPosition(
				position.getX(),
				position.getY(),
				position.getZ() + verticalSpeed * df);
		// The curve input runs from 0 to 1 over the life, so age 1 of lifetime 4 gives 0.25. Age
		// advances after sizing, so the first frame uses 0.
		this.setSize(this.size * emitter.falloff.ease(age / emitter.lifetime));
		if (this.age > emitter.lifetime) {
			System.out.println(age);
		}
		this.age += df;
	}
}
