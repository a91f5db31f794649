/*
 * Declares generate, next and toTexture, the last returning a FloatVolume.
 */
package com.melbemex.level;

import com.a.a.vector.FloatVolume;

public interface PatternGenerator {
	
	void generate();
	FloatVolume toTexture();
	void next();
}
