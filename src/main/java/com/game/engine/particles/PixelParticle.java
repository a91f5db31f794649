/*
 * Particle for one image pixel: setup copies the pixel colour, places it at its rotated grid cell
 * relative to a given position, and picks a random delay. Update counts the delay down, then
 * lowers alpha by elapsed time. Render skips the particle once alpha reaches zero, otherwise
 * drawing a shared "pixel" model tinted, rotated and scaled by zoom.
 */
package com.game.engine.particles;

import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.RenderTarget;
import com.a.a.util.MathUtil;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

final class PixelParticle extends Particle {
    private float fadeDelay;
    private float rotation;
    private float zoom;

    private ColorF tint = new ColorF(ColorF.TRANSPARENT);
    private RealModel sprite = AssetManager.getModel("pixel");

    @Override
    public final void render(RenderState state) {
        // Fully faded or transparent-source pixels are skipped entirely instead of drawing an
        // invisible quad.
        if (tint.alpha <= 0.0F) {
            return;
        }
        state.push();
        state.setColor(tint);
        state.translate(position.x, position.y, position.z);
        state.rotateAround(rotation, Vector3.UNIT_Z);
        state.uniformScale(zoom);
        sprite.render(state);
        state.pop();
    }

    public final void setup(RenderTarget target, float angle, float zoom, int i, Vector2 position) {
        // Row-major index: with width 10, i = 23 gives x = 3, y = 2.
        final int x = i % target.getWidth();
        final int y = i / target.getWidth();
        
        this.tint.setFromArray(target.getData()[y][x]);
        final Vector3 v3 = gridPosition(x, y, target.getWidth(), target.getHeight(), zoom);
        // degrees to radians
        v3.rotate(Vector3.UNIT_Z, angle * 0.017453292F);
        
        this.rotation = angle;
        this.zoom = zoom;
        // Resetting position from the argument is needed because pooled particles are reused and
        // still hold their previous location.
        this.position.setFrom(position);
        this.position.add(v3);
        this.position.addZ(0.0F, 0.0F, -3.0F);
        // random delay before the pixel starts fading out
        this.fadeDelay = MathUtil.nextFloat();
    }

    @Override
    public final void update(float deltaSeconds) {
        super.update(deltaSeconds);
        this.fadeDelay -= deltaSeconds;
        if (this.fadeDelay <= 0.0F) {
            // Alpha falls by one per second once the delay expires; a pixel with alpha 1 and delay
            // 0.4 reaches zero at 1.4 s, past the 1.2 s effect lifetime.
            this.tint.alpha -= deltaSeconds;
        }
    }
}
