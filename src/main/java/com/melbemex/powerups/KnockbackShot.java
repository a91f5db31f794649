package com.melbemex.powerups;

import com.melbemex.actor.BaseActor;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.UpgradeType;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector3;
import com.game.engine.Vec3;

final class KnockbackShot extends UpgradeBase {
    /**
     * One vector is reused for every hit and handed by reference to each KnockbackEffect.
     */
    private final Vector3 vector = new Vector3();
    public KnockbackShot() {
        putUpgrade(UpgradeType.SHOT_SPEED, new Vec3(0f, 0.3f, 0f));
    }

    @Override
    public final float getCooldown() {
        return 0;
    }

    @Override
    public final Pair getTarget() {
        return null;
    }

    /**
     * Apply a hit effect to a target if needed
     */
    @Override
    public final void onHit(BaseActor target, boolean success) {
        // Only targets the shot may hit (success) are pushed.
        if (success) {
            // Impulse is owner velocity times owner damage over target max health. For example,
            // velocity (2,0,0), damage 0.5 and max health 10 give (0.1,0,0).
            vector.setFrom(owner.getVelocity()).scale(owner.getDamage() / target.getMaxHealth());
            target.addComponent(new KnockbackEffect(vector));
        }
    }
}
