package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.actor.Player;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

    /**
     * This powerup increases the player's maximum health and heals them
     */
public class RedPillPowerup extends WeaponPickupEntity {
    /**
     * Create a red pill pickup at the given position, using the red pill model.
     */
    public RedPillPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/redpill"));
    }

	/**
	 * Do not support a custom weapon action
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
        return "Red Pill";
    }

	/**
	 * Return no sound effect
	 */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

	/**
	 * Return no hitbox, as this pickup does not operate through a weapon mechanic
	 */
    @Override
    protected final Supplier getHitBox() {
        // Null, as the bonus comes only from applyEffect.
        return null;
    }

	/**
	 * Apply the red pill effect:
	 *  - increase player's maximum health by 2
	 *  - heal the player by 2
	 * @param player
	 */
    @Override
    protected final void applyEffect(Player player) {
        // The base pickup behaviour runs first, then the bonus.
        super.applyEffect(player);
        // Max health is raised before the heal. For example, a max of 10 becomes 12, then heal(2)
        // follows.
        player.setMaxHealth(player.getMaxHealth() + 2.0f);
        player.heal(2.0f);
    }
}
