/*
 * A particle that flies under damping and a constant z acceleration, bounces at z = 0, spins, and
 * sizes itself by height and remaining life.
 */
package com.zendetor.system;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

final class RisingParticle extends Particle {

	Vector3 velocity = new Vector3();
	Vector3 axis = new Vector3();
	private float rotation = 0;
	float spinRate;
	float baseSize;

	private float life = ParticleLauncher.lifetime;

	@Override
	protected final void init() {
		// Staggers the endings: index 37 gives 7 × 0.05, so it fades 0.35 earlier.
		life -= (this.getIndex() % 10) * 0.05f;
		this.setSize(baseSize);
	}

	@Override
	public final void update(final float df) {
		this.life -= df;
		// Damping: df 0.016 multiplies the velocity by 0.968.
		this.velocity.scale(1 - df * 2);
		this.velocity.z += df * 320;
		final Vector2 position = this.getPosition();
		this.setPosition(
				position.getX() + this.velocity.x * df,
				position.getY() + this.velocity.y * df,
				position.getZ() + this.velocity.z * df);
		final Vector2 next = this.getPosition();
		// bounce off the z = 0 plane
		if (next.getZ() >= 0) {
			this.setPosition(next.getX(), next.getY(), -next.getZ());
			this.velocity.z = -this.velocity.z;
		}
		if (this.getColor().alpha <= 0.1f) {
			this.setSize(0);
		} else if (life > 1) {
			// Size grows as z goes more negative: z -40 adds 10.
			this.setSize(this.baseSize - next.getZ() / 4);
		} else {
			this.setSize(this.baseSize * Math.max(0, life));
		}
		// Faster particles spin faster, by the log of their speed.
		rotation += this.spinRate * df * Math.log(1 + velocity.length() * 0.1f);
		this.setOrientation(this.axis, rotation);
	}
}
