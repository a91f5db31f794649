package com.melbemex.actor;

import com.a.a.vector.Vector3;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.actor.spawn.LevelActor;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.levels.ObjectShowcaseLevel;
import com.melbemex.screens.LoadingScreen;
import com.melbemex.shots.Projectile;

import java.lang.reflect.Field;

/**
 * Test support: runs a script in a fresh level on top of the current screen, either a new game as
 * the main menu's New Game starts it (a fresh run, the loading screen, then the generated level,
 * here always of one seed) or the ObjectShowcaseLevel (the player stands at its centre).
 * Afterwards it releases the move and aim keys and pops what the game put on top.
 */
public final class NewGame {

	/** The layout of every generated level of these tests, so that placements are the same in each run. */
	public static final long SEED = 42L;

	/** One frame in the showcase level, counted from its first frame: return true when done. */
	public interface Step {
		boolean frame(GameScene level, Player player, int frame) throws Exception;
	}

	private NewGame() {}

	/** Runs the script in a new game from the frame its player has joined the level (frame 0). */
	public static void play(GameHarness.Script script, long timeoutSeconds) throws Exception {
		int[] start = {-1};
		run((level, frame) -> {
			if (frame == 0) {
				ShapeGenerator.resetCurrentGame();
				GameLoop.getInstance().setPendingLevel(() -> {
					Object loading = LoadingScreen.factory.get();
					// after the loading screen's own seed, before its first update builds the level
					ShapeGenerator.getCurrentGame().getConfig().seed = SEED;
					return loading;
				});
				return false;
			}
			if (start[0] < 0) {
				if (level.getClass() != GameScene.class || ((GameScene) level).getPlayer().getStage() != level) return false;
				start[0] = frame;
			}
			return script.frame(level, frame - start[0]);
		}, timeoutSeconds);
	}

	/** Runs the step in a freshly pushed ObjectShowcaseLevel. */
	public static void showcase(Step step, long timeoutSeconds) throws Exception {
		int[] first = {-1};
		run((level, frame) -> {
			if (frame == 0) {
				// GameScene also adds the current game's player; a fresh one stays at the origin,
				// as when the level is opened from the menu, not where the last test left it.
				ShapeGenerator.generateGame();
				GameLoop.getInstance().setPendingLevel(ObjectShowcaseLevel.factory);
				return false;
			}
			if (!(level instanceof ObjectShowcaseLevel)) return false;
			GameScene scene = (GameScene) level;
			return step.frame(scene, scene.getPlayer(), ++first[0]);
		}, timeoutSeconds);
	}

	/**
	 * As play, with the generated level's own enemies and their shots taken out before frame 0, so
	 * that nothing but what the script does meets the player and what it places.
	 */
	public static void playAlone(GameHarness.Script script, long timeoutSeconds) throws Exception {
		play((level, frame) -> {
			if (frame == 0) {
				GameHarness.all(level, LevelActor.class).forEach(LevelActor::tryDestroy);
				GameHarness.all(level, Projectile.class).forEach(Projectile::tryDestroy);
			}
			return script.frame(level, frame);
		}, timeoutSeconds);
	}

	/** An enemy of the run's first species, placed relative to the player and stunned. */
	public static LevelActor enemy(GameScene level, Player p, float dx, float dy) {
		Species species = (Species) ShapeGenerator.getCurrentGame().getSpecies().get(0);
		LevelActor e = new LevelActor(new Vector3(p.getPosition().getX() + dx, p.getPosition().getY() + dy), species);
		// as a stun trap does, so that its moves do not depend on its random genes
		e.setTimeScale(0.001f);
		level.addEntity(e);
		return e;
	}

	/**
	 * Runs the script from frame 0 on the current screen and pops back to that screen in the frame
	 * it ends (so the level does not play on), or once the level a loading screen builds (whose
	 * music already plays) has been pushed; then releases the keys.
	 */
	private static void run(GameHarness.Script script, long timeoutSeconds) throws Exception {
		Stage[] below = new Stage[1];
		try {
			GameHarness.run((level, frame) -> {
				if (frame == 0) below[0] = level;
				boolean done = true;
				try {
					done = script.frame(level, frame);
				} finally {
					if (done) backTo(below[0]);
				}
				return done;
			}, timeoutSeconds);
		} finally {
			GameHarness.run((level, frame) -> backTo(below[0]) && frame > 0, 10);
			for (KeyAction k : new KeyAction[] {KeyAction.UP, KeyAction.DOWN, KeyAction.LEFT, KeyAction.RIGHT,
					KeyAction.UP1, KeyAction.DOWN1, KeyAction.LEFT1, KeyAction.RIGHT1})
				GameHarness.key(k, 0f);
		}
	}

	/**
	 * Pops back to the screen, unless a loading screen is building a level or a level is about to
	 * be pushed (as a loading screen's level, or a victory screen): then false.
	 */
	private static boolean backTo(Stage below) throws ReflectiveOperationException {
		GameLoop loop = GameLoop.getInstance();
		Field pending = GameLoop.class.getDeclaredField("pendingLevel");
		pending.setAccessible(true);
		if (loop.getCurrentLevel() instanceof LoadingScreen || pending.get(loop) != null) return false;
		while (below != null && loop.getCurrentLevel() != below)
			loop.popLevel();
		return true;
	}
}
