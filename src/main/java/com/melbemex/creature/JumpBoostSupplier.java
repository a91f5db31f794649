/*
 * Supplier whose get builds a new Circle from the fixed value 0.5 on each call.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class JumpBoostSupplier implements Supplier
{

    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Circle(0.5f);
    }
}
