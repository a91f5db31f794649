/*
 * Keeps the two values passed to configure and builds a new Turn from them on each get; Orbiter
 * passes its angle and speed.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class KnockbackRangeSupplier implements Supplier
{

    private float reach, pace;

    final void configure(float range, float speed)
    {
        this.reach = range;
        this.pace = speed;
    }

    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Turn(reach, pace);
    }
}
