package com.melbemex.game.evolution.genes;

/**
 * How a species is built, in the order of GeneType.TYPE_DEFAULT (1) and GeneType.TYPE_SWARMLING
 * (2).
 */
public enum EnemyType {
	TYPE_DEFAULT,
	TYPE_SWARMLING
}
