/*
 * Supplier that builds a new ObjectShowcaseLevel on every call to get.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;

final class ObjectShowcaseLevelFactory implements Supplier {

    @Override
    public final Object get() {
        return new ObjectShowcaseLevel();
    }
}
