/*
 * Supplier that returns a new OverkillEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class OverkillFactory implements Supplier {
    @Override
    public final Object get() {
        return new OverkillEffect();
    }
}
