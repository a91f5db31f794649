package com.melbemex.level;

import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * A grid body that distorts the picture: DistortEffect draws it into the glow buffer, where
 * mid-grey means no displacement.
 */
public interface Renderable {

	void renderDistortion(RenderState renderState);
}
