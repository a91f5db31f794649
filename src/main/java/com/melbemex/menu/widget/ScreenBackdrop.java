package com.melbemex.menu.widget;

import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import org.lwjgl.opengl.GL11;

/**
 * Full-screen quad drawn behind the main menu.
 */
public final class ScreenBackdrop extends PhysicsBody {
    /**
     * Position handed to the renderer as light 1.
     */
    private Vector3 lightPosition = new Vector3();

    /**
     * Whether to clear the depth buffer after rendering.
     */
    private boolean clearDepth = false;

    /**
     * Point the quad is centred on; the stage's center until setAnchor is called.
     */
    private Vector2 anchor = null;

    /**
     * Created at the origin, because render places the quad from the stage's center every
     * frame.
     */
    public ScreenBackdrop() {
        super(0f, 0f);
    }

    @Override
    public void update(final float delta) {
        // Do nothing
    }

    @Override
    public void render(final RenderState state) {
        final float width = state.getWidth();
        state.push();
        state.setLightPosition(1, this.lightPosition);
        FloorEffect.getInstance().bindFloor(state);
        final Vector2 focus = this.anchor != null ? this.anchor : this.getStage().center;
        // Centers the quad on the focus point, since 332 is half of 664; with width 1280
        // the left edge sits at focus.x - 640.
        state.translate(focus.getX() - width / 2f, focus.getY() - 332f, 0f);
        GlUtil.drawQuadAt(state, width, 664f);
        // Popped before the optional depth clear, so the light and translation stay local to the
        // backdrop.
        state.pop();
        // Clear the depth buffer
        if (this.clearDepth) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        }
        this.moving = false;
    }

    /**
     * Centres the quad on the given point from now on.
     */
    public void setAnchor(final Vector2 anchor) {
        this.anchor = anchor;
    }

    /**
     * Copies the given position into the light position.
     */
    public void setLightPosition(final Vector2 focus) {
        // Only x and y come from the focus; the light's z is whatever was set before.
        this.lightPosition.setFrom(focus);
    }

    /**
     * Sets the light position to the fixed offset (-750, -50, 0); the arguments are ignored.
     *
     * @param x ignored.
     * @param y ignored.
     * @param backdropDepth ignored.
     */
    public void setBackgroundOffset(final float x, final float y, final float backdropDepth) {
        this.lightPosition.set(-750, -50, 0f);
    }

    /**
     * Turns on clearing of the depth buffer after the backdrop is drawn; the argument is ignored.
     */
    public void enableClear(final boolean enableClear) {
        clearDepth = true;
    }
}
