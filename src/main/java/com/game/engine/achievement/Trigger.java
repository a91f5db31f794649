package com.game.engine.achievement;

/**
 * When the AchievementManager checks an achievement's condition.
 */
public enum Trigger {
	EVERY_SECOND,
	EVERY_MINUTE,
	ON_LEVEL_FINISHED,
	ON_PROGRAM_START,
	/** Only unlocked from outside, through AchievementManager.triggerCustom. */
	CUSTOM
}
