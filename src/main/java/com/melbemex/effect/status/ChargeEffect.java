/*
 * Nearly stops an actor for a countdown and draws two bars that shrink with the time left. attach
 * divides the owner's time scale by 1000 and zeroes its velocity. update counts timeLeft down and
 * multiplies the scale by 1000 once it reaches zero. stack lengthens both the countdown and the
 * full charge.
 */
package com.melbemex.effect.status;

import com.melbemex.actor.BaseActor;
import com.melbemex.effect.EffectBase;
import com.melbemex.effect.Stackable;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.ShapeGenerator;

public final class ChargeEffect extends EffectBase implements Stackable
{
	private RealModel sprite;
	/**
	 * charge is the full duration and timeLeft falls from it toward zero, so timeLeft / charge
	 * gives the bar fill, from 1 down to 0.
	 */
	private float charge, timeLeft;

	public ChargeEffect(final float charge)
	{
		sprite = AssetManager.getModel("pixel");

		this.charge = charge;
		this.timeLeft = this.charge;
	}

	@Override
	public final boolean isFinished()
	{
		return timeLeft <= 0;
	}

	@Override
	public final void update(final float delta)
	{
		timeLeft -= delta;

		if (timeLeft <= 0.0f)
		{
			// Multiplying by 1000 reverses the division by 1000 done in attach.
			final float scale = owner.getTimeScale();
			owner.setTimeScale(scale * 1000.0f);
		}
	}
	@Override
	public final void attach(final BaseActor owner)
	{
		super.attach(owner);

		final float scale = owner.getTimeScale();
		this.owner.setTimeScale(scale / 1000.0f);
		this.owner.setVelocity(0.0F, 0.0F);
	}
	@Override
	public final void stack()
	{
		// Longer charges gain less per stack. A charge of 0.2 gives 1 / 0.2 = 5, clamped to 0.2,
		// while a charge of 10 gives 0.1.
		final float amount = ShapeGenerator.clamp(1.0f / charge, 0.0F, 0.2F);
		timeLeft += amount;
		// Caps the countdown at 3 seconds while charge still grows, so after the cap the bars no
		// longer start full.
		timeLeft = Math.min(timeLeft, 3.0F);
		charge += amount;
	}
	@Override
	public final void render(final RenderState state)
	{
		super.render(state);

		state.push();
		state.translate(0.0F, 0.0F, -32.0F);
		state.translateBy(owner.getPosition());

		// Two bars whose width shows the remaining time.
		state.push();
			state.uniformScale(6.0f);
			state.translate(-1.0F, 0.0F, 0.0F);
			// Bar width follows the remaining fraction. With 0.1 of a 0.2 charge left, each bar is
			// drawn at half width.
			state.scale(timeLeft / charge, 4.0F, 1.0F);
			state.translate(-0.5F, -0.5f, -0.5f);
			sprite.render(state);
		state.pop();

		state.push();
			state.uniformScale(6.0f);
			state.translate(1, 0, 0);
			state.scale(timeLeft / charge, 4, 1);
			state.translate(-0.5F, -0.5f, -0.5f);
			sprite.render(state);
		state.pop();
		state.pop();
	}
}
