/*
 * Stationary, short-lived hit area wrapped around the weapon's owner. launch zeroes its velocity
 * and gives it 0.1 seconds of life, updateSize re-centers it on the owner, and canHit spares the
 * owner and any combat actor of the owner's species.
 */
package com.melbemex.shots;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.a.a.util.DebugFlags;
import com.a.a.vector.ColorF;

final class BoingBullet extends Projectile {

	@Override
	public final void launch(final Weapon weapon) {
		super.launch(weapon);
		// Set after super.launch, so these values replace whatever the base launch assigned.
		this.setVelocity(0, 0);
		lifetime = 0.1f;
	}

	@Override
	public final void render(final RenderState gl) {
		if (DebugFlags.debugRender) this.hitShape.render(gl, ColorF.GREEN);
	}

	// keeps the hit area centered on the owner and slightly larger than it
	@Override
	protected final void updateSize() {
		this.setPosition(weapon.getOwner().getPosition());
		hitShape.setPosition(this.getPosition());
		// Adds 4 in each dimension: a 16×16 owner gets a 20×20 hit shape.
		hitShape.setSize(weapon.getOwner().width + 4, weapon.getOwner().height + 4);
	}

	@Override
	protected final boolean canHit(final BaseActor e) {
		if (e == this.getWeapon().getOwner()) return false;
		if ((e instanceof CombatActor)) {
			final CombatActor combatActor = (CombatActor) e;
			if (combatActor.getSpecies().equals(this.getWeapon().getOwner().getSpecies())) return false;
		}
		return true;
	}

}
