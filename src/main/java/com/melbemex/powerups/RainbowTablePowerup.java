package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * This powerup hands out a shared no-op upgrade
 */
public class RainbowTablePowerup extends WeaponPickupEntity {
    /**
     * Shared no-op upgrade instance
     */
    static final NoOpEffect noOpEffect = new NoOpEffect();
    /**
     * Every get returns the same noOpEffect, so all weapons share one upgrade instance.
     */
    private static final Supplier factory = new RainbowTableFactory();

    /**
     * Construct a new RainbowTablePowerup at the given position
     * @param position
     */
    public RainbowTablePowerup(Vector3 position) {
        // Create a rainbow table pickup at the given position.
        super(position, (SizedSprite) AssetManager.getModel("powerups/rainbowtable"));
    }

    /**
     * Provide no weapon action
     */
    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    /**
     * Attach the string 'somewhere over the rainbow' to the player
     */
    @Override
    public final String getName() {
        return "somewhere over the rainbow";
    }

    /**
     * Provide no sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Provide the shared no-op upgrade factory as a hitbox
     */
    @Override
    protected final Supplier getHitBox() {
        // Handing out one shared instance works because NoOpEffect has no fields to keep apart.
        return factory;
    }
}
