/*
 * Level-finish achievement that passes only on a Monday once more than five deaths are recorded
 * and games played exceed deaths by fewer than three, both read as registry sums.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;

import java.util.Calendar;

public final class MondayAchievement extends Achievement {
	
	private final boolean isMonday;
	
	public MondayAchievement() {
		super(Trigger.ON_LEVEL_FINISHED);
		
		// Read once at construction in the default time zone, so the weekday stays as it was when
		// the object was built.
		isMonday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;

	}

	public final boolean checkCondition() {
		if(!isMonday)
			return false;
		
		// The casts truncate both sums to int before the comparison.
		final int numberOfDeaths = (int) AchievementRegistry.getStat(ProgressToken.currentNumberOfDraths).getSum();
		final int gamesPlayed = (int) AchievementRegistry.getStat(ProgressToken.currentgamesPlayed).getSum();
		
		// Example: 6 deaths with 8 games gives 8 - 6 = 2, which is under 3 and passes.
		return numberOfDeaths > 5 && gamesPlayed - numberOfDeaths < 3;
	}

	public final String getMessage() {
		return "Mondays are the worst";
	}

	public final String getName() {
		return "I hate Mondays";
	}

}
