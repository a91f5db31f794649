/*
 * Percent slider for effect volume that shows the square root of the stored value and stores the
 * square of the slider value.
 */
package com.melbemex.settings.ui;

import com.melbemex.level.Preferences;
import com.melbemex.menu.item.PercentSlider;

final class EffectVolumeOption extends PercentSlider {
	
	EffectVolumeOption() {
		// For example, a stored 0.25 shows as 0.5, and the slider at its top value of 1.5 stores
		// 2.25.
		super("Effect volume ", 0, 1.5f, 0.05f, (float) Math.sqrt(Preferences.getFloat("audio.volume.effects", 1)));
	}

	@Override
	protected final void set(float value) {
		Preferences.setFloat("audio.volume.effects", value*value);
	}

}
