/*
 * Passes key presses on the credits scene to the static CreditsScene.proceed, so a bound key
 * leaves the credits at once.
 */
package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;

final class CreditsInputListener implements InputListener {
    private CreditsScene credits;

    CreditsInputListener(CreditsScene scene) {
        credits = scene;
    }

    @Override
    public final void onKey(KeyAction action, float value) {
        // Values under 1 are ignored, so only a full press acts.
        if (value < 1.0F) {
            return;
        }

        CreditsScene.proceed();
    }

    @Override
    public final void onMouseButton() {
    }
}
