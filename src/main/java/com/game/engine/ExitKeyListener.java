/*
 * Queues a pause screen for the owning scene as the game loop's pending level when the escape key
 * reports a value of at least 1.
 */
package com.game.engine;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;

final class ExitKeyListener implements InputListener {
	
	final GameScene owner;
	
	ExitKeyListener(GameScene owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onKey(KeyAction action, float value) {
		if(value < 1) return;
		
		GameLoop.getInstance().setPendingLevel(new LevelFactory(this));
	}
	
	@Override
	public final void onMouseButton() {
		
	}
}
