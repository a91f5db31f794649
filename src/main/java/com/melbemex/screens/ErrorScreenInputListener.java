package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;

final class ErrorScreenInputListener implements InputListener {
    private final ErrorScreen screen;

    ErrorScreenInputListener(ErrorScreen errorScreen) {
        this.screen = errorScreen;
    }

    @Override
    public final void onKey(KeyAction action, float value) {
        // Values below 1 are ignored, so only a full press acts.
        if (value < 1.0F) {
            return;
        }

        // Any bound key skips the remaining lines and leaves as the screen does at the end.
        this.screen.leave();
    }

    @Override
    public final void onMouseButton() {
    }
}
