package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Pickup that equips the weapon with KnockbackShot upgrades. It has no weapon action and no level
 * listener.
 */
public class KnockbackPowerup extends WeaponPickupEntity {
    /* factory instance */
    private static Supplier factory = new KnockbackFactory();

    /**
     * Construct a new knockback pickup at the given position
     * @param position
     */
    public KnockbackPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/knockback"));
    }

    /**
     * Provide no weapon action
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
        return "actio & reactio";
    }

    /**
     * Provide no sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Provide the KnockbackShot factory as a weapon hitbox
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
