package com.melbemex.shots;

import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Upgrade;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.a.collision.CircleCollisionMask;
import com.a.a.util.Supplier;
import com.a.a.vector.KeyIterator;
import com.a.a.vector.Pair;
import com.a.a.vector.PooledHandle;
import com.a.a.vector.Vector3;
import java.util.ArrayList;

/**
 * A stationary shockwave that grows its particle ring and damages everything in range when it
 * expires.
 */
final class ShockwaveBullet extends Projectile {

	@Override
	public final void render(final RenderState gl) {}

	public ShockwaveBullet() {
		this.setVelocity(Vector3.ZERO);
		this.baseSize = 96;
		this.hitShape = new CircleCollisionMask(this.baseSize);
		this.lifetime = 0.25f;

		// Starts at 1 and gains each upgrade's getCooldown value. Hit diameter is 2 × sizeFactor ×
		// 96, so a factor of 1.5 gives 288. Upgrades are added after construction, so update sets
		// the size again from them.
		this.sizeFactor = 1;
		//for upgrades
		for (int i = 0; i < this.upgrades.size(); i++) {
			final Upgrade up = this.upgrades.get(i);
			this.sizeFactor += up.getCooldown();
		}
		this.hitShape.setSize(this.sizeFactor * this.baseSize * 2, this.sizeFactor * this.baseSize * 2);
		this.hitShape.setPosition(this.getPosition());
	}

	@Override
	public final void update(final float dt) {
		this.sizeFactor = 1;
		for (int i = 0; i < this.upgrades.size(); i++)
			this.sizeFactor += this.upgrades.get(i).getCooldown();
		this.hitShape.setSize(this.sizeFactor * this.baseSize * 2, this.sizeFactor * this.baseSize * 2);
		// Total life is 0.25, the same constant used for the ring growth below.
		this.lifetime -= dt;
		if (this.lifetime <= 0) {
			// Destruction here triggers the detonation block later in this same update.
			this.tryDestroy();
		}

		for (int i = 0; i < this.upgrades.size(); i++) {
			final Upgrade u = this.upgrades.get(i);
			u.update(dt);
		}
		// the last upgrade of the owner that has a sprite decides the trail look
		Upgrade newTarget = null;
		// Every supplier in the owner's listeners must yield an Upgrade.
		for (final Supplier listener : (ArrayList<Supplier>) this.weapon.getOwner().listeners) {
			final Upgrade upg = (Upgrade) listener.get();
			if (upg.getTarget() != null) newTarget = upg;
		}
		// Only works when fired by a PulsePattern, whose single emitter draws the particles.
		final PulseEmitter emitter = ((PulsePattern) (super.weapon)).emitter;
		// Emits 50 particles every update. The ring diameter grows with elapsed life: at lifetime
		// 0.125 it is half the hit width.
		for (int i = 0; i < 50; i++)
			emitter.emit(newTarget == null ? ShockwaveBullet.defaultSprite : newTarget.getTarget(), this.getPosition(), this.hitShape.getWidth()
					* (1 - this.lifetime / 0.25f));

		// Reset before the radius math below, so detonation always uses 96.
		this.baseSize = 96;
		if (this.isDestroyed()) {
			//detonation!!
			final PooledHandle handle = stage.getGrid().queryByType(
					BaseActor.class,
					this.getPosition(), 2);
			// Compared against a squared value, so this is the squared radius: 96² when sizeFactor
			// is 1.
			final float radiusToTest = this.sizeFactor * this.baseSize * this.sizeFactor * this.baseSize;
			for (; ((KeyIterator) handle.getElement()).hasNext();) {
				final BaseActor actor = (BaseActor) ((KeyIterator) handle.getElement()).next();
				final boolean hitActor = !actor.equals(this.getWeapon().getOwner());
				final float deltaSquare;
				if ((deltaSquare = actor.getPosition().distanceSquared(this.getPosition())) > radiusToTest) continue;
				if (hitActor) {
					// damage falls off with distance from the center
					final float radius = (float) Math.sqrt(radiusToTest) + 1;
					final float delta = (float) Math.sqrt(deltaSquare) + 1;
					// The factor runs from about 1 at the center to 0.5 at the edge. Squared, edge
					// damage is 0.25 of full damage.
					final float factor = (2 - delta / radius) / 2;
					actor.takeHit(this.weapon.getOwner(), this, this.damage * factor * factor);
				}
				//apply effect last
				for (int i = 0; i < this.upgrades.size(); i++) {
					final Upgrade u = this.upgrades.get(i);
					// Upgrade effects run for every actor in range, with hitActor passed through.
					u.onHit(actor, hitActor);
				}
			}
			// The pooled query result is handed back once iteration ends.
			handle.release();
		}
	}

	//defaultSprite is the default trail sprite

	private static Pair defaultSprite = new Pair(AssetManager.getModel("pixel"), 8.0f);

}
