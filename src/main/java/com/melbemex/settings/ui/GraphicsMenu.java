/*
 * Menu that lists the graphics items in this order: vsync, shader quality, brightness, contrast
 * and gamma.
 */
package com.melbemex.settings.ui;

import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;

public final class GraphicsMenu extends Menu {
	
	public GraphicsMenu(MainMenuScreen owner) {
		super(
				owner,
				new VSyncOption(),
				new ShaderQualityOption(),
				new BrightnessOption(),
				new ContrastOption(),
				new GammaOption()
				);
	}
}
