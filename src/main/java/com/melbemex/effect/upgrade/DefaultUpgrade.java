/*
 * Makes putUpgrade public so callers can fill the vector map that convert reads. Adds no other
 * behaviour.
 */
package com.melbemex.effect.upgrade;

import com.game.engine.ReadableVec3;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.UpgradeType;

public final class DefaultUpgrade extends UpgradeBase
{
	@Override
	public final void putUpgrade(UpgradeType key, ReadableVec3 value)
	{
		super.putUpgrade(key, value);
	}
}
