/*
 * Toggle for vertical sync that writes through DisplaySettings and takes its label from
 * DisplayManager.vsync.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.ToggleOption;

final class VSyncOption extends ToggleOption {

	private static TextBlock[] vsyncStates = {
		new TextBlock("disabled"),
		new TextBlock("enabled")
	};
	
	public VSyncOption() {
		super(vsyncStates[DisplayManager.vsync ? 1 : 0]);
		this.enabled = DisplayManager.vsync;
		setPrefix("VSync: ");
	}
	
	@Override
	protected final void set(boolean enabled) {
		this.enabled = enabled;
		DisplaySettings.setVsync(this.enabled);
		// The label follows DisplayManager.vsync after the setter has run, so it reflects the
		// value actually held.
		this.text = vsyncStates[DisplayManager.vsync ? 1 : 0];
	}

	/**
	 * vsync is only available in fullscreen mode
	 */
	@Override
	public final boolean isActive() {
		// The fullscreen check comes first, so super.isActive is never called while windowed.
		return DisplayManager.fullscreen && super.isActive();
	}
}
