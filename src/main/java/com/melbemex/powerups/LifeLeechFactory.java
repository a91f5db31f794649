/*
 * Supplier that returns a new ChargeUpgrade on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.ChargeUpgrade;

final class LifeLeechFactory implements Supplier {
    @Override
    public final Object get() {
        return new ChargeUpgrade();
    }
}
