package com.melbemex.level.generation;

import com.a.a.scene.BaseScene;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.scene.terrain.RandomTileField;

/**
 * An obstacle of one tile, drawn as a RandomTileField; the fields of a level are shared.
 */
final class TileFieldSprite extends BaseScene {

	private final RandomTileField field;

	TileFieldSprite(Vector2 position, RandomTileField field) {
		super(position);
		this.field = field;
	}

	@Override
	public final void initialize() {}

	@Override
	public final void render(RenderState renderState) {
		renderState.push();
		renderState.setShader(DisplayManager.materialShader);
		renderState.setColor(ColorF.GRAY);
		// The field spans 48 units from the origin, so it is moved to the tile's corner.
		renderState.translate(getPosition().getX() - 24.0f, getPosition().getY() - 24.0f, 0.0f);
		field.render(renderState);
		renderState.pop();
	}
}
