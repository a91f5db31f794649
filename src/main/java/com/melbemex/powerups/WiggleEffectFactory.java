/*
 * Supplier that returns a new OrbitUpgrade on every get call, for use by WigglePowerup.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.OrbitUpgrade;

final class WiggleEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new OrbitUpgrade();
    }
}
