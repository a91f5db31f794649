/*
 * Toggle that saves whether sound is on, updates its label and enables or disables the volume
 * sliders of its menu to match.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.level.Preferences;
import com.melbemex.menu.item.ToggleOption;

final class SoundEnabledOption extends ToggleOption {

	private static TextBlock[] soundStates = {
		new TextBlock("disabled"),
		new TextBlock("enabled")
	};
	
	public SoundEnabledOption() {
		super(soundStates[Preferences.getBoolean("audio.enable", true)? 1: 0]);
		this.enabled = Preferences.getBoolean("audio.enable", true);
		this.setPrefix("Sound ");
	}
	
	@Override
	protected final void set(boolean enabled) {
		this.enabled = enabled;
		Preferences.setBoolean("audio.enable", this.enabled);
		this.text = soundStates[this.enabled ? 1 : 0];
		this.updateScale();
		// Passes 1 and 2, which in SoundMenu's order are the music and effect volume sliders.
		this.owner.setItemsEnabled(1, 2, this.enabled);
	}
}
