package com.melbemex.actor2;

import com.melbemex.actor.BaseActor;

/** Provides a target procurement method. */
public interface Targeted {
	/** @return what thing should be targeted.*/
	BaseActor getTarget();
}
