package com.melbemex.implementation;

import com.melbemex.screens.IntroScreen;
import com.a.a.util.Supplier;

/**
 * Implementation of a {@link Supplier} that always returns a new {@link IntroScreen}.
 *
 */
final class IntroScreenFactory implements Supplier {
    /**
     * Each call returns a new IntroScreen, so no screen instance is shared between uses.
     */
    @Override
    public final Object get() {
        return new IntroScreen();
    }
}
