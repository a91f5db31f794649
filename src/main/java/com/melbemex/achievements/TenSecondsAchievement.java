/*
 * Per-second achievement that passes once the current level's elapsed time is above 10; exactly 10
 * does not pass, and the level type is not checked.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;
import com.game.engine.GameLoop;

public final class TenSecondsAchievement extends Achievement{

	public TenSecondsAchievement() {
		super(Trigger.EVERY_SECOND);
	}

	public final boolean checkCondition() {
		return GameLoop.getInstance().getCurrentLevel().getTimeElapsed() > 10;
	}

	public final String getMessage() {
		return "Test Achievement 2";
	}

	public final String getName() {
		return "more than 10s";
	}

}
