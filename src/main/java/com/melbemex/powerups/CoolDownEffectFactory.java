/*
 * Supplier that returns a new FreezeUpgrade on every get call, for use by CoolDownPowerup.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.FreezeUpgrade;

final class CoolDownEffectFactory implements Supplier {

    CoolDownEffectFactory(CoolDownPowerup powerup) {
    }

    @Override
    public final Object get() {
        return new FreezeUpgrade();
    }
}
