/*
 * Sets the owner's heading to MathUtil.nextFloat times 360 whenever the summed scaled time reaches
 * the interval. The owner must implement Animatable and Targeted, or the casts throw.
 */
package com.melbemex.actor.steering;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Animatable;
import com.melbemex.actor2.Steering;
import com.melbemex.actor2.Targeted;
import com.a.a.util.MathUtil;

/** Turns the owner to a random heading each time the interval has passed. */
public final class RandomTurner implements Steering {
	
	private BaseActor actor;
	private float interval;	
	private float elapsed = 0.0f;

	public RandomTurner(float interval) {		
		this.interval = interval;
	}
	
	@Override
	public final void attach(BaseActor actor) {
		this.actor = actor;
	}
	
	@Override
	public final void update(float timeScaled) {		
		elapsed += timeScaled;
		if (elapsed >= interval) {
			// Resetting to zero drops any overshoot. With an interval of 2 and steps of 1.5, turns
			// happen at 3 and at 6.
			elapsed = 0.0f;
			((Animatable)actor).setHeading(MathUtil.nextFloat()*360.0f);
		}
	}

	@Override
	public final boolean hasTarget() {		
		return ((Targeted)actor).getTarget() != null;
	}

}
