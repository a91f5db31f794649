/*
 * Pulses a ghosting strength and offset into the post-processing shader. The constructor fixes a
 * peak strength and a random direction from the scheduler strength times difficulty, and update
 * scales that direction by the current pulse value.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;
import com.a.a.util.Easing;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;

public class GhostingEffect implements Effect {
   private float ghostingStrength;
   private final float maxStrength;
   private final Vector3 velocity;
   private final Vector3 offset;
   private final PulseTimer timer;

   GhostingEffect() {
      offset = new Vector3();

      float strength = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(this.getClass()) *
            ShapeGenerator.getCurrentGame().getDifficulty();

      // Strength 600 gives a peak of 0.4; 900 and above caps at 0.6.
      this.maxStrength = Math.min(0.6F, strength / 1500.0F);

      // The y component is halved before the length is set, so offsets lean horizontal; the length
      // is strength / 2000, capped at 0.1.
      velocity = new Vector3(MathUtil.nextFloatSigned(), MathUtil.nextFloatSigned() * 0.5F)
            .setLength(Math.min(0.1F, strength / 2000.0F));

      timer = new PulseTimer(new Easing(Easing.EASE_OUT, 0.1F, Easing.EASE_IN, 0.1F), 8.0F, 12.0F);
   }

   @Override
   public final void render(final RenderState c) {
      DisplayManager.postprocShader.setFloat("ghostingStrength", ghostingStrength);
      DisplayManager.postprocShader.setVec2("ghostingOffset", offset.x, offset.y);

   }

   @Override
   public final void destroy() {

   }

   @Override
   public final void update(final float dt) {
      timer.update(dt);
      ghostingStrength = timer.getValue() * maxStrength;

      offset.setFrom(velocity).scale(ghostingStrength);
   }
}
