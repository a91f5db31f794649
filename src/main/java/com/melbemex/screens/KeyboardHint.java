/*
 * Draws the keyboard image at half scale, centered on this body's position.
 */
package com.melbemex.screens;

import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

public final class KeyboardHint extends PhysicsBody {
   private ImageSprite keyboardImage = (ImageSprite)AssetManager.getSprite("intro/keyboard");

   public KeyboardHint(Vector2 position) {
      super(position);
   }

   @Override
   public final void render(RenderState renderState) {
      // The outer push holds the position and scale, and the inner one adds the centering shift;
      // popping both restores the caller's transform.
      renderState.push();
      renderState.translateBy(this.getPosition());
      renderState.uniformScale(0.5F);
      renderState.push();
      // Shifting back by half the image's width and height centers it on the position, and the
      // -0.1 z moves it slightly along depth.
      renderState.translate(-this.keyboardImage.getWidth() / 2.0F, -this.keyboardImage.getHeight() / 2.0F, -0.1F);
      this.keyboardImage.drawAtPosition(renderState, Vector3.ZERO);
      renderState.pop();
      renderState.pop();
   }
}
