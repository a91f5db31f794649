/*
 * An upgrade that counts down a lifetime in seconds and then calls tryDestroy on its owning
 * projectile. It adds nothing to size and has no target; Explosion gives it to nearby grenades
 * with 0.1 seconds.
 */
package com.melbemex.shots;

import com.a.a.vector.Pair;
import com.melbemex.effect.UpgradeBase;

final class PulseEffect 
        extends        UpgradeBase
{
    /**
     * Destroys the owning projectile once its lifetime of updates has passed.
     */
    private float remaining = 0.1f;

    PulseEffect(float lifetime)
    {
        remaining = lifetime;
    }
    
    @Override
    public final float getCooldown() { return 0; }
    
    @Override
    public final Pair  getTarget  () { return null; }
    
    @Override
    public final void update(float dt)
    {
        super.update(dt);
        remaining -= dt;
        if (remaining <= 0)
        {
            // Once expired, this runs on every later update, not just once.
            owner.tryDestroy();
        }
    }
}
