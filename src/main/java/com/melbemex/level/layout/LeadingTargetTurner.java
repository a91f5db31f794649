package com.melbemex.level.layout;

import com.melbemex.actor.steering.TargetTurner;

/**
 * Turns the owner to where its target will be after the given lead time at its current velocity.
 */
public final class LeadingTargetTurner extends TargetTurner {

	public LeadingTargetTurner(float leadTime) {
		this.leadTime = leadTime;
	}
}
