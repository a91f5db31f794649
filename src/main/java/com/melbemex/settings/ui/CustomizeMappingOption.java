package com.melbemex.settings.ui;

import com.engine.core.Game;
import com.engine.core.util.ScreenFactory;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.implementation.controls.KeyBindingScreen;
import com.melbemex.implementation.controls.MappingSetupScreen;
import com.melbemex.menu.item.ScreenButton;

final class CustomizeMappingOption extends ScreenButton {
	
	CustomizeMappingOption() {
		super("customize mapping");
	}

	@Override
	protected final ScreenFactory targetScreen() {
		// The input poller must be an InputSelector; a controller handler opens mapping setup, any
		// other the key bindings.
		return ((InputSelector)Game.getInstance().getInputPoller()).isControllerHandler()? MappingSetupScreen.screenFactory: KeyBindingScreen.factory;
	}

}
