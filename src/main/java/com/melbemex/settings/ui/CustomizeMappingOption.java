/*
 * Button that picks its target screen when asked: the controller mapping setup while the current
 * input handler is a controller, otherwise the key binding screen.
 */
package com.melbemex.settings.ui;

import com.game.engine.GameLoop;
import com.a.a.util.Supplier;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.implementation.controls.KeyBindingScreen;
import com.melbemex.implementation.controls.MappingSetupScreen;
import com.melbemex.menu.item.ScreenButton;

final class CustomizeMappingOption extends ScreenButton {
	
	CustomizeMappingOption() {
		super("customize mapping");
	}

	@Override
	protected final Supplier targetScreen() {
		return ((InputSelector)GameLoop.getInstance().getInputPoller()).isControllerHandler()? MappingSetupScreen.screenFactory: KeyBindingScreen.factory;
	}

}
