package com.melbemex.level.layout;

import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Animatable;
import com.melbemex.actor2.Steering;
import com.melbemex.actor2.Targeted;

/**
 * Turns the owner to where its target will be after the given lead time at its current velocity.
 */
public final class LayoutUtils implements Steering {

	private BaseActor actor;
	private final float leadTime;
	private final Vector3 delta = new Vector3();

	public LayoutUtils(float leadTime) {
		this.leadTime = leadTime;
	}

	@Override
	public final void attach(BaseActor actor) {
		this.actor = actor;
	}

	@Override
	public final void update(float timeScaled) {
		BaseActor target = ((Targeted) actor).getTarget();
		// With no target, the heading is left as it was.
		if (target != null) {
			delta.setFrom(target.getPosition());
			delta.addScaled(target.getVelocity(), leadTime);
			delta.subtract2(actor.getPosition());
			((Animatable) actor).setHeading((float) Math.toDegrees(Math.atan2(delta.getY(), delta.getX())));
		}
	}

	@Override
	public final boolean hasTarget() {
		return ((Targeted) actor).getTarget() != null;
	}
}
