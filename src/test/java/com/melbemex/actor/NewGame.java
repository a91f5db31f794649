package com.melbemex.actor;

import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.screens.CrashScreen;
import com.melbemex.screens.LoadingScreen;

/**
 * Test support: starts a new game as the main menu's New Game does (a fresh run, the loading
 * screen, then the generated level) on top of the current screen, runs a script in the level
 * from the frame its player has joined (frame 0), and afterwards releases the move and aim keys and pops the
 * screens the game put on top.
 */
public final class NewGame {

	private NewGame() {}

	public static void play(GameHarness.Script script, long timeoutSeconds) throws Exception {
		int[] start = {-1};
		try {
			GameHarness.run((level, frame) -> {
				if (frame == 0) {
					ShapeGenerator.resetCurrentGame();
					GameLoop.getInstance().setPendingLevel(LoadingScreen.factory);
					return false;
				}
				if (start[0] < 0) {
					if (level.getClass() != GameScene.class || ((GameScene) level).getWorld().getStage() != level) return false;
					start[0] = frame;
				}
				return script.frame(level, frame - start[0]);
			}, timeoutSeconds);
		} finally {
			for (KeyAction k : new KeyAction[] {KeyAction.UP, KeyAction.DOWN, KeyAction.LEFT, KeyAction.RIGHT,
					KeyAction.UP1, KeyAction.DOWN1, KeyAction.LEFT1, KeyAction.RIGHT1})
				GameHarness.key(k, 0f);
			GameHarness.run((level, frame) -> {
				Stage top;
				while ((top = GameLoop.getInstance().getCurrentLevel()) instanceof GameScene
						|| top instanceof LoadingScreen || top instanceof CrashScreen)
					GameLoop.getInstance().popLevel();
				return frame > 0;
			}, 10);
		}
	}
}
