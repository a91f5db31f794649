package com.melbemex.game.model.gene.color;

import com.a.a.vector.ReadableColor;

/**
 * Gene exposing primary, secondary and tertiary colours.
 */
public interface RgbGenes {

	/**
	 * Each colour is a whole ReadableColor value, not a scalar.
	 */
	ReadableColor getPrimaryColor();

    ReadableColor getSecondaryColor();

    ReadableColor getTertiaryColor();

}
