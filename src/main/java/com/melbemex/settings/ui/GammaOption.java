/*
 * Slider that writes gamma into DisplaySettings and reads it back, so the value it shows is the
 * one the settings hold.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.menu.item.RangeSlider;

final class GammaOption extends RangeSlider {

private final static String TITLE = "Gamma";
	
	public GammaOption() {
		super(0.2f, 5, 0.05f, DisplaySettings.getGamma(), TITLE);
	}

	@Override
	protected final float setValue(float value) {
		DisplaySettings.setGamma(value);
		return DisplaySettings.getGamma();
	}
}
