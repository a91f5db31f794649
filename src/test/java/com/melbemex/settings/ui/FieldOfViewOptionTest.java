/*
 * Checks that an achievement unlocks only on the tenth change of a new FieldOfViewOption, counting
 * increases and decreases alike.
 */
package com.melbemex.settings.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.game.engine.achievement.AchievementManager;
import com.game.engine.achievement.Achievements;
import com.melbemex.implementation.GameHarness;
import org.junit.jupiter.api.Test;

class FieldOfViewOptionTest {

	@Test
	void theTenthStepEitherWayUnlocksNoSlider() throws Exception {
		GameHarness.run((level, frame) -> {
			FieldOfViewOption fov = new FieldOfViewOption();
			// Nine alternating changes, five up and four down, leave the unlocked set without the
			// fov achievement; the decrease below is the tenth.
			for (int i = 0; i < 9; i++) {
				if (i % 2 == 0) fov.increase();
				else fov.decrease();
			}
			assertFalse(AchievementManager.getUnlocked().contains(Achievements.fov));
			fov.decrease();
			assertTrue(AchievementManager.getUnlocked().contains(Achievements.fov));
			return true;
		}, 30);
	}
}
