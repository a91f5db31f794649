/*
 * Damage upgrade with a 0.2 cooldown, whose damage vector is a single static instance shared by
 * every OrangePillEffect.
 */
package com.melbemex.powerups;

import com.melbemex.effect.UpgradeType;
import com.melbemex.effect.UpgradeBase;
import com.game.engine.Vec3;
import com.game.engine.ReadableVec3;

final class OrangePillEffect extends UpgradeBase {
    /**
     * Every OrangePillEffect uses this one object, so changing it in place changes all of them.
     */
    private static final ReadableVec3 damageVector = new Vec3(1, 0, 0.1f);
    /**
     * Create a new damage upgrade
     */
    OrangePillEffect() {
        putUpgrade(UpgradeType.DAMAGE, damageVector);
    }

    @Override
    public final float getCooldown() {
        return 0.2f;
    }
}
