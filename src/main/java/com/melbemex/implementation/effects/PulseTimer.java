/*
 * Yields a repeating pulse: for the first fadeIn of each cycle, getValue follows the easing curve
 * over elapsed / fadeIn, and for the remaining period it returns 0.
 */
package com.melbemex.implementation.effects;

import com.game.engine.Updatable;
import com.a.a.util.Easing;

public final class PulseTimer implements Updatable {
   private float elapsed;
   private final float fadeIn;
   private final float period;
   private final Easing curve;

   public final float getValue() {
      if (elapsed < fadeIn) {
         return curve.ease(elapsed / fadeIn);
      } else {
         return 0;
      }
   }

   public PulseTimer(final Easing curve, final float fadeIn, final float period) {
      this.elapsed = 0;
      this.curve = curve;
      this.fadeIn = fadeIn;
      this.period = period;
   }

   @Override
   public final void update(final float dt) {
      elapsed += dt;
      // Subtracting keeps the overshoot: with fadeIn 8 and period 12, elapsed 20.5 wraps to 0.5.
      if (elapsed > fadeIn + period) {
         elapsed -= fadeIn + period;
      }
   }
}
