/*
 * Supplies a new CreditsScene on each get, for CreditsScene.FACTORY.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;

final class CreditsSceneFactory implements Supplier {
    @Override
    public final Object get() {
        return new CreditsScene((byte) 0);
    }
}
