/*
 * Weapon pickup that gives no weapon action and no hit-box supplier; getSoundEffect instead hands
 * out a new ScaleModifier bound to this pickup. Its drawn size comes from a random factor fixed
 * once per instance in the constructor.
 */
package com.melbemex.powerups;

import com.a.a.util.MathUtil;
import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class BananaPowerup extends WeaponPickupEntity {
    final float scale;
    public BananaPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/banana"));
        // The random draw is raised to the fourth power: a draw of 0.5 gives 1.05^4 ≈ 1.216, and a
        // draw of 0 gives exactly 1.
        scale = (float) Math.pow(1.0f + 0.1 * MathUtil.nextFloatSigned(), 4);
    }

    /**
     * Banana does not provide instant action on hit
     */
    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    /**
     * This Pickup attaches its name to the player
     */
    @Override
    public final String getName() {
        return "Banana for scale";
    }

    /**
     * Provide a player-scaling sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return new ScaleModifier(this);
    }

    @Override
    protected final Supplier getHitBox() {
        return null;
    }

    @Override
    protected final float getScale() {
        // A factor of 1.216 draws at about 2.13, and a factor of 1 at 1.75.
        return scale * 1.75f;
    }
}
