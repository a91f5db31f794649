package com.melbemex.level.layout;

import com.melbemex.actor.steering.TargetTurner;

/**
 * Turns the owner to where its target will be after the given lead time at its current velocity.
 */
public final class LayoutUtils extends TargetTurner {

	public LayoutUtils(float leadTime) {
		this.leadTime = leadTime;
	}
}
