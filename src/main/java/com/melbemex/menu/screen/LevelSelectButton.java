/*
 * Menu button that, when selected, hands LevelSelectMenu.factory to the game loop as the pending
 * level to switch to.
 */
package com.melbemex.menu.screen;

import com.a.a.util.Supplier;
import com.melbemex.levels.LevelSelectMenu;
import com.melbemex.menu.item.ScreenButton;

/**
 * Goes to the level select menu
 */
final class LevelSelectButton extends ScreenButton {
    
	LevelSelectButton(MainMenuScreen owner, String name){
		super(name);
	}
	
	@Override
	protected final Supplier targetScreen(){
		return LevelSelectMenu.factory;
	}
}
