package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.melbemex.effect.Upgrade;

/**
 * RgbFactory provides Stackable RgbEffects
 */
final class RgbFactory implements Supplier {
    /**
     * Produces a new upgrade for a projectile
     */
    private synchronized Upgrade createEffect() {
        // Synchronized on this factory instance; each call still returns a new RgbEffect.
        return new RgbEffect();
    }

    /**
     * Produce a new Upgrade object
     */
    @Override
    public final Object get() {
        return createEffect();
    }
}
