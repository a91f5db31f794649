package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Pickup that gives RgbEffect upgrades, which recolour each projectile and lower damage and reload
 * values.
 */
public class RgbPowerup extends WeaponPickupEntity {

    /**
     * Shared across pickups; each get builds a new RgbEffect.
     */
    private static Supplier factory = new RgbFactory();

    /**
     * Create an RGB pickup at the given position
     * @param position
     */
    public RgbPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/rgb"));
    }

    /**
     * Provide no instant weapon action
     */
    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    /**
     * Attach this pickup's name to the player
     */
    @Override
    public final String getName() {
        return "RedGreenBlue";
    }

    /**
     * Provide no level behavior
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Provide an RgbEffect as a hitbox
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }

    @Override
    protected final float getScale() {
        // Fixed at 8, the same size given to each sprite pair in RgbColorList.
        return 8.0f;
    }
}
