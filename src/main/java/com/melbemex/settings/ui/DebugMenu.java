/*
 * Menu that holds only the toggle for drawing collision masks.
 */
package com.melbemex.settings.ui;

import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;

public final class DebugMenu extends Menu {
	
	public DebugMenu(MainMenuScreen owner) {
		super(owner, new DrawCollisionMasksOption());
	}
}
