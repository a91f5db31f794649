/*
 * Builds a stage with a 1000 by 1000 backdrop set to clear depth and a PreviewScreen at the
 * origin. ACTION, RETURN and ESCAPE are bound to a TitleInputListener that drives that preview.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.level.Backdrop;
import com.game.engine.Stage;

public final class TitleScene extends Stage {

    public static final Supplier FACTORY = new TitleSceneFactory();

    private TitleScene() {
        super(DisplayManager.width, DisplayManager.height, 192);

        Backdrop backdrop = new Backdrop(new Vector3(), 1000f, 1000f);
        backdrop.enableDepthClear(true);
        addEntity(backdrop);

        final PreviewScreen ps = new PreviewScreen(new Vector3(0f, 0f, 0f));
        addEntity(ps);

        // The camera center is offset 50 in y from the preview at the origin.
        center.setXY(0f, 50f);

        final TitleInputListener listener = new TitleInputListener(this, ps);

        getInputHandler().addValueListeners(listener, KeyAction.ACTION, KeyAction.RETURN, KeyAction.ESCAPE);
    }

    TitleScene(final byte b) {
        this();
    }
}
