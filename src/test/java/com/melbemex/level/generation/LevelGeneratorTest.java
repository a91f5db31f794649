/*
 * Runs the live game through NewGame.play and GameHarness.run to check generated levels: what a
 * new game's first level holds, what stepping onto the exit does to level, difficulty, species and
 * orb score, that equal seeds give equal static layouts, and that the item pool deals 30 distinct
 * items per round. The layout helper turns a stage into a map from class name to sorted positions,
 * so two stages compare with plain equals.
 */
package com.melbemex.level.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltaren.ItemSpawner;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.PhysicsBody;
import com.game.engine.Stage;
import com.melbemex.actor.NewGame;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.kind.BonusOrb;
import com.melbemex.entity.pickup.kind.PortalPad;
import com.melbemex.implementation.GameHarness;
import com.melbemex.level.Game;
import com.melbemex.level.ShapeGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * A run through the running game: new game, levels and their exit, seeds and score (victory:
 * HallOfFameTest).
 */
class LevelGeneratorTest {

	/** The bodies of a stage by class name, each with its position. */
	private static TreeMap<String, List<String>> layout(Stage stage) {
		// TreeMap keys and sorted lists make the map independent of the order bodies were added,
		// so equal layouts give equal maps.
		TreeMap<String, List<String>> bodies = new TreeMap<>();
		ArrayList<Object> all = new ArrayList<>(stage.getGrid().getList());
		all.addAll(GameHarness.all(stage, Object.class));
		for (Object o : all) {
			// Objects that are not physics bodies record an empty position, so for them only the
			// count matters.
			String position = o instanceof PhysicsBody ? String.valueOf(((PhysicsBody) o).getPosition()) : "";
			bodies.computeIfAbsent(o.getClass().getSimpleName(), k -> new ArrayList<>()).add(position);
		}
		bodies.values().forEach(list -> list.sort(null));
		return bodies;
	}

	@Test
	void newGameLoadsAGeneratedLevelWithEverythingOnIt() throws Exception {
		List<TreeMap<String, List<String>>> layouts = new ArrayList<>();
		// List.add returns true, so the step ends on its first frame and only one layout, taken as
		// the level opens, is recorded.
		NewGame.play((level, frame) -> layouts.add(layout(level)), 30);
		TreeMap<String, List<String>> bodies = layouts.get(0);

		assertEquals(1, ShapeGenerator.getCurrentGame().getLevel());
		for (String kind : new String[] {"WallSprite", "Door", "LevelActor", "PortalPad", "Player"}) {
			assertTrue(bodies.containsKey(kind), kind + " in " + bodies.keySet());
		}
		assertEquals(1, bodies.get("Player").size());
		assertTrue(bodies.keySet().stream().anyMatch(k -> k.endsWith("Powerup")), "a powerup in " + bodies.keySet());
		assertTrue(bodies.keySet().stream().anyMatch(k -> k.equals("VoxelSprite") || k.equals("TileFieldSprite")), "an obstacle in " + bodies.keySet());
	}

	@Test
	void theExitLoadsTheNextLevelWhereTheSpeciesHaveBredAndOrbsCountDouble() throws Exception {
		List species = new ArrayList();
		float[] difficulty = new float[1];
		Stage[] first = new Stage[1];
		int[] score = {-1};
		NewGame.play((level, frame) -> {
			Game run = ShapeGenerator.getCurrentGame();
			Player player = run.getPlayer();
			if (frame == 0) {
				first[0] = level;
				species.addAll(run.getSpecies());
				difficulty[0] = run.getDifficulty();
				// onto the exit; the player has to move for the grid to see it there
				player.setPosition(GameHarness.all(level, PortalPad.class).get(0).getPosition());
				player.setVelocity(1f, 0f);
			}
			// Skips frames until a different game scene has run for more than 0.1 s, that is,
			// until the next level has loaded.
			if (level == first[0] || !(level instanceof GameScene) || level.getTimeElapsed() <= 0.1f) return false;
			// score starts at -1, so these checks and the orb placement run once, on the first
			// counted frame of level 2.
			if (score[0] < 0) {
				assertEquals(2, run.getLevel());
				assertTrue(run.getDifficulty() > difficulty[0]);
				assertEquals(species.size(), run.getSpecies().size());
				assertNotEquals(species, run.getSpecies());
				// The child of the fittest takes the place of the least fit.
				assertEquals(species.size() - 1, species.stream().filter(run.getSpecies()::contains).count());
				assertEquals(player, ((GameScene) level).getPlayer());
				score[0] = player.getScore();
				level.addEntity(new BonusOrb(8, player.getPosition()));
			}
			// an orb adds its size times two to the level minus one (level 1: PickupsTest)
			if (player.getScore() == score[0]) return false;
			// An orb of size 8 on level 2 gives 8 × 2 × (2 − 1) = 16 points.
			assertEquals(16, player.getScore() - score[0]);
			return true;
		}, 30);
	}

	@Test
	void theSameSeedGivesTheSameLayoutAndAnotherSeedAnother() throws Exception {
		List<TreeMap<String, List<String>>> layouts = new ArrayList<>();
		GameHarness.run((level, frame) -> {
			// A game is generated and prepared once, in a run of its own that ends on its first
			// frame, before the seeded levels are built.
			ShapeGenerator.generateGame().prepare();
			return true;
		}, 10);
		for (long seed : new long[] {42L, 42L, 43L}) {
			GameScene[] scene = new GameScene[1];
			GameHarness.run((level, frame) -> {
				// Frame 0 builds the scene from the seed and queues it; later frames wait until it
				// is current, record it and pop it, so each seed starts from the same screen.
				if (frame == 0) {
					Game.Config config = new Game.Config();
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

		// The first layout must hold a trap, so the equality checks below cover traps as well.
		assertTrue(layouts.get(0).containsKey("Trap"), "a trap in " + layouts.get(0).keySet());
		assertEquals(layouts.get(0), layouts.get(1));
		assertNotEquals(layouts.get(0), layouts.get(2));
	}

	@Test
	void theItemPoolStartsANewRoundWhenUsedUp() throws Exception {
		List<String> items = new ArrayList<>();
		GameHarness.run((level, frame) -> {
			ShapeGenerator.generateGame();
			// 61 draws: the first 60 make two full rounds of 30, and the last draws from a third
			// round.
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
