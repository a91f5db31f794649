/*
 * Supplies a new ExplosionProjectile on each call, so every fired shot is its own instance.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class ExplosionFactory implements Supplier
{
    @Override
    public final Object get()
    {
        return new ExplosionProjectile();
    }
}
