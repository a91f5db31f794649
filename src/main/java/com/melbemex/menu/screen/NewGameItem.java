/*
 * Menu button that resets the current game, then picks a screen factory based on the game loop's
 * input poller: splash scene, loading screen or keyboard hint screen.
 */
package com.melbemex.menu.screen;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.screens.KeyboardHintScreen;
import com.melbemex.screens.LoadingScreen;
import com.melbemex.screens.SplashScene;
import com.melbemex.menu.item.ScreenButton;
import com.melbemex.implementation.controls.InputSelector;
import com.game.engine.GameLoop;
import com.a.a.util.Supplier;

/**
 * Menu item that starts a new game.
 */
final class NewGameItem extends ScreenButton {
    NewGameItem(final MainMenuScreen screen, final String string) {
        super(string);
    }

    @Override
    protected final Supplier targetScreen() {
        // Reset the state of the current game.
        ShapeGenerator.resetCurrentGame();

        // Any poller that is not an input selector, null included, gets the splash scene.
        if (!(GameLoop.getInstance().getInputPoller() instanceof InputSelector)) {
            return SplashScene.FACTORY;
        }

        final InputSelector selector = (InputSelector) GameLoop.getInstance().getInputPoller();
        // Controller handlers skip the keyboard hint and go straight to loading.
        if (selector.isControllerHandler()) {
            return LoadingScreen.factory;
        }

        return KeyboardHintScreen.factory;
    }
}
