/*
 * Supplies a new SplashScene on each get, for SplashScene.FACTORY.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;

final class SplashSceneFactory implements Supplier {
    @Override
    public final Object get() {
        return new SplashScene();
    }
}
