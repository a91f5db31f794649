/*
 * Upgrade that adds no upgrade entries of its own; it reports a cooldown of 1.0 and a null target.
 */
package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.effect.UpgradeBase;

final class EasyTargetEffect extends UpgradeBase
{

    EasyTargetEffect()
    {
        super();
    }

    @Override
    public final float getCooldown()
    {
        return 1.0f;
    }

    @Override
    public final Pair getTarget()
    {
        return null;
    }
}
