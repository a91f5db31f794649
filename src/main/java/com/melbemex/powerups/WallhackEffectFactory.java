/*
 * Supplier that creates a new WallhackEffect on every get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class WallhackEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new WallhackEffect();
    }
}
