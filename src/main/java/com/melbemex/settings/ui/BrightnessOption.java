/*
 * Slider that writes brightness into DisplaySettings and reads it back, so the value it shows is
 * the one the settings hold.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.menu.item.RangeSlider;

final class BrightnessOption extends RangeSlider {
	
	private final static String TITLE = "Brightness";
	
	public BrightnessOption() {
		super(-1, 1, 0.02f, DisplaySettings.getBrightness(), TITLE);
	}

	@Override
	protected final float setValue(float value) {
		DisplaySettings.setBrightness(value);
		return DisplaySettings.getBrightness();
	}
}
