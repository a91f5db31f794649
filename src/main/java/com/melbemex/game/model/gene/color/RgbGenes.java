package com.melbemex.game.model.gene.color;

import com.a.a.vector.ReadableColor;

/**
 * Gene exposing red, green and blue components.
 */
public interface RgbGenes {

	/**
	 * Each channel is a whole Bounds value, not a scalar.
	 */
	ReadableColor getPrimaryColor();

    ReadableColor getSecondaryColor();

    ReadableColor getTertiaryColor();

}
