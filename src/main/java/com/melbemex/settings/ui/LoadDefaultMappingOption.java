/*
 * Menu entry that deletes the stored mapping of the current input handler, and does nothing unless
 * that handler is a ControllerInput.
 */
package com.melbemex.settings.ui;

import com.cyrilor.InputManager;
import com.game.engine.GameLoop;
import com.melbemex.implementation.controls.ControllerInput;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.menu.item.MenuItem;

final class LoadDefaultMappingOption extends MenuItem {
	
	LoadDefaultMappingOption() {
		super("load default mapping");
	}

	@Override
	public final void select() {
		// The handler is fetched on every select, so it follows any device change made since the
		// menu was built.
		InputManager handler = ((InputSelector)GameLoop.getInstance().getInputPoller()).getCurrentHandler();
		if (handler instanceof ControllerInput) {
			((ControllerInput)handler).deleteMapping();
		}
	}

}
