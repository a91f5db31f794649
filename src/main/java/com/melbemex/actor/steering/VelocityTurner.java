/*
 * On each update, sets the owner's heading to the angle of its velocity in degrees. While the
 * owner stands still, the heading is set to its current rotation. The owner must implement
 * Animatable and Targeted.
 */
package com.melbemex.actor.steering;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Animatable;
import com.melbemex.actor2.Steering;
import com.melbemex.actor2.Targeted;
import com.a.a.vector.Vector2;

/** Rotates actor animation in the direction of travel. */
public final class VelocityTurner implements Steering {

	private BaseActor actor;

	@Override
	public final void attach(BaseActor actor) {
		this.actor = actor;
	}
	
	@Override
	public final void update(float timeScaled) {
		Vector2 velocity = actor.getVelocity();
		float rotation;
		// A zero velocity has no direction, so the current rotation is kept.
		if (!velocity.isZero()) 
			rotation = velocity.angle()*57.295776f; 
		else rotation = actor.getRotation();
		((Animatable)actor).setHeading(rotation);
	}

	@Override
	public final boolean hasTarget() {		
		return ((Targeted)actor).getTarget() != null;
	}

}
