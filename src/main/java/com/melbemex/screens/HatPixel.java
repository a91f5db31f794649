/*
 * Draws the studio logo sprite at half size, centred on the body position. The sprite is fetched
 * from AssetManager once, when the object is built.
 */
package com.melbemex.screens;

import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/**
 * The studio logo, the pixel with a hat, drawn at half size and centred on the body position.
 */
public final class HatPixel extends PhysicsBody {
   private ImageSprite logoImage = (ImageSprite)AssetManager.getSprite("pixel_with_hat - intro");

   public HatPixel(Vector2 position) {
      super(position);
   }

   @Override
   public final void render(RenderState renderState) {
      renderState.push();
      renderState.translateBy(this.getPosition());
      renderState.uniformScale(0.5F);
      // The shift works in the halved units, so the image centre lands on the position: a 200-wide
      // image moves back 100 before scaling, which is 50 on screen.
      renderState.translate(-this.logoImage.getWidth() / 2.0F, -this.logoImage.getHeight() / 2.0F, 0.0F);
      this.logoImage.drawAtPosition(renderState, Vector3.ZERO);
      renderState.pop();
   }
}
