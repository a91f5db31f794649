package com.melbemex.level;

import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.melbemex.actor.Player;
import com.melbemex.actor.Species;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of one run: the player and its species, the enemy species (the
 * candidates), which breed between levels, and the number, seed and effects of the level.
 */
public final class Game {

	/**
	 * What the level generator builds a level from.
	 */
	public static final class Config {
		/** The seed of the level's layout. */
		public long seed;
	}

	private Species playerSpecies;
	private final ArrayList candidates = new ArrayList();
	private Player player;
	private int level = 0;
	private float damageTaken = 0;
	private final Config config = new Config();
	private EffectScheduler effects = new EffectScheduler(0L, 0);

	public final void setPlayerSpecies(Species species) {
		playerSpecies = species;
	}

	public final void addCandidate(Species species) {
		candidates.add(species);
	}

	/**
	 * Starts the run: level 0, no damage and a new player of the player species.
	 */
	public final void resetLevel() {
		level = 0;
		damageTaken = 0;
		player = new Player(new Vector3());
	}

	/**
	 * Moves on to the next level with a new seed; after a played level the species breed first.
	 */
	public final void prepare() {
		if (level > 0) {
			nextGeneration();
		}
		++level;
		config.seed = MathUtil.nextLong();
		effects = new EffectScheduler(config.seed, level);
	}

	/**
	 * One generation: the fittest enemy species breeds, and its child takes the place of the least
	 * fit one.
	 */
	public final void nextGeneration() {
		Collections.sort(candidates);
		candidates.set(candidates.size() - 1, ((Species) candidates.get(0)).breed());
	}

	public final Config getConfig() {
		return config;
	}

	public final Player getPlayer() {
		return player;
	}

	public final Species getPlayerSpecies() {
		return playerSpecies;
	}

	/** The enemy species. */
	public final List getSpecies() {
		return candidates;
	}

	public final int getLevel() {
		return level;
	}

	/** Rises by one with every level. */
	public final float getDifficulty() {
		return level;
	}

	/** All damage taken by anyone in this run. */
	public final int getProgress() {
		return (int) damageTaken;
	}

	/** The bits the player has collected. */
	public final float getCorruption() {
		return player.getScore();
	}

	public final void addDamageTaken(float amount) {
		damageTaken += amount;
	}

	public final EffectScheduler getEffectScheduler() {
		return effects;
	}

	public final LevelSnapshot toRecord() {
		ArrayList types = new ArrayList();
		for (Object pickup : player.getModifiers()) {
			types.add(pickup.getClass());
		}
		return new LevelSnapshot(player.getTexture(), (int) AchievementRegistry.getStat(ProgressToken.gamesPlayed).getSum(), level, player.getHealth(), player.getMaxHealth(), types);
	}
}
