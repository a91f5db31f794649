package com.melbemex.powerups;

import com.a.a.vector.Vector2;
import com.melbemex.effect.EffectBase;

/* Effect that applies a knockback impulse once */
final class KnockbackEffect extends EffectBase {
    /* impulse to apply */
    private Vector2 impulse;
    /* finished boolean */
    private boolean applied = false;

    /**
     * Create an effect with the given applied impulse
     * @param impulse
     */
    KnockbackEffect(Vector2 impulse) {
        // The vector is kept by reference, so later changes by its holder change the impulse
        // applied here.
        this.impulse = impulse;
    }

    /**
     * Return true if the effect was applied
     */
    @Override
    public final boolean isFinished() {
        return applied;
    }

    /**
     * Add the stored impulse to the owner's velocity
     */
    @Override
    public final void update(float deltaTime) {
        // Without an owner the impulse is skipped, but the effect is still marked finished so it
        // never lingers.
        if (owner != null) {
            owner.addVelocity(impulse);
        }

        /* effect applied */
        applied = true;
    }
}
