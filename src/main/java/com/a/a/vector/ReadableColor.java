package com.a.a.vector;

import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * The red, green, blue and alpha components of a color.
 */
public interface ReadableColor {
	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	float[] toArray();
	void drawTo(RenderState renderState);
}
