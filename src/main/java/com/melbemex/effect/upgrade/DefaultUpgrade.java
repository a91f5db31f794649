package com.melbemex.effect.upgrade;

import com.game.engine.Vec32;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.UpgradeType;

public final class DefaultUpgrade extends UpgradeBase
{
	/**
	 * Made public so callers outside the package can set the values that convert reads back.
	 */
	@Override
	public final void putUpgrade(UpgradeType key, Vec32 value)
	{
		super.putUpgrade(key, value);
	}
}
