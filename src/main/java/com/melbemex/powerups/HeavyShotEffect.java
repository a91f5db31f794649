package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.effect.UpgradeType;
import com.melbemex.effect.UpgradeBase;
import com.game.engine.Vec3;

/**
 * A heavy shot upgrade which increases damage and reload time and lowers shot speed
 */
public final class HeavyShotEffect extends UpgradeBase {
    public HeavyShotEffect() {
        // All three values sit in the middle component of their vectors.
        putUpgrade(UpgradeType.DAMAGE, new Vec3(0, 2.0f, 0));
        putUpgrade(UpgradeType.RELOAD_TIME, new Vec3(0, 1.5f, 0));
        putUpgrade(UpgradeType.SHOT_SPEED, new Vec3(0, -0.2f, 0));
    }

    /**
     * Return a cooldown of 0.5
     */
    @Override
    public final float getCooldown() {
        return 0.50f;
    }

    /**
     * Return a null target
     */
    @Override
    public final Pair getTarget() {
        return null;
    }
}
