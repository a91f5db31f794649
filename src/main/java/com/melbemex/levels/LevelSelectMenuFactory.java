/*
 * Supplier that builds a new LevelSelectMenu on every call to get.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;

final class LevelSelectMenuFactory implements Supplier {
    
    @Override
    public final Object get() {
        return new LevelSelectMenu();
    }
}
