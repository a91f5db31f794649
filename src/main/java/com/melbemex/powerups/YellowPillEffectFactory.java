/*
 * Supplier that creates a new YellowPillEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class YellowPillEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new YellowPillEffect();
    }
}
