/*
 * Toggle for shader quality in which enabled means low quality, so the "low" label sits at index
 * 1.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.ToggleOption;

final class ShaderQualityOption extends ToggleOption {

	private static TextBlock[] qualityStates = {
		new TextBlock("high"),
		new TextBlock("low")
	};
	
	public ShaderQualityOption() {
		super(qualityStates[DisplayManager.graphicsLow ? 1 : 0]);
		this.enabled = DisplayManager.graphicsLow;
		setPrefix("Shader quality: ");
	}
	
	@Override
	protected final void set(boolean enabled) {
		this.enabled = enabled;
		DisplaySettings.setLowGraphics(this.enabled);
		// The label follows DisplayManager.graphicsLow after the setter has run, not the argument,
		// so it shows the value the display manager holds.
		this.text = qualityStates[DisplayManager.graphicsLow ? 1 : 0];
	}
}
