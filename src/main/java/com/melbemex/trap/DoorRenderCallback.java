package com.melbemex.trap;

import com.a.a.util.Callback;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.zendetor.system.ParticleSystem;

/**
 * A callback used for particle effects in this object.
 */
final class DoorRenderCallback implements Callback {

	private Vector3 burstPosition;
	private Door door;

	/**
	 * burstPosition is a scratch vector owned by the door, and every call overwrites it.
	 */
	DoorRenderCallback(Door door, Vector3 burstPosition) {
		this.door = door;
		this.burstPosition = burstPosition;
	}

	@Override
	public final void accept(Object emitter) {
		ParticleSystem emitter2 = (ParticleSystem) emitter;

		// Bursts start 48 units back in z and are spread across the door's current grid width and
		// height.
		burstPosition.setFrom(door.getPosition()).addZ(0.0f, 0.0f, -48.0f).jitterBy(
				door.getGrid().getWidth(),
				door.getGrid().getHeight(), 0.0f);
		emitter2.emitBurst(ColorF.RED, burstPosition, 48.0f, 0.8f);
	}

}
