package com.melbemex.effect;

/**
 * Keys for EffectBase.convert, which casts every key to this type.
 */
public enum SpecialAttackType
{
	/** Charges up the special attack. **/
	SPECIAL_ATTACK_CHARGE,
	SPECIAL_ATTACK_DISCHARGE;
}
