package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Stackable;
import com.melbemex.effect.UpgradeType;
import com.melbemex.effect.UpgradeBase;
import com.game.engine.Vec3;

public final class QuantizationEffect extends UpgradeBase implements Stackable {
    private Vector3 lastVelocity = new Vector3();
    private Vector3 stepVector = new Vector3();
    private float stepLength = 0.1f;
    /**
     * Starts full, so the first update with a positive deltaT already takes one step.
     */
    private float accumulator = stepLength;
    private Vector3 offset = new Vector3();
    public QuantizationEffect() {
        putUpgrade(UpgradeType.DAMAGE, new Vec3(0, 0.2f, 0));
    }
    /**
     * Return no valid target sprite
     */
    @Override
    public final Pair getTarget() {
        return null;
    }

    /**
     * Override cooldown to 0, and leave the rest of the parent's properties intact
     */
    @Override
    public final float getCooldown() {
        return 0f;
    }

    /**
     * Undo this frame's movement and instead move the owner in discrete steps
     */
    @Override
    public final void update(float deltaT) {
        // Holds the current velocity, read before the position changes.
        lastVelocity.setFrom(owner.getVelocity());
        // Cancels this frame's movement by moving back velocity times deltaT.
        owner.addPosition(offset.setFrom(owner.getVelocity()).scale(-deltaT));
        accumulator += deltaT;
        // One step of velocity times stepLength per full stepLength of time. From an empty
        // accumulator, stepLength 0.1 and deltaT 0.25 give two steps, leaving 0.05.
        while (accumulator > stepLength) {
            accumulator -= stepLength;
            stepVector.setZero().addScaled(lastVelocity, stepLength);
            owner.addPosition(stepVector);
        }
    }

    @Override
    public final void stack() {
        // Each stack doubles the step length (0.1, 0.2, 0.4), so steps grow longer and come less
        // often.
        stepLength *= 2;
    }
}
