/*
 * Supplier that returns a new KnockbackShot on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class KnockbackFactory implements Supplier {
    @Override
    public final Object get() {
        return new KnockbackShot();
    }
}
