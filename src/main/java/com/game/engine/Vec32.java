package com.game.engine;

/**
 * Three read-only float components.
 */
public interface Vec32 {

	float getX();

	float getY();

	float getZ();
}
