package com.melbemex.level.generation;

import com.a.a.vector.Vector3;
import com.game.engine.PhysicsBody;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.GlUtil;

/**
 * A rectangle of floor centred on its position, drawn with the tiles of the FloorEffect.
 */
public final class FloorSprite extends PhysicsBody {

	private final float width;
	private final float height;

	public FloorSprite(Vector3 centre, float width, float height) {
		super(centre);
		this.width = width;
		this.height = height;
	}

	@Override
	public final void render(RenderState state) {
		state.push();
		FloorEffect.bindFloor(state);
		state.translate(getPosition().getX() - width / 2.0f, getPosition().getY() - height / 2.0f, 0.0f);
		GlUtil.drawQuadAt(state, width, height);
		state.pop();
	}
}
