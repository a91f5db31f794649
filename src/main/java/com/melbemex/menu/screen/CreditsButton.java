/*
 * Menu button that, when selected, hands CreditsScene.FACTORY to the game loop as its pending
 * level.
 */
package com.melbemex.menu.screen;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;
import com.melbemex.screens.CreditsScene;

/**
 * Goes to credits page
 */
final class CreditsButton extends ScreenButton {
    
	CreditsButton(MainMenuScreen owner, String name){
		super(name);
	}
	
	@Override
	protected final Supplier targetScreen(){
		return CreditsScene.FACTORY;
	}
}
