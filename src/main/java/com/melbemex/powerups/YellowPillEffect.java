/*
 * Upgrade that registers a DAMAGE entry of (0, 0.5, 0) when it is constructed, and reports a
 * cooldown of 0 and a null target.
 */
package com.melbemex.powerups;

import com.game.engine.Vec3;
import com.game.engine.ReadableVec3;
import com.a.a.vector.Pair;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.UpgradeType;

public final class YellowPillEffect extends UpgradeBase
{
    /**
     * One static vector is passed to every instance's putUpgrade.
     */
    private static final ReadableVec3 damageVector = new Vec3(0.0f, 0.5f, 0.0f);
    

    public YellowPillEffect()
    {
        super();
        
        this.putUpgrade(UpgradeType.DAMAGE, damageVector);
    }

    @Override
    public final float getCooldown()
    {
        return 0.0f;
    }

    @Override
    public final Pair getTarget()
    {
        return null;
    }
}
