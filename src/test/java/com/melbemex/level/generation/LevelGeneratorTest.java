package com.melbemex.level.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.PooledHandle;
import com.caltaren.ItemSpawner;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.PhysicsBody;
import com.game.engine.Stage;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.kind.BonusOrb;
import com.melbemex.entity.pickup.kind.PortalPad;
import com.melbemex.implementation.GameHarness;
import com.melbemex.level.LevelGenerator;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.screens.ErrorScreen;
import com.melbemex.screens.HallOfFameScreen;
import com.melbemex.screens.LoadingScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * A run through the running game: new game, levels and their exit, seeds, score and victory.
 */
class LevelGeneratorTest {

	/** The bodies of a stage by class name, each with its position. */
	private static TreeMap<String, List<String>> layout(Stage stage) {
		TreeMap<String, List<String>> bodies = new TreeMap<>();
		PooledHandle handle = stage.getGrid().queryAll();
		ArrayList<Object> all = new ArrayList<>(stage.getGrid().getList());
		for (Iterator i = (Iterator) handle.getElement(); i.hasNext();) all.add(i.next());
		handle.release();
		for (Object o : all) {
			String position = o instanceof PhysicsBody ? String.valueOf(((PhysicsBody) o).getPosition()) : "";
			bodies.computeIfAbsent(o.getClass().getSimpleName(), k -> new ArrayList<>()).add(position);
		}
		bodies.values().forEach(list -> list.sort(null));
		return bodies;
	}

	private static <T> T find(Stage stage, Class<T> type) {
		PooledHandle handle = stage.getGrid().queryAll();
		try {
			for (Iterator i = (Iterator) handle.getElement(); i.hasNext();) {
				Object o = i.next();
				if (type.isInstance(o)) return type.cast(o);
			}
			return null;
		} finally {
			handle.release();
		}
	}

	/** New Game as NewGameItem starts it: returns the first level once it runs; seed in seed[0]. */
	private static GameScene newGame(long[] seed) throws Exception {
		GameScene[] scene = new GameScene[1];
		GameHarness.run((level, frame) -> {
			if (frame == 0) {
				ShapeGenerator.resetCurrentGame();
				GameLoop.getInstance().setPendingLevel(LoadingScreen.factory);
			} else if (level instanceof LoadingScreen) {
				seed[0] = ShapeGenerator.getCurrentGame().getConfig().seed;
			} else if (level instanceof GameScene && seed[0] != 0 && level.getTimeElapsed() > 0.1f) {
				scene[0] = (GameScene) level;
				return true;
			}
			return false;
		}, 30);
		return scene[0];
	}

	/** Puts the player onto the level's exit; it has to move for the grid to see it there. */
	private static void stepOntoTheExit() throws Exception {
		GameHarness.run((level, frame) -> {
			Player player = ShapeGenerator.getCurrentGame().getPlayer();
			player.setPosition(find(level, PortalPad.class).getPosition());
			player.setVelocity(1f, 0f);
			return true;
		}, 10);
	}

	/** Runs until the game shows a screen of the given class other than the given one. */
	private static Stage waitFor(Class<?> type, Stage other, float seconds) throws Exception {
		Stage[] found = new Stage[1];
		GameHarness.run((level, frame) -> {
			if (type.isInstance(level) && level != other && level.getTimeElapsed() > seconds) found[0] = level;
			return found[0] != null;
		}, 30);
		return found[0];
	}

	@Test
	void newGameLoadsAGeneratedLevelWithEverythingOnIt() throws Exception {
		long[] seed = new long[1];
		GameScene scene = newGame(seed);
		TreeMap<String, List<String>> bodies = layout(scene);
		GameHarness.run((level, frame) -> {
			GameLoop.getInstance().popLevel();
			return true;
		}, 10);

		assertEquals(1, ShapeGenerator.getCurrentGame().getLevel());
		for (String kind : new String[] {"WallSprite", "Door", "LevelActor", "PortalPad", "Player"}) {
			assertTrue(bodies.containsKey(kind), kind + " in " + bodies.keySet());
		}
		assertEquals(1, bodies.get("Player").size());
		assertTrue(bodies.keySet().stream().anyMatch(k -> k.endsWith("Powerup")), "a powerup in " + bodies.keySet());
		assertTrue(bodies.keySet().stream().anyMatch(k -> k.equals("VoxelSprite") || k.equals("TileFieldSprite")), "an obstacle in " + bodies.keySet());
	}

