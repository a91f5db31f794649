package com.melbemex.menu.item;

import com.a.a.util.Supplier;
import com.game.engine.GameLoop;

/**
 * Button that goes away from the current screen to a new one.
 */
public abstract class ScreenButton extends MenuItem {

	/**
	 * Creates a new button
	 * @param text button name
	 */
	public ScreenButton(String text){
		super(text);
	}

	/**
	* The screen that will become active
	*/
	protected abstract Supplier targetScreen();
	
	@Override
	public final void select(){
		// The supplier is passed on uncalled; GameLoop receives it as the pending level.
		GameLoop.getInstance().setPendingLevel(targetScreen());
	}	
}
