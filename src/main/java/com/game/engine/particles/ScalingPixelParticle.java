/*
 * Particle for one image pixel that shrinks as its life, which starts at the pixel's alpha, runs
 * down. Its velocity starts as its outward grid offset and then grows and swirls each update.
 * Render draws a tinted "pixel" model scaled by baseScale times remaining life.
 */
package com.game.engine.particles;

import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.RenderTarget;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

final class ScalingPixelParticle extends Particle {
    private ColorF tint = new ColorF(ColorF.TRANSPARENT);
    private RealModel sprite = AssetManager.getModel("pixel");
    private float life;
    private float baseScale;

    @Override
    public final void render(RenderState state) {
        // Pixels with zero alpha start with no life and are never drawn.
        if (life <= 0) {
            return;
        }
        // Simplifies to baseScale * life; baseScale 2 and life 0.75 give 1.5.
        final float scale = baseScale - baseScale * (1.0F - life);
        state.push();
        
        state.setColor(tint);
        state.translate(position.x, position.y, position.z);
        state.scale(scale, scale, scale);
        sprite.render(state);
        
        state.pop();
    }

    public final void setup(RenderTarget target, float angle, int i, Vector2 position, float zoom) {
        final int x = i % target.getWidth();
        final int y = i / target.getWidth();

        tint.setFromArray(target.getData()[y][x]);
        life = tint.alpha;
        baseScale = zoom;
        
        final Vector3 v3 = gridPosition(x, y, target.getWidth(), target.getHeight(), zoom);
        // degrees to radians
        v3.rotate(Vector3.UNIT_Z, angle * 0.017453292F);
        
        this.position.setFrom(position);
        this.position.add(v3);
        this.position.addZ(0.0F, 0.0F, -5.0F);
        
        // Velocity points from the grid centre to this cell, so pixels fly outward, and ones
        // farther from the centre move faster.
        velocity = v3.copy().scale(1.0F);
    }

    @Override
    public final void update(float deltaSeconds) {
    	life -= deltaSeconds;
    	// Adds velocity times dt to itself, so speed grows by about that fraction each step;
    	// truncate then limits the length to 5000.
    	velocity.addScaled(velocity, deltaSeconds);
    	// Turns the velocity about z by 1.2π radians per second (216 degrees), curling the outward
    	// paths into spirals.
    	velocity.rotate(Vector3.UNIT_Z, deltaSeconds * 3.1415927F * 1.2F);
    	velocity.truncate(5000.0F);
        
        // Runs after the velocity change, so the position moves with this step's new velocity.
        super.update(deltaSeconds);
    }
}
