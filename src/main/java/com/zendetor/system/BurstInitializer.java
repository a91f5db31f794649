package com.zendetor.system;

import com.a.a.util.Easing;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.Vector2;

import java.util.Random;

/**
 * Settings shared by all burst particles. Each particle reads color, position, falloff and
 * lifetime on every use.
 */
final class BurstInitializer implements ParticleFactory {

	final ReadableColor color;
	final Vector2 position;
	final Random random = new Random();
	final float speed;
	final float lifetime;
	final Easing falloff;

	public BurstInitializer(final ReadableColor color, final Vector2 position, final float speed, final float lifetime) {
		this.color = color;
		this.position = position;
		this.speed = speed;
		this.lifetime = lifetime;
		// Size curve, sampled at age / lifetime.
		this.falloff = new Easing(Easing.EASE_OUT, 0.1f, Easing.EASE_IN, 0.8f);
	}

	@Override
	public final Particle createParticle() {
		return new BurstParticle(this);
	}
}
