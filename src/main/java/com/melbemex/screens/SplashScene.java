/*
 * Shows a ControllerHint for four seconds with a fade in and out, then pushes the loading screen.
 * render sets up and finishes the frame itself and draws the hint under a color whose brightness
 * follows elapsed. update advances elapsed and the hint, and calls onEscape when time is up or
 * skipIntro is set.
 */
package com.melbemex.screens;

import com.a.a.util.DebugFlags;
import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.game.engine.GameLoop;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;

public final class SplashScene extends EscapeScreen {
    private float elapsed = 0.0f;
    private Vector3 lightPosition = new Vector3(-100f, -100f);
    private ControllerHint hat;

    public static final Supplier FACTORY = new SplashSceneFactory();

    @Override
    public final void render(RenderState rs) {
        rs.setTranslation(Vector3.ZERO);
        DisplayManager.prepareFrame(rs);

        beginFrame(rs);
        rs.loadIdentity();

        rs.setLightPosition(1, lightPosition);

        rs.push();
        rs.setShader(DisplayManager.materialTextureNoLightShader);
        rs.translate(0f, -50f, 0f);
        // fade in during the first second, fade out during the last
        if (elapsed >= 1f) {
            if(elapsed > 3f) {
                // Example: at 3.5 seconds s is 0.5. It reaches 0 at 4 seconds, which is when
                // update leaves.
                float s = 4f - elapsed;
                rs.setColorComponents(s, s, s, 1.0f);
            } else rs.setColor(ColorF.WHITE);
        } else {
            rs.setColorComponents(elapsed, elapsed, elapsed, 1.0f);
        }
        hat.render(rs);
        rs.pop();

        renderDrawers(rs);
        DisplayManager.renderFrame(rs);
    }

    @Override
    protected final void onEscape() {
        GameLoop.getInstance().pushLevel(LoadingScreen.factory);
    }

    @Override
    public final void update(float seconds) {
        elapsed += seconds;
        hat.update(seconds);

        // Goes to the loading screen after 4 seconds, or at once when skipIntro is set.
        if (elapsed > 4.0f || DebugFlags.skipIntro) onEscape();
    }

    public SplashScene() {
        super();
        hat = new ControllerHint(new Vector3());
    }
}
