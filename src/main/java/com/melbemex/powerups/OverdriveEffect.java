package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.effect.UpgradeType;
import com.melbemex.effect.UpgradeBase;
import com.game.engine.Vec3;

/**
 * An upgrade which configures the parent to reload more quickly and fire faster shots
 */
public final class OverdriveEffect extends UpgradeBase {

    /**
     * Construct a new upgrade instance
     */
    public OverdriveEffect() {
        // Unlike OverclockEffect, the reload change sits in the third component while shot speed
        // stays in the second.
        putUpgrade(UpgradeType.RELOAD_TIME, new Vec3(0, 0, -0.5f));
        putUpgrade(UpgradeType.SHOT_SPEED, new Vec3(0, 0.5f, 0));
    }


    /**
     * Return a cooldown of 0
     */
    @Override
    public final float getCooldown() {
        return 0f;
    }

    /**
     * Return a null target
     */
    @Override
    public final Pair getTarget() {
        return null;
    }

}
