/*
 * Input settings menu with the device choice, a reset to the default mapping and mapping
 * customisation; the reset entry is enabled only if a controller handler is active when the menu
 * is built.
 */
package com.melbemex.settings.ui;

import com.game.engine.GameLoop;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.menu.item.MenuItem;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;

public final class InputMenu extends Menu {
	
	/**
	 * Read and cast once when the class loads, so the poller must be an InputSelector by then.
	 */
	private static InputSelector selector = (InputSelector) GameLoop.getInstance().getInputPoller();
	
	public InputMenu(MainMenuScreen owner) {
		super(
				owner,
				new InputDeviceOption(),
				new LoadDefaultMappingOption(),
				new CustomizeMappingOption()
				);
		((MenuItem) this.items.get(1)).setEnabled(InputMenu.selector.isControllerHandler());
	}
}
