package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.menu.widget.AnimatedLabel;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.game.engine.GameLoop;
import com.game.engine.Stage;

/**
 * Game-over screen, which replaces the game after the player died. It reveals its lines one at a
 * time in ErrorScreen's style, then pops back to the main menu beneath it; ESCAPE or ACTION leaves
 * at once.
 */
public final class CrashScreen extends Stage implements InputListener {
    private AnimatedLabel[] lines;
    private Vector3 offset = new Vector3();

    /**
     * Entry i is the elapsed time at which line i starts; the extra last entry is the time to
     * leave.
     */
    private static float[] stepTimes = new float[]{ 0f, 1f, 2f, 5f };

    private int step = 0;

    public CrashScreen() {
        super(DisplayManager.width, DisplayManager.height, 192);

        addUpdater(FloorEffect.getInstance());

        lines = new AnimatedLabel[] {
                new AnimatedLabel(new Vector3(10f, 0f), "Simulation terminated"),
                new AnimatedLabel(new Vector3(10f, 20f), "The test subject has been destroyed"),
                new AnimatedLabel(new Vector3(10f, 60f), "Returning to main menu...")
        };
        for(AnimatedLabel l : lines) {
            addEntity(l);
            l.startAnimation(false);
        }

        // Backdrop focus and light as in ErrorScreen.
        offset.setXY(DisplayManager.width / 1.33f, DisplayManager.height / 1.33f);
        ScreenBackdrop backdrop = new ScreenBackdrop();
        backdrop.setFocus(offset);
        offset.setXY(-100f, 150f);
        addEntity(backdrop);

        getInputHandler().addValueListeners(this, KeyAction.ESCAPE, KeyAction.ACTION);
    }

    @Override
    protected final void prepareFrame(RenderState rs) {
        gravity.setXY(rs.getWidth() / 2.25f, 250.0f);

        rs.setLightPosition(1, offset);
        super.prepareFrame(rs);
    }

    @Override
    public final void update(float seconds) {
        // reveal one line per step time, then leave
        if(getTimeElapsed() > stepTimes[step]) {
            if(step < lines.length) {
                lines[step++].startAnimation(true);
            } else {
                GameLoop.getInstance().popLevel();
            }
        }

        super.update(seconds);
    }

    @Override
    public final void onKey(KeyAction action, float value) {
        // Only a full press acts.
        if (value < 1.0F) {
            return;
        }

        GameLoop.getInstance().popLevel();
    }

    @Override
    public final void reset() {
    }
}
