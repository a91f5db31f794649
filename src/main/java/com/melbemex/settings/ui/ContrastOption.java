/*
 * Slider that writes contrast into DisplaySettings and reads it back, so the value it shows is the
 * one the settings hold.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.menu.item.RangeSlider;

final class ContrastOption extends RangeSlider {
	
	private final static String TITLE = "Contrast";
	
	public ContrastOption() {
		super(0, 3, 0.05f, DisplaySettings.getContrast(), TITLE);
	}

	@Override
	protected final float setValue(float value) {
		DisplaySettings.setContrast(value);
		return DisplaySettings.getContrast();
	}
}
