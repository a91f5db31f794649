/*
 * Component that repeatedly freezes its owner actor and draws breakpoint markers around it. update
 * alternates between a one-second charging phase, in which the owner's time scale is divided by
 * 1000 and its velocity zeroed, and an idle phase that gets shorter as copies are stacked. render
 * draws one marker per copy at that copy's random offset, and highlights the copy whose turn it is
 * while charging.
 */
package com.melbemex.powerups;

import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.effect.EffectBase;
import com.melbemex.effect.Stackable;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;

import java.util.ArrayList;

final class BreakpointEffect extends EffectBase implements Stackable
{
    private static final SizedSprite[] sprites = {
        (SizedSprite) AssetManager.getModel("powerups/breakpoint"),
        (SizedSprite) AssetManager.getModel("powerups/breakpoint2")
    };

    /**
     * copies and spawnPoints grow together, one point per copy, and render relies on this when it
     * indexes spawnPoints by copy number.
     */
    private int copies = 1;
    private int activeIndex = 0;
    private boolean charging = false;
    /**
     * Starts at zero, so the first update enters the charging phase at once.
     */
    private float timer = 0.0f;

    private ArrayList spawnPoints = new ArrayList();

    BreakpointEffect()
    {
        addSpawnPoint();
    }

    private void addSpawnPoint()
    {
        // Each axis is a random value scaled by 24, shifted back by half the first sprite's size
        // so the sprite is centred on it; depth is fixed at -32.
        this.spawnPoints.add(new Vector3((24.0f * MathUtil.nextFloatSigned()) - sprites[0].getWidth() / 2.0f,
                (24.0f * MathUtil.nextFloatSigned()) - sprites[0].getHeight() / 2.0f,
                -32.0f));
    }

    @Override
    public final void stack()
    {
        this.copies++;
        // Zeroing the timer makes the next update switch phase at once; if a charge is under way,
        // that ends the freeze early.
        this.timer = 0.0f;

        addSpawnPoint();
    }

    @Override
    public final void update(float delta)
    {
        this.timer -= delta;
        if (this.timer <= 0) {
            if (!this.charging) {
                this.timer = 1.0f;
                this.charging = true;

                // Freeze the owner
                float oldScale = this.owner.getTimeScale();
                this.owner.setTimeScale(oldScale / 1000.0f);
                this.owner.setVelocity(0.0f, 0.0f);

                // Advance to the next copy to show as active.
                this.activeIndex = (this.activeIndex + 1) % this.copies;
            } else {
                // Idle length is 10 seconds split across copies: 2 copies give 5 s and 4 copies
                // give 2.5 s.
                this.timer = 10.0f / this.copies;
                this.charging = false;

                // Unfreeze the owner.
                float oldScale = this.owner.getTimeScale();
                // Multiplying by 1000 reverses the division made when the charge began, so the two
                // branches must stay paired.
                this.owner.setTimeScale(oldScale * 1000.0f);
                this.owner.setVelocity(0.0f, 0.0f);
            }
        }
    }

    @Override
    public final void render(RenderState state)
    {
        state.push();
        state.translateBy(this.owner.getPosition());

        for (int i = 0; i < this.copies; i++) {
            state.push();
            state.translateBy((Vector2) this.spawnPoints.get(i));

            // Draw either charged or not charged depending on the state of this particular copy.
            sprites[(this.charging && i == this.activeIndex) ? 0 : 1].render(state);
            state.pop();
        }

        state.pop();
    }
}
