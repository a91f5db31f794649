/*
 * Supplier that creates a new TetrisShot upgrade on each get call.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class TetrisShotFactory implements Supplier {

    @Override
    public final Object get() {
        return new TetrisShot();
    }
}
