/*
 * Callback from AchievementRegistry.report for every token the target registered for.
 */
package com.calsario;

public interface AchievementTarget
{
	void onStatUpdated(ProgressToken token, StatValue value);
}
