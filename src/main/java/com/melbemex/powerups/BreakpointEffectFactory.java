/*
 * Supplier that builds a fresh BreakpointActivator on every get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class BreakpointEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new BreakpointActivator();
    }
}
