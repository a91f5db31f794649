/*
 * Gives combat actors hit by the projectile a Drop death listener. If the actor already has a
 * Drop, that Drop is stacked instead of a second one being added. Actors that are not CombatActor
 * are ignored, and so is the success flag.
 */
package com.melbemex.effect.upgrade;

import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.Pair;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.effect.Stackable;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effects.Drop;

public final class ChargeUpgrade extends UpgradeBase
{
	@Override
	public final float getCooldown()
	{
		return 0.0F;
	}

	@Override
	public final void onHit(final BaseActor hit, final boolean success)
	{
		if (hit instanceof CombatActor)
		{
			final CombatActor actor = (CombatActor) hit;
			final AccessibleArrayList listeners = actor.getDeathListeners();
			// Stack an existing drop instead of adding a second one.
			for (int i = 0; i < listeners.size(); ++i)
			{
				if (listeners.get(i) instanceof Drop)
				{
					((Stackable) listeners.get(i)).stack();
					return;
				}
			}

			actor.addDeathListener(new Drop());
		}
	}

	@Override
	public final Pair getTarget()
	{
		return null;
	}
}
