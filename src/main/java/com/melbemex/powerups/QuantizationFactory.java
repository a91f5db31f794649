/*
 * Supplier that returns a new QuantizationEffect, with its own step state, on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class QuantizationFactory implements Supplier {
    @Override
    public final Object get() {
        return new QuantizationEffect();
    }
}
