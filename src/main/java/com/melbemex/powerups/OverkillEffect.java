package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Upgrade;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.shots.Explosion;
import com.melbemex.shots.Shot;

import java.util.ArrayList;
import java.util.List;

/**
 * An upgrade which, when a target's health drops below zero, spawns an explosion carrying the owner's other upgrades
 */
public final class OverkillEffect extends UpgradeBase {
    /**
     * Overkill adds no cooldown
     */
    @Override
    public final float getCooldown() {
        return 0;
    }

    /**
     * Overkill provides no target sprite
     */
    @Override
    public final Pair getTarget() {
        return null;
    }

    /**
     * On hit, set the owner's damage to the amount of overkill
     */
    @Override
    public final void onHit(BaseActor target, boolean success) {
        float damage;
        // Damage is how far health fell below zero, so health -3 gives 3. Zero or positive health
        // does nothing.
        if ((damage = -target.getHealth()) > 0f) {
            // Set damage to the negative of the target's health
            owner.setDamage(damage);


            List upgrades = owner.getUpgrades();
            List stripped = new ArrayList();
            Shot explosion;
            // OverkillEffect upgrades are left out of the list the explosion receives, so the
            // explosion does not carry overkill itself.
            for (Object u : upgrades) {
                // Every element of getUpgrades must be an Upgrade, or this cast throws
                // ClassCastException.
                if (!((Upgrade)u instanceof OverkillEffect)) {
                    stripped.add(u);
                }
            }
            explosion = new Explosion(owner.getPosition(), stripped);
            explosion.setWeapon(owner.getWeapon());
            // The explosion takes the same overkill amount that was set as the owner's damage.
            explosion.setDamage(damage);
            // Added to the target's stage, not the owner's.
            target.getStage().addEntity(explosion);
        }

    }
}
