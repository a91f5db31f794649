package com.melbemex.actor.steering;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Animatable;
import com.melbemex.actor2.Steering;
import com.melbemex.actor2.Targeted;
import com.a.a.vector.Vector3;

/** Turns the owner toward its target. */
public final class TargetTurner implements Steering {

	private BaseActor actor;
	/**
	 * Reused on each update to avoid allocating.
	 */
	private Vector3 delta = new Vector3();

	@Override
	public final void attach(BaseActor actor) {
		this.actor = actor;
	}
	
	@Override
	public final void update(float timeScaled) {
		BaseActor target = ((Targeted)actor).getTarget();
		// With no target, the heading is left as it was.
		if (target != null) {
			delta.setFrom(target.getPosition());
			delta.subtract2(actor.getPosition());
			((Animatable)actor).setHeading(
					delta.length()*57.295776f);
		}			
	}

	@Override
	public final boolean hasTarget() {		
		return ((Targeted)actor).getTarget() != null;
	}
	
}
