/*
 * Supplier that returns a new OverdriveEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class OverdriveFactory implements Supplier {
    @Override
    public final Object get() {
        return new OverdriveEffect();
    }
}
