/*
 * Supplier that returns a new ShotUpgrade on every get call, for use by ForkPowerup.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.ShotUpgrade;

final class ForkEffectFactory implements Supplier
{
    @Override
    public final Object get()
    {
        return new ShotUpgrade();
    }
}
