/*
 * Supplier that returns a new TetrisShot upgrade each time get is called.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;

final class BrickItFactory implements Supplier {

    BrickItFactory(BrickItPowerup owner) {
    }

    @Override
    public final Object get() {
        return new TetrisShot();
    }
}
