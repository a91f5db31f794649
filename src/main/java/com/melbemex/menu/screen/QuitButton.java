/*
 * Menu button that, when selected, asks the shared game loop instance to stop.
 */
package com.melbemex.menu.screen;

import com.melbemex.menu.item.MenuItem;
import com.game.engine.GameLoop;

final class QuitButton extends MenuItem {
	
	QuitButton(MainMenuScreen owner, String name){
		super(name);
	}
	
    @Override
	public final void select(){
		GameLoop.getInstance().requestStop();
	}
}
