/*
 * Holds the charge last given to setCharge and passes it to each new Weave that get builds.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;

final class ChargeGaugeSupplier implements Supplier
{


    private float charge;


    public final void setCharge(float charge)
    {
        this.charge = charge;
    }


    @Override
    public final Object get()
    {
        return new com.melbemex.steering.Weave(charge);
    }


}
