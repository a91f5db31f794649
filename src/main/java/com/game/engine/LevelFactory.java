/*
 * Each time the loop asks for the pending level, builds a new pause screen for the scene that the
 * exit listener holds.
 */
package com.game.engine;

import com.a.a.util.Supplier;
import com.melbemex.screens.PauseScreen;

final class LevelFactory implements Supplier {
	
	private ExitKeyListener owner;
	
	LevelFactory(ExitKeyListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final Object get() {
		return new PauseScreen(owner.owner);
	}
}
