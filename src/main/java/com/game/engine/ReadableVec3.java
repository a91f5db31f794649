package com.game.engine;

/**
 * Three read-only float components.
 */
public interface ReadableVec3 {

	float getX();

	float getY();

	float getZ();
}
