/*
 * Supplier that returns the one shared NoOpEffect held by RainbowTablePowerup on every get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class RainbowTableFactory implements Supplier {
    @Override
    public final Object get() {
        return RainbowTablePowerup.noOpEffect;
    }
}
