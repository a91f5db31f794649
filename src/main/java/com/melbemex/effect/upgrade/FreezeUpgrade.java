/*
 * Adds a new FreezeEffect to each actor hit successfully. Misses add nothing.
 */
package com.melbemex.effect.upgrade;

import com.a.a.vector.Pair;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.status.FreezeEffect;

public final class FreezeUpgrade extends UpgradeBase
{
	@Override
	public final void onHit(final BaseActor hit, final boolean success)
	{
		if (success)
		{
			// Each successful hit creates a fresh effect with its own two-second timer.
			hit.addComponent(new FreezeEffect());
		}
	}

	@Override
	public float getCooldown()
	{
		return 0.0F;
	}

	@Override
	public Pair getTarget()
	{
		return null;
	}
}
