package com.game.engine;

/**
 * Anything advanced once per frame by the elapsed time in seconds.
 */
public interface Updatable {

	void update(float delta);
}
