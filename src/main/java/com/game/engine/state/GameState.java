package com.game.engine.state;

import com.caltaren.ItemSpawner;

/**
 * Per-run state kept outside the game session.
 */
public final class GameState {

	/**
	 * Called for every new run: every item that is not yet persistent may spawn again.
	 */
	public static void onNewGame() {
		ItemSpawner.resetPool();
	}
}
