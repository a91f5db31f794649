package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Overclock shot speed and reload time, with no damage bonus
 */
public class OverclockPowerup extends WeaponPickupEntity {
    /**
     * Shared factory instance
     */
    private static Supplier factory = new OverclockFactory();

    /**
     * Create an overclock pickup at the specified position
     * @param position
     */
    public OverclockPowerup(Vector3 position) {
        // Create an overclock pickup at the given position, using the overclock model.
        super(position, (SizedSprite) AssetManager.getModel("powerups/overclock"));
    }

    /**
     * Do not apply any weapon action for overclock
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
        // The line break splits the name into two lines.
        return "Oh dear! Oh dear!\nI shall be too late!";
    }

    /**
     * Provide a level listener to increase speed
     */
    @Override
    protected final PlayerState getSoundEffect() {
        // A new OverclockBehavior is made per call, because each instance holds the speed saved in
        // onBegin for its own onEnd.
        return new OverclockBehavior();
    }

    /**
     * Return the factory instance as a Player hit-box
     */
    @Override
    protected final Supplier getHitBox() {
        // Shared factory; each get yields a new OverclockEffect.
        return factory;
    }

}
