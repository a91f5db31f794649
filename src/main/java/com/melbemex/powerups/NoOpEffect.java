package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Upgrade;
import com.melbemex.shots.Projectile;
import com.game.engine.PhysicsBody;
import com.game.engine.ReadableVec3;

/**
 * NoOpEffect is a singleton upgrade which never modifies its parent and has a null sprite
 */
public final class NoOpEffect implements Upgrade {
	/**
	 * NoOpEffect overrides cooldown to provide no change
	 */
	@Override
	public final float getCooldown() {
		// Implements Upgrade directly instead of extending UpgradeBase, so it keeps no owner and
		// one instance can serve all weapons.
		return 0;
	}

	/**
	 * NoOpEffect provides no sprite
	 */
	@Override
	public final Pair getTarget() {
		return null;
	}

	/**
	 * NoOp provides no value
	 */
	@Override
	public final ReadableVec3 convert(Object value) {
		// Returns null for every value, so callers of convert must handle null.
		return null;
	}

	/**
	 * NoOp does not update
	 */
	@Override
	public final void update(float deltaTime) {

	}

	/**
	 * NoOp does not update its owner
	 */
	@Override
	public final void setOwner(Projectile projectile) {

	}

	/**
	 * NoOp ignores the physics body
	 */
	@Override
	public final void bindWorld(PhysicsBody world) {

	}

	/**
	 * NoOp performs no action on hit
	 */
	@Override
	public final void onHit(BaseActor target, boolean success) {

	}
}
