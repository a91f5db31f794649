package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Pickup that equips the weapon with OverdriveEffect upgrades through a shared factory. It has no
 * weapon action.
 */
public class OverdrivePowerup extends WeaponPickupEntity {

    /**
     * Shared across pickups; each get call builds a new OverdriveEffect.
     */
    private static Supplier factory = new OverdriveFactory();

    /**
     * Create an overdrive pickup at the specified position
     * @param position
     */
    public OverdrivePowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/overdrive"));
    }

    /**
     * Do not instantly apply any weapon action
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
        return "Overdrive";
    }

    /**
     * No level listener is attached on pickup.
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Provide an overdrive effect as a hitbox
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }

}
