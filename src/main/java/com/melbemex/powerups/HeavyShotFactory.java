/*
 * Supplier that returns a new HeavyShotEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class HeavyShotFactory implements Supplier {
    @Override
    public final Object get() {
        return new HeavyShotEffect();
    }
}
