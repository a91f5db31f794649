/*
 * Percent slider for music volume that shows the square root of the stored value and stores the
 * square of the slider value.
 */
package com.melbemex.settings.ui;

import com.melbemex.level.Preferences;
import com.melbemex.menu.item.PercentSlider;

final class MusicVolumeOption extends PercentSlider {
	
	MusicVolumeOption() {
		// For example, a stored 0.25 shows as 0.5, and a slider value of 1.5 stores 2.25.
		super("Music volume ", 0, 1.5f, 0.05f, (float) Math.sqrt(Preferences.getFloat("audio.volume.music", 1)));
	}

	@Override
	protected final void set(float value) {
		Preferences.setFloat("audio.volume.music", value*value);
	}

}
