/*
 * Emits a red particle burst at a jittered copy of an actor's position each time the emitter
 * invokes it.
 */
package com.melbemex.effect.status;

import com.a.a.util.Callback;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.zendetor.system.ParticleSystem;

final class ParticleCallback implements Callback
{
	private Vector3 position;
	private BaseActor owner;

	ParticleCallback(ParticleEffect owner, final Vector3 position, final BaseActor entity)
	{
		this.position = position;
		this.owner    = entity;
	}

	@Override
	public final void accept(Object obj)
	{
		final ParticleSystem system = (ParticleSystem) obj;

		// The position vector belongs to the caller and is overwritten on every call. jitter(24)
		// moves it off the actor's exact position.
		position.setFrom(owner.getPosition()).jitter(24.0F);
		system.emitBurst(ColorF.RED, position, 48.0F, 0.8F);
	}
}
