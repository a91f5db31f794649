/*
 * Drains an actor's health over a set time and draws a minus sprite at a random offset near it.
 * The constructor sets the duration and the drain per second. update lowers the timer and calls
 * heal with a negative amount until the timer runs out.
 */
package com.melbemex.effect.status;

import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.EffectBase;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;

public final class MinusEffect extends EffectBase
{
	/**
	 * These defaults are always overwritten, because the only constructor sets both fields.
	 */
	private float	timer	= 1.0F, drainRate = 1.0F;
	private Vector3 offset;
	private static SizedSprite sprite = (SizedSprite) AssetManager.getModel("characters/minus");
	public MinusEffect(float timer, float drainRate)
	{
		this.timer = timer;
		this.drainRate = drainRate;
	}
	@Override
	public final void attach(final BaseActor owner)
	{
		super.attach(owner);
		offset = new Vector3(16.0F * MathUtil.nextFloatSigned() - sprite.getWidth() / 2.0F, 16.0F * MathUtil.nextFloatSigned() - sprite.getHeight() / 2.0F, -32.0F);
	}

	@Override
	public final boolean isFinished()
	{
		return timer <= 0.0F;
	}

	@Override
	public final void update(final float delta)
	{
		timer -= delta;

		// A drainRate of 5 over a 0.1 second step passes -0.5, so a 2 second timer drains about 10
		// in total.
		owner.heal(-delta * drainRate);
	}

	@Override
	public final void render(final RenderState state)
	{
		state.push();
		state.translateBy(owner.getPosition());
		state.translateBy(offset);
		sprite.render(state);
		state.pop();
	}
}
