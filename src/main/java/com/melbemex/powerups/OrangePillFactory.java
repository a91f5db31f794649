/*
 * Supplier that returns a new OrangePillEffect on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class OrangePillFactory implements Supplier {
    @Override
    public final Object get() {
        return new OrangePillEffect();
    }
}
