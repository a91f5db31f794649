/*
 * Pulses a chromatic-aberration strength into the post-processing shader. The constructor derives
 * the peak value, the pulse length and the rest length from the scheduler strength times
 * difficulty. update advances the PulseTimer, and render sends the peak times the timer's current
 * value.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;
import com.a.a.util.Easing;

public class ChromaticEffect implements Effect {
   private final float chromaticStrength;
   private final PulseTimer timer;

   @Override
   public final void update(final float dt) {
      timer.update(dt);
   }

   @Override
   public final void render(final RenderState c) {
      DisplayManager.postprocShader.setFloat("chromaticStrength", chromaticStrength * timer.getValue());
   }

   ChromaticEffect() {
      float strength = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(this.getClass()) *
            ShapeGenerator.getCurrentGame().getDifficulty();

      // Stronger effects pulse more often: strength 500 gives 24 - 10 = 14 of rest, and 1000 or
      // more is held at 4 by the clamp.
      float nextTimer = 24.0F - strength / 50.0F;
      nextTimer = ShapeGenerator.clamp(nextTimer, 4.0F, 24.0F);

      float fadeIn = 0.25F + strength / 2000.0F;

      strength /= 500.0F;
      chromaticStrength = strength;
      Logger.info(this.getClass().getName() + ".nextTimer:" + nextTimer + ",strength:" + chromaticStrength);
      timer = new PulseTimer(new Easing(Easing.LINEAR, 0.5F, Easing.LINEAR, 0.5F), fadeIn, nextTimer);
   }

   @Override
   public final void destroy() {
   }
}
