/*
 * Names the keys that UpgradeBase.putUpgrade stores vectors under and convert reads back.
 */
package com.melbemex.effect;

public enum UpgradeType
{
	DAMAGE,
	RELOAD_TIME,
	SHOT_SPEED;
}
