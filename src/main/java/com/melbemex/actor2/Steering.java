package com.melbemex.actor2;

import com.melbemex.actor.BaseActor;

/** Local space interface for providing a fly angle (2D). */
public interface Steering {
	
	/**
	 * Called once while a combat actor is built. Implementations cast the actor to Targeted and
	 * Animatable.
	 */
	void attach(BaseActor actor);
	
	/** Updates the heading of the owner.
	 * @param timeScaled how much time has passed.
	 */
	void update(float timeScaled);
	
	/**@return whether the owner has a target. 
	 */
	boolean hasTarget();

}
