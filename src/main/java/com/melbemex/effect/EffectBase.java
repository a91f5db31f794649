/*
 * Supplies do-nothing defaults for every Effect method, so subclasses override only what they
 * need. attach stores the actor in a public owner field that subclasses and callbacks read, and
 * isFinished stays false unless overridden.
 */
package com.melbemex.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.ReadableVec3;

import java.util.HashMap;

public abstract class EffectBase implements Effect
{
	/** The actor this effect belongs to. **/
	public BaseActor owner;

	public EffectBase()
	{
	}

	@Override
	public void attach(final BaseActor owner)
	{
		this.owner = owner;
	}

	@Override
	public void reset()
	{
		
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}
	@Override
	public void update(final float delta)
	{
		
	}
	@Override
	public void render(RenderState state)
	{
		
	}

	private HashMap<Object, ReadableVec3> stateMap = new HashMap<>();
	@Override
	public final ReadableVec3 convert(Object key)
	{
		// Callers must pass a SpecialAttackType or null, since any other key type fails the cast
		// before the lookup.
		return stateMap.get((SpecialAttackType) key);
	}
}
