package com.a.a.vector.gene;

public enum Trait
{
	/**
	 * Genome.toString lists traits in this declaration order.
	 */
	TYPE,
	COLOR,
	HEALTH,
	SIZE,
	LEVEL_OF_DETAIL,
	SPEED,
	MOVEMENT,
	TARGET_SELECTION,
	AIMING,
	WEAPON,
	DESTRUCTION,
	SHOT_MOD,
	ABILITY,
	DROP
}
