/*
 * Gives each actor hit successfully a ChargeEffect of 0.2 seconds, which nearly stops the actor's
 * time scale until the effect runs out.
 */
package com.melbemex.effect.upgrade;

import com.a.a.vector.Pair;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.status.ChargeEffect;

public final class ReloadUpgrade extends UpgradeBase
{
	static
	{
		new UpgradeFactory();
	}

	@Override
	public final void onHit(final BaseActor hit, final boolean success)
	{
		if (success)
		{
			hit.addComponent(new ChargeEffect(0.2f));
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
