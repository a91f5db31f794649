package com.melbemex.screens;

import com.a.a.vector.Vector3;
import com.melbemex.menu.widget.AnimatedLabel;
import com.game.engine.GameLoop;

/**
 * Game-over screen, which replaces the game after the player died. It reveals its lines one at a
 * time as ErrorScreen does, then pops back to the main menu beneath it; ESCAPE or ACTION leaves at
 * once.
 */
public final class CrashScreen extends ErrorScreen {

    public CrashScreen() {
        super(new float[]{ 0f, 1f, 2f, 5f },
                new AnimatedLabel(new Vector3(10f, 0f), "Simulation terminated"),
                new AnimatedLabel(new Vector3(10f, 20f), "The test subject has been destroyed"),
                new AnimatedLabel(new Vector3(10f, 60f), "Returning to main menu..."));
    }

    @Override
    protected final void leave() {
        GameLoop.getInstance().popLevel();
    }
}
