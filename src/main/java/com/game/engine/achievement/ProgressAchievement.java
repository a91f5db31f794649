package com.game.engine.achievement;

import com.calsario.AchievementTarget;
import com.calsario.ProgressToken;

/**
 * An achievement fed by statistics: AchievementManager registers it with AchievementRegistry
 * for its tokens.
 */
public interface ProgressAchievement extends AchievementTarget {
	
	ProgressToken[] getTokens();
}
