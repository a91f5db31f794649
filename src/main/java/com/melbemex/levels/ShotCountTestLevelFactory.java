/*
 * Supplier that builds a new ShotCountTestLevel on every call to get.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;

final class ShotCountTestLevelFactory implements Supplier {

    @Override
    public final Object get() {
        return new ShotCountTestLevel();
    }
}
