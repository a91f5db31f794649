/*
 * Keys for recorded statistics; AchievementRegistry.transientKeys lists those kept out of the
 * saved file.
 */
package com.calsario;

public enum ProgressToken
{
	gamesPlayed,
	numberOfDeaths,
	killedEnemies,
	collectedBits,
	spendBits,
	playTime,
	
	numberOfVictories,
	
	ModelDrawTime,
	FloorDrawTime,
	InputPollTime,
	
	payToWin,
	
	UpdateTime,
	DrawTime,
	SleepTime,
	dt,
	FrameRate,
	currentNumberOfDraths,
	currentGames,
	currentgamesPlayed

}