	@Test
	void theExitLoadsTheNextLevelWhereTheSpeciesHaveBred() throws Exception {
		GameScene first = newGame(new long[1]);
		LevelGenerator run = ShapeGenerator.getCurrentGame();
		List species = new ArrayList(run.getSpecies());
		float difficulty = run.getDifficulty();
		stepOntoTheExit();
		GameScene second = (GameScene) waitFor(GameScene.class, first, 0.1f);
		GameHarness.run((level, frame) -> {
			GameLoop.getInstance().popLevel();
			return true;
		}, 10);

		assertEquals(2, run.getLevel());
		assertTrue(run.getDifficulty() > difficulty);
		assertEquals(species.size(), run.getSpecies().size());
		assertNotEquals(species, run.getSpecies());
		// The child of the fittest takes the place of the least fit.
		assertEquals(species.size() - 1, species.stream().filter(run.getSpecies()::contains).count());
		assertEquals(run.getPlayer(), second.getWorld());
	}

	@Test
	void theSameSeedGivesTheSameLayoutAndAnotherSeedAnother() throws Exception {
		List<TreeMap<String, List<String>>> layouts = new ArrayList<>();
		GameHarness.run((level, frame) -> {
			ShapeGenerator.generateGame().prepare();
			return true;
		}, 10);
		for (long seed : new long[] {42L, 42L, 43L}) {
			GameScene[] scene = new GameScene[1];
			GameHarness.run((level, frame) -> {
				if (frame == 0) {
					LevelGenerator.Config config = new LevelGenerator.Config();
					config.seed = seed;
					scene[0] = com.melbemex.level.generation.LevelGenerator.generate(config);
					GameLoop.getInstance().setPendingLevel(() -> scene[0]);
				} else if (level == scene[0]) {
					TreeMap<String, List<String>> bodies = layout(level);
					// Enemies move and powerups are drawn from the pool.
					bodies.keySet().removeIf(k -> !List.of("WallSprite", "Door", "PortalPad", "VoxelSprite", "TileFieldSprite", "Trap").contains(k));
					layouts.add(bodies);
					GameLoop.getInstance().popLevel();
					return true;
				}
				return false;
			}, 20);
		}

		assertTrue(layouts.get(0).containsKey("Trap"), "a trap in " + layouts.get(0).keySet());
		assertEquals(layouts.get(0), layouts.get(1));
		assertNotEquals(layouts.get(0), layouts.get(2));
	}

	@Test
	void orbsAddTheirSizeTimesTwoToTheLevelMinusOne() throws Exception {
		GameScene first = newGame(new long[1]);
		Player player = ShapeGenerator.getCurrentGame().getPlayer();
		int[] scores = new int[3];
		GameHarness.run((level, frame) -> {
			if (frame == 0) {
				scores[0] = player.getScore();
				level.addEntity(new BonusOrb(8, player.getPosition()));
			}
			return player.getScore() > scores[0];
		}, 10);
		scores[1] = player.getScore();
		stepOntoTheExit();
		waitFor(GameScene.class, first, 0.1f);
		GameHarness.run((level, frame) -> {
			if (frame == 0) level.addEntity(new BonusOrb(8, player.getPosition()));
			return player.getScore() > scores[1];
		}, 10);
		scores[2] = player.getScore();
		GameHarness.run((level, frame) -> {
			GameLoop.getInstance().popLevel();
			return true;
		}, 10);

		assertEquals(8, scores[1] - scores[0]);
		assertEquals(16, scores[2] - scores[1]);
	}

	@Test
	void aFullCounterAtTheExitIsVictoryAndEntersTheHallOfFame() throws Exception {
		newGame(new long[1]);
		boolean hadRecords = new File("hof.nifty").exists();
		int records = HallOfFameScreen.records.size();
		GameHarness.run((level, frame) -> {
			ShapeGenerator.getCurrentGame().getPlayer().addScore(65535);
			return true;
		}, 10);
		stepOntoTheExit();
		waitFor(ErrorScreen.class, null, 0f);
		GameHarness.run((level, frame) -> {
			GameLoop.getInstance().popLevel();
			return true;
		}, 10);

		assertEquals(records + 1, HallOfFameScreen.records.size());
		HallOfFameScreen.records.remove(records);
		if (hadRecords) HallOfFameScreen.saveRecords();
		else new File("hof.nifty").delete();
	}

	@Test
	void theItemPoolStartsANewRoundWhenUsedUp() throws Exception {
		List<String> items = new ArrayList<>();
		GameHarness.run((level, frame) -> {
			ShapeGenerator.generateGame();
			for (int i = 0; i < 61; i++) {
				ItemSpawner.refreshSpawnable();
				items.add(ItemSpawner.spawnItem().getClass().getSimpleName());
			}
			return true;
		}, 20);

		// 30 items: each once in a round.
		assertEquals(30, items.subList(0, 30).stream().distinct().count());
		assertEquals(30, items.subList(30, 60).stream().distinct().count());
	}
}
