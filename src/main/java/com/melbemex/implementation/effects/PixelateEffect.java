/*
 * Periodically lowers the picture's resolution through the de-res shader. Timing is handled by
 * TransitionEffect, using transition, enabled and disabled durations of 1, 5 and 30.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;
import com.a.a.vector.Vector3;

public class PixelateEffect extends TransitionEffect {
   private final Vector3 targetSize;

   private final float maxScale;

   public PixelateEffect() {
      super(DisplayManager.deresShader);
      this.targetSize = new Vector3(320, 280);
      float strength = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(this.getClass());
      // A scheduler strength below 0.05 disables the effect; otherwise it is scaled by
      // difficulty^0.3 and clamped to a maximum scale between 1 and 8.
      strength /= 5.0F;
      if (strength < 0.01F) {
         setEnabled(false);
      }

      strength *= (float) Math.pow(ShapeGenerator.getCurrentGame().getDifficulty(), 0.30F);
      this.maxScale = ShapeGenerator.clamp(strength, 1.0F, 8.0F);
      setTransitionDuration(1);
      setEnabledDuration(5);
      setDisabledDuration(30);
   }

   @Override
   protected final void onStateChanged(final TransitionState state) {
   }

   @Override
   protected final void drawContent(final RenderState c) {
      c.setShader(DisplayManager.deresShader);
      // Scale runs from 1 to maxScale with progress: maxScale 4 at progress 0.5 gives 2.5, so a
      // 1920 wide screen targets 768 pixels.
      float scale = 1 + (maxScale - 1) * getProgress();

      this.targetSize.setXY(Math.round(DisplayManager.getScreenWidth() / scale),
            Math.round(DisplayManager.getScreenHeight() / scale));
      DisplayManager.deresShader.setVec2("target", targetSize.x, targetSize.y);

      DisplayManager.getFramebuffer().blit(c, DisplayManager.getBackFramebuffer());
      DisplayManager.swapFramebuffers();
   }
}
