/*
 * A scene object that only keeps the position it was given; its initialize and render do nothing,
 * so it never draws.
 */
package com.melbemex.trap;

import com.a.a.scene.BaseScene;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.graphics.shader.RenderState;

public final class StaticSprite extends BaseScene {

	public StaticSprite(Vector2 position) {
		super(position);
	}

	@Override
	public final void initialize() {}

	@Override
	public final void render(RenderState renderState) {}

}
