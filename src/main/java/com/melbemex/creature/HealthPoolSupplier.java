/*
 * Supplier whose get builds a new Jitter steering object on each call.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class HealthPoolSupplier implements Supplier
{

    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Jitter();
    }
}
