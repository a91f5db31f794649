package com.melbemex.game.evolution.genes;

/**
 * How a species is built: in the order of GeneType, TYPE_DEFAULT is TYPE_DEFAULT and TYPE_SWARMLING is
 * TYPE_SWARMLING.
 */
public enum EnemyType {
	TYPE_DEFAULT,
	TYPE_SWARMLING
}
