package com.melbemex.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.shots.Projectile;
import com.game.engine.PhysicsBody;
import com.game.engine.Vec3Converter;
import com.a.a.vector.Pair;

/**
 * Behaviour added to a Projectile. Implementations here read the owner in update, so setOwner must
 * run before the first update.
 */
public interface Upgrade extends Vec3Converter
{
	/**
	 * Binds to a world.
	 * @param world The world to bind to.
	 */
	void bindWorld(PhysicsBody world);

	/**
	 * Called when the projectile hits something.
	 * @param onHit The entity hit.
	 * @param success Whether the hit succeeded.
	 */
	void onHit(BaseActor hit, boolean success);

	/**
	 * Sets the entity to whom the upgrades are applied.
	 * @param owner The entity to whom the upgrades are applied.
	 */
	void setOwner(Projectile owner);

	/**
	 * Updates the upgrade.
	 * @param delta Seconds since last update.
	 */
	void update(float delta);

	/**
	 * Returns the cooldown differential.
	 * @return The cooldown differential.
	 */
	float getCooldown();

	/**
	 * Returns the target differential.
	 * @return The target differential.
	 */
	Pair getTarget();
}
