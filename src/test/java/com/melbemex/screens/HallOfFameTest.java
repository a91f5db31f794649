/*
 * Checks two screens against shared game state through frame callbacks run by GameHarness and
 * NewGame. The first waits for the selection menu, notes the frame of the first unlocked
 * achievement, and later compares the menu's entries with the unlocked set. The second ends a run
 * at a victory screen twice and checks that the static HallOfFameScreen.records list and the
 * victory stat each grew by two. It then reads the records again through a fresh class loader and
 * browses the summaries with RIGHT and LEFT.
 */
package com.melbemex.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector3;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.achievement.AchievementManager;
import com.melbemex.actor.NewGame;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.kind.PortalPad;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The achievements screen, and victory: a full counter at the exit shows the victory screen, whose
 * record the hall of fame keeps (hof.nifty, which GameHarness puts back at the end).
 */
class HallOfFameTest {

	@Test
	void theAchievementsScreenListsEveryUnlock() throws Exception {
		// A one-element array, so the lambda can write it; -1 means no unlock seen yet, otherwise
		// it holds the frame where one was first seen.
		int[] seen = {-1};
		GameHarness.run((level, frame) -> {
			if (frame == 0) GameLoop.getInstance().setPendingLevel(SelectionMenu.FACTORY);
			if (!(level instanceof SelectionMenu)) return false;
			// "more than 10s" unlocks at the latest while this screen runs
			if (seen[0] < 0 && !AchievementManager.getUnlocked().isEmpty()) seen[0] = frame;
			// new unlocks are listed within a second
			if (seen[0] < 0 || frame < seen[0] + 70) return false;
			assertEquals(AchievementManager.getUnlocked().size(), ((SelectionMenu) level).entries.size());
			GameLoop.getInstance().popLevel();
			return true;
		}, 40);
	}

	@Test
	void aVictoryIsRecordedAndBrowsedAfterARestart() throws Exception {
		// Baselines, so the test holds whatever earlier runs have already stored.
		int records = HallOfFameScreen.records.size();
		double victories = AchievementRegistry.getStat(ProgressToken.numberOfVictories).getSum();
		NewGame.play((level, frame) -> {
			if (level instanceof ErrorScreen) {
				// a second victory screen of the same run
				GameLoop.getInstance().pushLevel(ErrorScreen.FACTORY);
				return true;
			}
			if (frame == 0) {
				Player player = ((GameScene) level).getPlayer();
				// A score of 65535 and a portal pad at the player's own position are meant to make
				// the next frames end the run at the victory screen.
				player.addScore(65535);
				level.addEntity(new PortalPad(new Vector3(player.getPosition())));
			}
			// Every frame in the game returns false, so only the ErrorScreen branch ends the run;
			// this bound turns a portal that is never taken into a failure.
			assertTrue(frame < 300, "the portal was not taken");
			return false;
		}, 30);
		assertEquals(records + 2, HallOfFameScreen.records.size());
		assertEquals(victories + 2, AchievementRegistry.getStat(ProgressToken.numberOfVictories).getSum());
		assertEquals(records + 2, recordsAfterARestart());

		int[] step = {0};
		GameHarness.run((level, frame) -> {
			if (frame == 0) GameLoop.getInstance().setPendingLevel(HallOfFameScreen.factory);
			if (!(level instanceof HallOfFameScreen)) return false;
			HallOfFameScreen hof = (HallOfFameScreen) level;
			if (step[0] == 0) {
				assertEquals(records + 2, hof.summaries.size());
				// Each check runs on the frame after its key change: RIGHT held must move the
				// selection to 1, then LEFT held must bring it back to 0.
				GameHarness.key(KeyAction.RIGHT, 1f);
			} else if (step[0] == 1) {
				assertEquals(1, hof.selectedIndex);
				GameHarness.key(KeyAction.RIGHT, 0f);
				GameHarness.key(KeyAction.LEFT, 1f);
			} else {
				assertEquals(0, hof.selectedIndex);
				GameHarness.key(KeyAction.LEFT, 0f);
				GameLoop.getInstance().popLevel();
				return true;
			}
			step[0]++;
			return false;
		}, 30);
	}

	/** The records a new start of the program reads. */
	private static int recordsAfterARestart() throws Exception {
		// A loader whose parent is the platform loader cannot find the game's classes, so it loads
		// HallOfFameScreen again from the class path and runs its static setup anew; records then
		// holds what a new start reads.
		List<URL> urls = new ArrayList<>();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
			urls.add(new File(path).toURI().toURL());
		try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
			return ((List) loader.loadClass(HallOfFameScreen.class.getName()).getField("records").get(null)).size();
		}
	}
}
