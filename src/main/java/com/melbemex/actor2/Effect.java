package com.melbemex.actor2;

import com.melbemex.actor.BaseActor;
import com.melbemex.implementation.render.OwnedBuffer;
import com.game.engine.Kinematic;
import com.a.a.vector.Vector2;

/** A special visual and stat effect. */
public interface Effect {

	/** @param body The position, velocity, and rotation of the owner as
	 *   a kinematic body.
	 */
	void render(Kinematic body);
	/**
	 * Must be called before render, since implementations draw through the owner's stage.
	 */
	void attach(BaseActor owner);
	/** Copies the given offset. */
	void setOffset(Vector2 value);
	void setAngle(float angle);
	void setScaleFactor(float size);
	/**
	 * Implementations read the buffer at once, so it must not be null.
	 */
	void setSource(OwnedBuffer image);

}
