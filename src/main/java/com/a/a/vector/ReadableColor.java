package com.a.a.vector;

import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * Box given by its minimum and maximum corner coordinates.
 */
public interface ReadableColor {
	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	float[] toArray();
	void drawTo(RenderState renderState);
}
