package com.melbemex.menu.screen;

import com.melbemex.implementation.controls.KeyAction;
import com.cyrilor.InputListener;

/**
 * Forwards key presses to the active menu of the main menu screen.
 */
final class MenuInputListener implements InputListener {
    /**
     * Reference to the containing screen.
     */
    private MainMenuScreen screen;

    MenuInputListener(final MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    @Override
    public final void onMouseButton() {
        // Do nothing
    }

    /**
     * Passes the key as a menu action to the currently active menu.
     */
    @Override
    public final void onKey(final KeyAction key, final float value) {
        // Reset the idle timer on any button.
        this.screen.idleTime = 0f;

        // Only send the message on the activating press
        if (value < 1f) {
            return;
        }

        // Do nothing if there is no menu
        if (this.screen.menu == null) {
            return;
        }

        // 0 means no action; the menu ignores it
        int action = 0;

        // Several keys map to each direction.
        if (key == KeyAction.UP || key == KeyAction.UP1 || key == KeyAction.UP2) {
            action = MenuAction.UP_ACTION;
        } else if (key == KeyAction.DOWN || key == KeyAction.DOWN1 || key == KeyAction.DOWN2) {
            action = MenuAction.DOWN_ACTION;
        } else if (key == KeyAction.LEFT || key == KeyAction.LEFT1) {
            action = MenuAction.LEFT_ACTION;
        } else if (key == KeyAction.RIGHT || key == KeyAction.RIGHT1) {
            action = MenuAction.RIGHT_ACTION;
        } else if (key == KeyAction.ACTION || key == KeyAction.RETURN) {
            action = MenuAction.CONFIRM_ACTION;
        } else if (key == KeyAction.ESCAPE || key == KeyAction.BACK) {
            action = MenuAction.BACK_ACTION;
        }

        // Keys not mapped above pass 0.
        this.screen.menu.performAction(action);
    }
}
