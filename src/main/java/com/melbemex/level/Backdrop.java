package com.melbemex.level;

import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;

import org.lwjgl.opengl.GL11;

/**
 * A patch of the animated floor, width by height, centred on its position; the sized counterpart
 * of the menu's full-screen ScreenBackdrop.
 */
public final class Backdrop extends PhysicsBody {
    private final float width;
    private final float height;

    /**
     * Whether to clear the depth buffer after drawing, so everything drawn later lies in front.
     */
    private boolean clearDepth = false;

    public Backdrop(final Vector2 position, final float width, final float height) {
        super(position);
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(final RenderState state) {
        MathUtil.pushTime();
        state.push();
        FloorEffect.bindFloor(state);
        state.translate(getPosition().getX() - width / 2f, getPosition().getY() - height / 2f, 0f);
        GlUtil.drawQuadAt(state, width, height);
        state.pop();
        AchievementRegistry.accumulate(ProgressToken.FloorDrawTime, MathUtil.popElapsed());
        if (this.clearDepth) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        }
    }

    /**
     * Sets whether the depth buffer is cleared after the backdrop is drawn.
     */
    public void enableDepthClear(final boolean clear) {
        this.clearDepth = clear;
    }
}
