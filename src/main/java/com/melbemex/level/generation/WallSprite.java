/*
 * Draws one wall tile as a textured block. initialize fetches the "wall" sprite and the "pixel"
 * model from AssetManager, and render needs it to have run first, since both fields stay null
 * until then. render binds the sprite's texture, tints it gray and draws the model scaled to a
 * 48-unit block centred on the scene position.
 */
package com.melbemex.level.generation;

import com.a.a.scene.BaseScene;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.resources.AssetManager;

/**
 * A wall of one tile, drawn as a block one tile high with the "wall" texture, the way a closed
 * Door is drawn.
 */
final class WallSprite extends BaseScene {

	private ImageSprite texture;
	private RealModel block;

	WallSprite(Vector2 position) {
		super(position);
	}

	@Override
	public final void initialize() {
		texture = (ImageSprite) AssetManager.getSprite("wall");
		block = AssetManager.getModel("pixel");
	}

	@Override
	public final void render(RenderState renderState) {
		renderState.push();
		texture.getTexture().bind();
		renderState.setShader(DisplayManager.materialTextureShader);
		renderState.setColor(ColorF.GRAY);
		// Subtracting 24, half of the 48 scale, centres the block on the position; a position of
		// (100, 100) puts its corner at (76, 76).
		renderState.translate(getPosition().getX() - 24.0f, getPosition().getY() - 24.0f, 0.0f);
		renderState.scale(48.0f, 48.0f, 48.0f);
		renderState.translate(0.0f, 0.0f, -1.0f);
		block.render(renderState);
		// Popping restores the transform, colour and shader pushed above, so later drawing is
		// unaffected.
		renderState.pop();
	}
}
