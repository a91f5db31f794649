/*
 * Supplier that creates a new BulletTimeEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class BulletTimeEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new BulletTimeEffect();
    }
}
