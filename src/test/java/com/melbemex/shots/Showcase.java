package com.melbemex.shots;

import com.a.a.vector.PooledHandle;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.a.a.vector.Vector3;
import com.melbemex.actor.Player;
import com.melbemex.actor.Species;
import com.melbemex.actor.spawn.LevelActor;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.levels.ObjectShowcaseLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Test support for the weapon tests: runs a script in a freshly pushed ObjectShowcaseLevel (the
 * player stands at its centre) and pops the level again, with the aim key released, when the
 * script ends or fails.
 */
public final class Showcase {

	/** One frame in the showcase level, counted from its first frame: return true when done. */
	public interface Step {
		boolean frame(GameScene level, Player player, int frame) throws Exception;
	}

	private Showcase() {
	}

	public static void run(Step step, long timeoutSeconds) throws Exception {
		int[] first = {-1};
		GameHarness.run((level, frame) -> {
			if (first[0] < 0) {
				first[0] = 0;
				// GameScene also adds the current game's player; a fresh one stays at the origin,
				// as when the level is opened from the menu, not where the last test left it.
				ShapeGenerator.generateGame();
				GameLoop.getInstance().setPendingLevel(ObjectShowcaseLevel.factory);
				return false;
			}
			if (!(level instanceof ObjectShowcaseLevel)) return false;
			GameScene scene = (GameScene) level;
			boolean done = true;
			try {
				done = step.frame(scene, scene.getWorld(), first[0]++);
			} finally {
				if (done) {
					GameHarness.key(KeyAction.RIGHT1, 0f);
					GameLoop.getInstance().popLevel();
				}
			}
			return done;
		}, timeoutSeconds);
	}

	/** Entities of the level of the given class. */
	public static <T> List<T> all(Stage level, Class<T> type) {
		List<T> found = new ArrayList<>();
		PooledHandle h = level.getGrid().queryAll();
		for (Iterator i = (Iterator) h.getElement(); i.hasNext();) {
			Object o = i.next();
			if (type.isInstance(o)) found.add(type.cast(o));
		}
		h.release();
		return found;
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
}
