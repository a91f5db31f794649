/*
 * Supplies a new SimpleProjectile on each call, as the shot factory for AlternatingWeapon.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class SimpleProjectileFactory 
        implements Supplier
{
    @Override
    public final Object get()
    {
        return new SimpleProjectile();
    }
}
