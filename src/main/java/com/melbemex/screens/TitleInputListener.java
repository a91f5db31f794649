/*
 * Handles keys on the title scene. ACTION advances the preview, and RETURN first moves the current
 * game on a generation. Any other bound key, ESCAPE in TitleScene, pops the level.
 */
package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.level.ShapeGenerator;
import com.game.engine.GameLoop;

final class TitleInputListener implements InputListener {
    private PreviewScreen preview;

    TitleInputListener(final TitleScene scene, final PreviewScreen preview) {
        this.preview = preview;
    }

    @Override
    public final void onKey(KeyAction action, float value) {
        // Values below 1 are ignored, so only full presses act.
        if (value < 1.0F) {
            return;
        }

        if (action == KeyAction.ACTION) {
            preview.next();
            return;
        }

        if (action == KeyAction.RETURN) {
            // Breeds the current game's next generation before advancing, so the preview moves on
            // from the bred state.
            ShapeGenerator.getCurrentGame().nextGeneration();
            preview.next();
            return;
        }

        GameLoop.getInstance().popLevel();
    }

    @Override
    public final void onMouseButton() {
    }
}
