package com.melbemex.actor2;

import com.melbemex.actor.BaseActor;

/** A custom behavior to execute when somebody dies. */
public interface DeathListener {

	/**
	 * Called once per death, on the hit that takes health from positive to zero or below.
	 */
	void onDeath(BaseActor base);

}
