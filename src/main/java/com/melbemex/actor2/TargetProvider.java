package com.melbemex.actor2;

import com.melbemex.actor.BaseActor;

/** Provides the target selection algorithm implementation with an object to
 * update. */
public interface TargetProvider {
	
	/**
	 * Attached once in the CombatActor constructor, before any target query.
	 */
	void attach(BaseActor caster);
	/** @return what the object should target, or <code>null</code>.
	 */
	BaseActor getTarget();
}
