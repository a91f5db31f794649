package com.melbemex.actor.steering;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Animatable;
import com.melbemex.actor2.Steering;
import com.melbemex.actor2.Targeted;
import com.a.a.vector.Vector3;

/** Turns the owner toward its target. */
public class TargetTurner implements Steering {

	private BaseActor actor;
	/**
	 * Reused on each update to avoid allocating.
	 */
	private Vector3 delta = new Vector3();
	/**
	 * Aims where the target will be after this many seconds at its current velocity; 0 aims at the
	 * target itself.
	 */
	protected float leadTime;

	@Override
	public final void attach(BaseActor actor) {
		this.actor = actor;
	}
	
	@Override
	public void update(float timeScaled) {
		BaseActor target = ((Targeted)actor).getTarget();
		// With no target, the heading is left as it was.
		if (target != null) {
			delta.setFrom(target.getPosition());
			delta.addScaled(target.getVelocity(), leadTime);
			delta.subtract(actor.getPosition());
			((Animatable)actor).setHeading(
					delta.angle()*57.295776f + sweep());
		}			
	}

	/**
	 * Degrees added to the heading toward the target.
	 */
	protected float sweep() {
		return 0f;
	}

	@Override
	public final boolean hasTarget() {		
		return ((Targeted)actor).getTarget() != null;
	}
	
}
