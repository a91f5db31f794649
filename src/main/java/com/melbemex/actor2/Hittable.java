package com.melbemex.actor2;

/** Provides a solidity detection method. */
public interface Hittable {
	/**
	 * Implemented by the extra parts passed to a combat actor.
	 */
	boolean isSolid();
}
