/*
 * Menu that lists the display items in this order: resolution, window mode, framerate,
 * framecounter and field of view.
 */
package com.melbemex.settings.ui;

import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;

public final class DisplayMenu extends Menu {
	
	public DisplayMenu(MainMenuScreen owner) {
		super(owner,
				new ResolutionOption(),
				new WindowModeOption(),
				new FramerateOption(),
				new FramecounterOption(),
				new FieldOfViewOption()
				);
	}
}
