/*
 * Supplier that creates a new EasyTargetEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class EasyTargetEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new EasyTargetEffect();
    }
}
