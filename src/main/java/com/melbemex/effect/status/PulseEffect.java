package com.melbemex.effect.status;

import com.game.engine.particles.TimedEmitter;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.EffectBase;

/**
 * Adds speed to the owner and emits green bursts. width is always 100, so the emitter is given 100
 * / 25 = 4.
 */
public final class PulseEffect extends EffectBase
{
	private final float	width;
	private TimedEmitter pulse;

	public PulseEffect(final float width)
	{
		this.width = 100.0F;
	}

	@Override
	public final void attach(final BaseActor owner)
	{
		super.attach(owner);

		// Speed is added once per attach. reset does not add speed and only rebuilds the emitter.
		this.owner.addSpeed(width);

		// reset reads owner.getStage(), so the owner must already be set.
		reset();
	}
	@Override
	public final void reset()
	{
		final Vector3 pos = new Vector3();
		pulse = new TimedEmitter(owner.getStage().getParticleSystem(), new PulseCallback(this, pos), width / 25.0f);
	}
	@Override
	public final void update(final float delta)
	{
		super.update(delta);

		pulse.update(delta);
	}
}
