/*
 * Runs a red-burst TimedEmitter for its actor. attach builds the emitter from the given particle
 * system and a ParticleCallback, and update advances it. attach must run before update, because
 * particles stays null until then.
 */
package com.melbemex.effect.status;

import com.game.engine.particles.TimedEmitter;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.EffectBase;
import com.zendetor.system.ParticleSystem;

public final class ParticleEffect extends EffectBase
{
	private final ParticleSystem emitter;
	private TimedEmitter particles;

	public ParticleEffect(final ParticleSystem system, final Vector2 vector)
	{
		emitter = system;
	}

	@Override
	public final void attach(final BaseActor owner)
	{
		super.attach(owner);

		final Vector3 position = new Vector3();
		particles = new TimedEmitter(emitter, new ParticleCallback(this, position, owner), 4.0F);
	}
	@Override
	public final void update(final float delta)
	{
		super.update(delta);

		particles.update(delta);
	}
}
