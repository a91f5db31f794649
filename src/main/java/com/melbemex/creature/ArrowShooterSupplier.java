/*
 * Supplier whose get builds a new Zigzag steering object on each call.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class ArrowShooterSupplier implements Supplier
{

    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Zigzag();
    }
}
