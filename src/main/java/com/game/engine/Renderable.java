package com.game.engine;

import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * Interface for an object that can be rendered to the screen.
 *
 */
public interface Renderable {
	
	/**
	 * Used to draw an object to screen
	 */
	void render(RenderState rs);
}
