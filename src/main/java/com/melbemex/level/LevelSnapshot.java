package com.melbemex.level;

import com.a.a.vector.FloatVolume;

import java.io.Serializable;
import java.util.Collection;

/**
 * The record of a finished run, as the hall of fame keeps it in hof.nifty.
 */
public final class LevelSnapshot implements Serializable {

	/** The player's sprite. */
	public final FloatVolume settings;

	/** The number of the run. */
	public final int gamesPlayed;

	/** The level the run ended in. */
	public final int generation;

	/** The player's health at the end. */
	public final float rating;

	/** The player's maximum health at the end. */
	public final float spawnRate;

	/** The classes of the powerups the player collected. */
	public final Collection entityTypes;

	LevelSnapshot(FloatVolume settings, int gamesPlayed, int generation, float rating, float spawnRate, Collection entityTypes) {
		this.settings = settings;
		this.gamesPlayed = gamesPlayed;
		this.generation = generation;
		this.rating = rating;
		this.spawnRate = spawnRate;
		this.entityTypes = entityTypes;
	}
}
