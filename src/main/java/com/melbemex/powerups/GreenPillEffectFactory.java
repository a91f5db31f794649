package com.melbemex.powerups;

import com.a.a.util.Supplier;

/**
 * Supplier that returns a new BulletTimeEffect, the same upgrade that BulletTimeEffectFactory
 * produces.
 */
final class GreenPillEffectFactory implements Supplier {

    @Override
    public final Object get() {
        return new BulletTimeEffect();
    }
}
