/*
 * Builds a tall stage of labels and logos stacked along y and moves the camera center up through
 * them over time. The center starts at y -500 and scrolls at a fixed speed until 3000. After that
 * it slows and stops near 3300, where the last label sits. update also counts its own elapsed
 * time. Both update and the input listener go through the static proceed, which decides where to
 * go next.
 */
package com.melbemex.screens;

import com.game.engine.achievement.AchievementManager;
import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.widget.AnimatedLabel;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.game.engine.GameLoop;
import com.game.engine.Stage;

/**
 * Scrolling credits with center as the camera. It leaves after 25 seconds or on ESCAPE or BACK.
 */
public final class CreditsScene extends Stage {
    private ScreenBackdrop backdrop = new ScreenBackdrop();
    /**
     * Only y is non-zero: 200 units per second, multiplied by the frame time in update.
     */
    private Vector3 scrollSpeed = new Vector3(0f, 200f);
    private float elapsed = 0f;

    public static final Supplier FACTORY = new CreditsSceneFactory();

    @Override
    public final void update(float seconds) {
        // scroll at full speed, then ease out towards the end position
        if (center.y < 3000f) {
            // From the start at -500, this full-speed phase lasts 3500 / 200 = 17.5 seconds.
            center.addScaled(scrollSpeed, seconds);
        } else {
            // Example: at y 3075, v is 0.75 and the step is scaled by about 0.87, or about 173
            // units per second. Movement stops once y is within about 0.3 of 3300. A negative v,
            // from going past 3300, also stops it and keeps sqrt away from negative input.
            float v = (3300f - center.y) / 300f;
            if (v > 0.001f) {
                center.addScaled(scrollSpeed, seconds * (float) Math.sqrt(v));
            }
        }
        super.update(seconds);

        elapsed += seconds;
        // elapsed is counted apart from the scroll, so the exit time does not depend on where the
        // scroll ended.
        if (elapsed > 25f) {
            proceed();
        }
    }

    private CreditsScene() {
        super(DisplayManager.width, 10000, 192);

        addUpdater(FloorEffect.getInstance());
        addEntity(backdrop);

        // The camera starts 500 below the first entity at y 0, so the credits scroll into view.
        center.setXY(0f, -500f);

        getInputHandler().addValueListeners(
                new CreditsInputListener(this),
                KeyAction.ESCAPE, KeyAction.BACK
        );

        // Entities are placed by y in the order the rising center reaches them. The final label at
        // 3300 matches the point where the scroll stops.
        addEntity(new HatPixel(new Vector3(0f, 0f)));

        addEntity(new AnimatedLabel(new Vector3(0f, 300f), "presents", true).setDuration(4f));
        addEntity(new TitleLogo(new Vector3(0f, 600f)));

        addEntity(new AnimatedLabel(new Vector3(0f, 1000f), "powered by", true).setDuration(4f));
        addEntity(new IntroLogo(new Vector3(0f, 1400f)));
        addEntity(new AnimatedLabel(new Vector3(0f, 1700f), "Top Hat Engine", true).setDuration(4f));

        addEntity(new AnimatedLabel(new Vector3(0f, 2000f), "a nifty game\n\ncreated by\n\nthe Example Studio team", true).setDuration(2f));
        addEntity(new AnimatedLabel(new Vector3(0f, 2140f), "Alex Marlow     Jamie Fenwick", true).setDuration(2f));

        addEntity(new AnimatedLabel(new Vector3(0f, 2200f), "with contributions from", true).setDuration(2f));
        addEntity(new AnimatedLabel(new Vector3(0f, 2240f), "Chris Dalton     Robin Ashby", true).setDuration(2f));

        addEntity(new AnimatedLabel(new Vector3(0f, 2600f), "technologies used", true).setDuration(2f));
        addEntity(new AnimatedLabel(new Vector3(0f, 2660f), "LWJGL\nhttp://lwjgl.org", true).setDuration(2f));
        addEntity(new AnimatedLabel(new Vector3(0f, 2760f), "J-Ogg\nhttp://www.j-ogg.de", true).setDuration(2f));
        addEntity(new AnimatedLabel(new Vector3(0f, 2860f), "EJML\nhttp://ejml.org/", true).setDuration(2f));

        addEntity(new AnimatedLabel(new Vector3(0f, 3300f), "www.studio.example", true).setDuration(3f));

        AchievementManager.flushNotifications(this);
    }

    @Override
    protected final void prepareFrame(RenderState rs) {
        // Light 1 and the backdrop's anchor and light follow the camera center each frame, so the
        // backdrop moves with the scroll.
        rs.setLightPosition(1, center);

        backdrop.setAnchor(center);
        backdrop.setLightPosition(center);

        super.prepareFrame(rs);
    }

    /**
     * If GameLoop reports a current level, this pops a level. Otherwise it pushes the main menu.
     * It is static so the input listener can call it without holding the scene.
     */
    static void proceed() {
        if (GameLoop.getInstance().getCurrentLevel() != null) {
            GameLoop.getInstance().popLevel();
        } else {
            GameLoop.getInstance().pushLevel(MainMenuScreen.FACTORY);
        }
    }

    /**
     * Lets CreditsSceneFactory build the scene, since the no-argument constructor is private.
     */
    CreditsScene(byte b) {
        this();
    }
}
