package com.melbemex.powerups;

import com.melbemex.effect.UpgradeType;
import com.melbemex.effect.UpgradeBase;
import com.game.engine.Vec3;

final class OverclockEffect extends UpgradeBase {

    /**
     * Create a reload time and shot speed upgrade
     */
    OverclockEffect() {
        // Both values sit in the middle component, as in KnockbackShot.
        putUpgrade(UpgradeType.RELOAD_TIME, new Vec3(0, -0.4f, 0));
        putUpgrade(UpgradeType.SHOT_SPEED, new Vec3(0, 1.0f, 0));
    }

}
