package com.melbemex.creature;

import com.a.a.util.Supplier;

final class IceBurstSupplier implements Supplier
{

    private float threshold;

    final void setThreshold(float threshold)
    {
        this.threshold = threshold;
    }

    /**
     * The threshold is passed by value when get runs, so later setThreshold calls leave earlier results
     * unchanged.
     */
    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Arrive(threshold);
    }
}
