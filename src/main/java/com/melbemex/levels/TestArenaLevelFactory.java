/*
 * Supplier that builds a new TestArenaLevel on every call to get.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;

final class TestArenaLevelFactory implements Supplier {

    @Override
    public final Object get() {
        return new TestArenaLevel();
    }
}
