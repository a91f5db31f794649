/*
 * Supplier whose get builds a new Pursue steering object on each call.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class FireBreathSupplier implements Supplier
{

    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Pursue();
    }
}
