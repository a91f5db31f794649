/*
 * Supplier that makes a new CrashScreen on every get, for the game loop's pushLevel.
 */
package com.melbemex.actor;

import com.melbemex.screens.CrashScreen;
import com.a.a.util.Supplier;

final class DeathSpawnFactory implements Supplier {
    DeathSpawnFactory(DeathSpawnTask task) {
    }

    @Override
    public final Object get() {
        return new CrashScreen();
    }
}
