/*
 * Play-time achievement checked each minute: the threshold is 2 raised to the given exponent, in
 * hours, and the check compares the registry's playTime sum, converted to hours, against it.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;

public abstract class HoursPlayedAchievement extends Achievement {
	
	private int hoursThreshold;
	private int exponent;
	
	protected HoursPlayedAchievement(int exponent) {
		super(Trigger.EVERY_MINUTE);
		
		// Example: exponent 5 gives Math.pow(2, 5) = 32.0, cast to 32.
		this.hoursThreshold = (int) Math.pow(2, exponent);
		this.exponent = exponent;
	}

	/**
	 * Strictly greater: 7200 seconds against a 2-hour threshold gives 2.0, which does not pass.
	 */
	public final boolean checkCondition() {
		// play time is counted in seconds
		return AchievementRegistry.getStat(ProgressToken.playTime).getSum() * (1/3600d) > hoursThreshold;
	}

	public String getMessage() {
		return hoursThreshold + " hours played";
	}

	public final String getName() {
		return "2^" + exponent;
	}

}
