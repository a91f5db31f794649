package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.effect.Stackable;
import com.melbemex.effect.UpgradeBase;

/**
 * This upgrade creates an expanding / contracting effect to fire-rate
 */
public final class PulseEffect extends UpgradeBase implements Stackable {
    private float time = 0f;
    private float frequency = 6f;

    public PulseEffect() {

    }

    /**
     * Override cooldown, based on delta-t
     */
    @Override
    public final float getCooldown() {
        // Ranges from -0.4 to 0.6. For example, time 0 gives 0.1 and a sine peak gives 0.6.
        return 0.1f + 0.5f * (float) Math.sin(time * frequency);
    }

    /**
     * Leave target sprite untouched
     */
    @Override
    public final Pair getTarget() {
        return null;
    }

    /**
     * Advance this effect's time so that it can continue at the given frequency
     */
    @Override
    public final void update(float deltaT) {
        time += deltaT;
    }

    /**
     * Increase the wavetable frequency for this sine wave
     */
    @Override
    public final void stack() {
        // Each stack adds 4, so two stacks raise the frequency from 6 to 14.
        frequency += 4.00f;
    }
}
