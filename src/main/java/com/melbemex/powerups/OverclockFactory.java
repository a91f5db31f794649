/*
 * Supplier that returns a new OverclockEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class OverclockFactory implements Supplier {
    @Override
    public final Object get() {
        return new OverclockEffect();
    }
}
