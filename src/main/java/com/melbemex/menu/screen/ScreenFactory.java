package com.melbemex.menu.screen;

import com.a.a.util.Supplier;

/**
 * Creates new main menu screens.
 */
final class ScreenFactory implements Supplier {
    @Override
    public final Object get() {
        // Each call builds a fresh main menu screen.
        return new MainMenuScreen();
    }
}
