package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;
import com.game.engine.GameLoop;

final class ErrorScreenInputListener implements InputListener {
    ErrorScreenInputListener(ErrorScreen errorScreen) {
    }

    @Override
    public final void onKey(KeyAction action, float value) {
        // Values below 1 are ignored, so only a full press acts.
        if (value < 1.0F) {
            return;
        }

        // Any bound key skips the remaining lines and opens the credits.
        GameLoop.getInstance().pushLevel(CreditsScene.FACTORY);
    }

    @Override
    public final void reset() {
    }
}
