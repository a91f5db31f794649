/*
 * Menu button that, when selected, hands HallOfFameScreen.factory to the game loop as the pending
 * level to switch to.
 */
package com.melbemex.menu.screen;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;
import com.melbemex.screens.HallOfFameScreen;

/**
 * Goes to Hall of Fame page
 */
final class HallOfFameButton extends ScreenButton {
    
	HallOfFameButton(MainMenuScreen owner, String name){
		super(name);
	}
	
	@Override
	protected final Supplier targetScreen(){
		return HallOfFameScreen.factory;
	}
}
