/*
 * Supplies emitter positions: each call copies the marker's position into its shared modelOffset
 * vector and jitters it by 32.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class ExchangeFactory implements Supplier
{
    private ExchangeMarker marker;

    ExchangeFactory(ExchangeMarker marker)
    {
        this.marker = marker;
    }

    @Override
    public final Object get()
    {
        return marker.modelOffset.setFrom(marker.getPosition()).jitter(32);
    }
}
