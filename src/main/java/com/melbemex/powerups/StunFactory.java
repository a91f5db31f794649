/*
 * Supplier for StunPowerup that returns a new ReloadUpgrade on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.ReloadUpgrade;

final class StunFactory implements Supplier {
    StunFactory(StunPowerup powerup) {

    }

    @Override
    public final Object get() {
        return new ReloadUpgrade();
    }
}
