/*
 * Supplies the particle color for an exchange marker's emitter, returning white on every call.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;

final class ExchangeColorFactory 
        implements Supplier
{
    ExchangeColorFactory(ExchangeMarker marker) { }

    @Override
    public final Object get()
    {
        return ColorF.WHITE;
    }
}
