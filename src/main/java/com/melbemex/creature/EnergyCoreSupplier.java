/*
 * Supplier whose get builds a new Seek steering object on each call.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class EnergyCoreSupplier implements Supplier
{

    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Seek();
    }
}
