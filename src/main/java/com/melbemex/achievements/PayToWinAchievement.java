/*
 * Minute-triggered achievement that reads the summed payToWin stat from the registry on each
 * check; it holds no state of its own.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;

public final class PayToWinAchievement extends Achievement {
	
	public PayToWinAchievement(){
		super(Trigger.EVERY_MINUTE);
	}

	public final boolean checkCondition() {
		// Checked each minute. A total of 100 or more passes.
		return AchievementRegistry.getStat(ProgressToken.payToWin).getSum() >= 100;
	}

	public final String getMessage() {
		return "thanks for your genourosity";
	}

	public final String getName() {
		return "Pay to Win";
	}

}
