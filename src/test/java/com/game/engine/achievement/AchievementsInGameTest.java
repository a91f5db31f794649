/*
 * Plays a generated level with NewGame.play and goes through the achievements in order, one stage
 * per value of step[0]. The stages are the key combo for Phil's Hat and its floating notice, a
 * 64-bit BonusOrb for 8 bytes, killing every CombatActor for OUTCH, and more than 10 s of play
 * checked against the play time stat. A final PortalPad ends the level, and the leftover scene
 * then must show clean as a whistle. Each wait has a frame limit that fails the test if the effect
 * never appears.
 */
package com.game.engine.achievement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector3;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.achievements.CleanerAchievement;
import com.melbemex.achievements.TenSecondsAchievement;
import com.melbemex.actor.NewGame;
import com.melbemex.actor.Player;
import com.melbemex.actor2.CombatActor;
import com.melbemex.entity.pickup.kind.BonusOrb;
import com.melbemex.entity.pickup.kind.PortalPad;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Achievements earned in a generated level, as the player earns them. */
class AchievementsInGameTest {

	@Test
	void eachKindUnlocksInALevelAndTheComboShowsItsNotice() throws Exception {
		KeyAction r = KeyAction.RIGHT, l = KeyAction.LEFT;
		// after a stray LEFT
		KeyAction[] combo = {l, r, r, l, r, r, l, l, l};
		List<FloatingLabel> before = new ArrayList<>();
		double[] playTime = new double[1];
		int[] step = {0};
		NewGame.play((level, frame) -> {
			if (!(level instanceof GameScene)) {
				// the portal has ended the level
				assertTrue(unlocked("clean as a whistle"), "finished with no enemy left");
				return true;
			}
			Player player = ((GameScene) level).getPlayer();
			if (frame == 0) {
				// Taken at frame 0, so the later play time difference covers only this level.
				assertFalse(new TenSecondsAchievement().checkCondition(), "a new level has run no 10 s");
				playTime[0] = AchievementRegistry.getStat(ProgressToken.playTime).getSum();
			}
			if (frame < 18) {
				// Before frame 16's key, the first eight entries have been pressed and released;
				// minus the stray LEFT, that is seven combo keys.
				if (frame == 16) {
					assertFalse(unlocked("Phil's Hat"), "seven keys of the combo");
					// Notices already present are kept, so only one shown after the unlock counts.
					before.addAll(notices(level));
				}
				// combo[frame / 2] is pressed on even frames and released on odd ones; frame 17
				// releases the ninth key.
				GameHarness.key(combo[frame / 2], frame % 2 == 0 ? 1f : 0f);
				return false;
			}
			if (step[0] == 0) {
				assertTrue(unlocked("Phil's Hat"));
				List<FloatingLabel> now = notices(level);
				now.removeAll(before);
				// The notice may appear a few frames after the unlock, until frame 40.
				if (now.isEmpty()) {
					assertTrue(frame < 40, "no notice shown");
					return false;
				}
				level.addEntity(new BonusOrb(64, new Vector3(player.getPosition())));
				step[0]++;
			}
			if (step[0] == 1) {
				if (!unlocked("8 bytes")) {
					assertTrue(frame < 200, "the 64 bits were not counted");
					return false;
				}
				// Only while enemies remain: finishing the level then must not unlock the cleaner
				// achievement.
				if (!new CleanerAchievement().checkCondition()) {
					AchievementManager.onLevelFinished();
					assertFalse(unlocked("clean as a whistle"), "enemies are left");
				}
				for (CombatActor actor : GameHarness.all(level, CombatActor.class))
					actor.takeHit(player, null, 1e9f);
				step[0]++;
			}
			if (step[0] == 2) {
				if (!unlocked("OUTCH") || !GameHarness.all(level, CombatActor.class).isEmpty()) {
					assertTrue(frame < 400, "the kills did not count");
					return false;
				}
				step[0]++;
			}
			if (step[0] == 3) {
				// checked once a second
				if (level.getTimeElapsed() < 11.5f) return false;
				assertTrue(unlocked("more than 10s"));
				// the play time counts whole seconds of the loop
				assertEquals(level.getTimeElapsed(), AchievementRegistry.getStat(ProgressToken.playTime).getSum() - playTime[0], 1.5);
				level.addEntity(new PortalPad(new Vector3(player.getPosition())));
				step[0]++;
			}
			// The overall limit covers every stage, including taking the portal.
			assertTrue(frame < 1200, "the portal was not taken");
			return false;
		}, 60);
	}

	private static boolean unlocked(String name) {
		for (Object a : AchievementManager.getUnlocked())
			if (((Achievement) a).getName().equals(name)) return true;
		return false;
	}

	private static List<FloatingLabel> notices(Stage level) {
		List<FloatingLabel> labels = new ArrayList<>();
		// Scans the level grid's entity list for FloatingLabel instances.
		for (Object e : level.getGrid().getList())
			if (e instanceof FloatingLabel) labels.add((FloatingLabel) e);
		return labels;
	}
}
