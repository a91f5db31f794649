/*
 * Slows an actor for two seconds and draws a freeze sprite near it. attach picks a random offset
 * once. update drains the timer and pushes against the owner's velocity. render draws the sprite
 * at the owner's position plus that offset.
 */
package com.melbemex.effect.status;

import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.EffectBase;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;

public final class FreezeEffect extends EffectBase
{
	private float timer = 2.0F;
	private static SizedSprite sprite = (SizedSprite) AssetManager.getModel("freeze");
	private Vector3 offset;
	/**
	 * Scratch vector reused on every update, so no vector is allocated per frame.
	 */
	private Vector3 velocity = new Vector3();
	@Override
	public final void attach(final BaseActor owner)
	{
		super.attach(owner);
		// The signed random values scatter the sprite around the owner, and subtracting half its
		// width and height centres it on that point.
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

		// Slow the owner down against its own velocity.
		velocity.setFrom(owner.getVelocity());
		// At a delta of 0.016 the factor is about -0.26, removing roughly a quarter of the
		// velocity that frame. A delta of 1/16 gives -1 and cancels it completely.
		velocity.scale(-16.0F * delta);
		owner.addVelocity(velocity);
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
