/*
 * Emits a green particle burst near the owner of a PulseEffect whenever its emitter fires.
 */
package com.melbemex.effect.status;

import com.a.a.util.Callback;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.zendetor.system.ParticleSystem;

final class PulseCallback implements Callback
{
	private Vector3 position;
	private PulseEffect effect;

	PulseCallback(final PulseEffect effect, final Vector3 position)
	{
		this.effect = effect;
		this.position  = position;
	}

	@Override
	public final void accept(Object obj)
	{
		final ParticleSystem system = (ParticleSystem) obj;

		// Reads the owner through the effect on each call, so the current owner is used. The
		// shared position vector is overwritten every time.
		position.setFrom(effect.owner.getPosition()).jitter(24.0F);
		system.emitBurst(ColorF.GREEN, position, 48.0F, 0.8F);
	}
}
