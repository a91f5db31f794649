/*
 * Draws shadows from ShadowCaster bodies near the player into the back framebuffer, then lays them
 * at half strength over a copy of the scene. The copy is drawn into the world renderer and blitted
 * back to the framebuffer. Every push is matched by a pop, so the caller's render state comes back
 * unchanged. The public static flag shadowEnabled switches the whole pass off.
 */
package com.melbemex.implementation.effects;

import static org.lwjgl.opengl.GL11.*;

import com.a.a.util.Function;
import com.a.a.vector.KeyIterator;
import com.a.a.vector.PooledHandle;
import com.melbemex.actor.Player;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.level.ShapeGenerator;
import com.game.engine.GameLoop;
import com.game.engine.PhysicsBody;
import com.game.engine.Stage;

public final class ShadowEffect implements Effect {

    private static final Function shadowFilter = new ShadowFilter();

    public static boolean shadowEnabled = true;

    private final ShadowPass shadowPass = new ShadowPass();

    @Override
    public final void update(float delta) {
    }

    @Override
    public final void render(RenderState renderState) {

        // onUpdate runs before the enabled check, so it is called even when shadows are off.
        DisplayManager.onUpdate();

        if (!shadowEnabled) {
            return;
        }

        renderState.push();

        // do the ambient shadow
        shadowPass.copyFrom(renderState);
        // ShadowPass ignores setShader, so bodies rendering into it cannot replace the shadow
        // shader.
        shadowPass.forceShader(DisplayManager.shadowShader);

        renderState.invalidate();

        // draw shadows
        DisplayManager.getBackFramebuffer().bind();
        DisplayManager.getBackFramebuffer().clear();

        Stage stage = GameLoop.getInstance().getCurrentLevel();

        Player player = ShapeGenerator.getCurrentGame().getPlayer();

        // ShadowFilter keeps only ShadowCaster bodies.
        PooledHandle<KeyIterator<PhysicsBody>> iterator = stage.getGrid().queryFilteredNear(shadowFilter, player.getPosition(), Stage.cellSize);

        while (iterator.getElement().hasNext()) {
            iterator.getElement().next().render(shadowPass);
        }

        // The pooled handle is released only after iteration ends and must not be used afterwards.
        iterator.release();

        // apply shadows to the framebuffer
        shadowPass.setColorComponents(1.0f, 1.0f, 1.0f, 1.0f);
        DisplayManager.onUpdate();
        {
            renderState.push();

            float shadowStrength = 0.5f;

            renderState.setShader(DisplayManager.blurShader);
            {
                renderState.push();

                // This inner shader replaces the blur shader for all draws up to the inner pop.
                renderState.setShader(DisplayManager.materialTextureNoLightShader);
                DisplayManager.getWorldRenderer().bind();

                glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                glClear(GL_COLOR_BUFFER_BIT);

                float offsetZ = -0.1f;
                float x = renderState.getTranslation().getX() - (renderState.getWidth() / 2.0f);
                float y = renderState.getTranslation().getY();
                // Together with the next two lines this shifts x left by half the width and moves
                // y by −332 then +664. The final scale flips the copy vertically.
                renderState.translate(x, y - 332.0f, offsetZ);
                renderState.translate(0.0f, 664.0f, 0.0f);
                renderState.scale(1.0f, -1.0f, 1.0f);
                // Depth testing is off only for the blit, so the -0.1 depth offset cannot cause
                // the copy to be rejected.
                glDisable(GL_DEPTH_TEST);
                DisplayManager.getFramebuffer().blit(renderState, DisplayManager.getWorldRenderer());
                glEnable(GL_DEPTH_TEST);

                // The shadows drawn into the back framebuffer are laid over the copy at alpha 0.5,
                // and the result is blitted back to the framebuffer.
                renderState.setColorComponents(1.0f, 1.0f, 1.0f, shadowStrength);
                DisplayManager.getBackFramebuffer().drawTexture(renderState);
                DisplayManager.getWorldRenderer().blit(renderState, DisplayManager.getFramebuffer());

                renderState.pop();
            }

            renderState.pop();
        }

        renderState.pop();
        DisplayManager.onUpdate();
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final String toString() {
        return "ShadowEffectShader";
    }
}
