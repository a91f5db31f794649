/*
 * Supplier that builds a new ScreenshotLevel on every call to get.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;

final class ScreenshotLevelFactory implements Supplier {

    @Override
    public final Object get() {
        return new ScreenshotLevel();
    }
}
