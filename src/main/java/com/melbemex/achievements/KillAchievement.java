/*
 * Progress achievement that sets a flag the first time a killedEnemies update reports a last value
 * above zero; the per-second check returns that flag, which is never cleared afterward.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.ProgressAchievement;
import com.game.engine.achievement.Trigger;
import com.calsario.ProgressToken;
import com.calsario.StatValue;

public final class KillAchievement extends Achievement implements ProgressAchievement{

	private boolean killed = false;
	
	public KillAchievement() {
		super(Trigger.EVERY_SECOND);
	}

	public final boolean checkCondition() {
		return killed;
	}

	public final ProgressToken[] getTokens() {
		return new ProgressToken[]{ProgressToken.killedEnemies};
	}

	public final String getMessage() {
		return "Test Achievement 1";
	}

	public final String getName() {
		return "OUTCH";
	}

	public final void onStatUpdated(ProgressToken token, StatValue value) {
		// Reads getLast, not getSum, so only the value carried by this update counts.
		if(token == ProgressToken.killedEnemies && value.getLast() > 0){
			killed = true;
		}
	}

}
