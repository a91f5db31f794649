package com.melbemex.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Vec3Converter;

/**
 * Call attach before update or render, since the implementations here read the owner set by
 * attach. Update and render continue until isFinished returns true.
 */
public interface Effect extends Vec3Converter
{
	/**
	 * Attaches the effect to an actor.
	 * @param owner The owner of the effect.
	 */
	void attach(BaseActor owner);
	/**
	 * Returns whether the effect is finished.
	 * @return Whether the effect is finished.
	 */
	boolean isFinished();
	/**
	 * Updates the Effect.
	 * @param delta Seconds since last update.
	 */
	void update(float delta);
	/**
	 * Renders the effect.
	 * @param state The render state.
	 */
	void render(RenderState state);
	/**
	 * Resets the effect.
	 */
	void reset();
}
