/*
 * Waits out an index-based delay, grows from 0 to size over 0.25, then travels at its velocity for
 * 1.0 and stops.
 */
package com.zendetor.system;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

final class SpriteParticle extends Particle {

	Vector3 velocity = new Vector3();
	/**
	 * Set by the initializers after spawn.
	 */
	float size;

	private float age = 0;
	private float delay;

	@Override
	protected final void init() {
		// The stagger steps by 0.025: index 85 waits 5 × 0.025 = 0.125.
		delay = (this.getIndex() % 80) * 0.025f;
		setSize(0);
	}

	@Override
	public final void update(final float df) {
		if (delay > 0) {
			delay -= df;
			setSize(0);
			return;
		}
		age += df;
		if (age < 0.25f) {
			setSize(age * size / 0.25f);
		} else if (age < 0.25f + 1.0f) {
			setSize(size);
			Vector2 position = this.getPosition();
			this.setPosition(
					position.getX() + velocity.x * df,
					position.getY() + velocity.y * df,
					position.getZ() + velocity.z * df
			);
		}
	}
}
