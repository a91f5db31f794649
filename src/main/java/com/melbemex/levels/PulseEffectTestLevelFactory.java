/*
 * Supplier that builds a new PulseEffectTestLevel on every call to get.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;

final class PulseEffectTestLevelFactory implements Supplier {

    @Override
    public final Object get() {
        return new PulseEffectTestLevel();
    }
}
