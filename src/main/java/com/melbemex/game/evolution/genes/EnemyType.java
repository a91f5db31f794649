package com.melbemex.game.evolution.genes;

/**
 * How a species is built: in the order of GeneType, FIRST_TYPE is TYPE_DEFAULT and SECOND_TYPE is
 * TYPE_SWARMLING.
 */
public enum EnemyType {
	TYPE_DEFAULT,
	TYPE_SWARMLING
}
