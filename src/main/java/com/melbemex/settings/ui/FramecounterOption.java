/*
 * Toggle that shows or hides the frame counter, keeping the saved preference, the FpsCounter flag
 * and the label in step.
 */
package com.melbemex.settings.ui;

import com.melbemex.hud.FpsCounter;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.level.Preferences;
import com.melbemex.menu.item.ToggleOption;

final class FramecounterOption extends ToggleOption {

	private static TextBlock[] framecounterStates = {
		new TextBlock("hide"),
		new TextBlock("show")
	};
	
	FramecounterOption() {
		// The preference is read twice with the same default of false, once for the label and once
		// for enabled, so both start out matching.
		super(framecounterStates[Preferences.getBoolean("display.fps", false) ? 1 : 0]);
		this.enabled = Preferences.getBoolean("display.fps", false);
		this.setPrefix("Framecounter: ");
	}

	@Override
	protected final void set(boolean enabled) {
		this.enabled = enabled;
		Preferences.setBoolean("display.fps", this.enabled);
		// Sets the static flag directly, so the counter's flag changes together with the saved
		// preference.
		FpsCounter.showFps = this.enabled;
		this.text = framecounterStates[this.enabled ? 1 : 0];
		this.updateScale();
	}
}
