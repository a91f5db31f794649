package com.game.engine;

import com.a.a.vector.FloatVolume;

/**
 * Image data with its pixels, which can release what it holds on the graphics card.
 */
public interface RenderTarget extends FloatVolume {

	void free();
}
