/*
 * Supplier that returns a new PulseEffect, with its own time and frequency, on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class PulseFactory implements Supplier {

    @Override
    public final Object get() {
        return new PulseEffect();
    }
}
