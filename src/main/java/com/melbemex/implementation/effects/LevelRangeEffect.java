/*
 * Reduces each colour channel to fewer levels through the colour-quantise shader. The constructor
 * picks the level counts once and uploads them. render then runs the framebuffer through that
 * shader, or does nothing when the scheduler strength was below 0.001.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;
import com.a.a.util.MathUtil;

import org.lwjgl.opengl.GL20;

public class LevelRangeEffect extends FramebufferEffect {

   private float rangeX;
   private float rangeY;
   private float rangeZ;

   private boolean enabled;

   public LevelRangeEffect() {
      super(DisplayManager.colorQuantShader);
      this.enabled = true;
      rangeY = rangeZ = rangeX = (float) Math.pow(2, 8.0F);
      // Three random weights, normalised to sum to 1, decide how the reduction is shared between
      // the channels.
      float ratioX = MathUtil.nextFloat(), ratioY = MathUtil.nextFloat(), ratioZ = MathUtil.nextFloat();
      float ratioInc = ratioX + ratioY + ratioZ;
      ratioX /= ratioInc;
      ratioY /= ratioInc;
      ratioZ /= ratioInc;

      float strength = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(this.getClass());

      if (strength < 0.001F) {
         enabled = false;
      }

      strength *= ShapeGenerator.getCurrentGame().getDifficulty();
      // For example, strength times difficulty of 999 gives 3, and weights 0.5, 0.3 and 0.2
      // truncate to 1, 0 and 0 bits, i.e. ranges 128, 256 and 256.
      final float products = (float) Math.log10(strength + 1);

      int bitsX = (int) (ratioX * products);
      int bitsY = (int) (ratioY * products);
      int bitsZ = (int) (ratioZ * products);

      // Levels never drop below 2^2 = 4.
      rangeX = (float) Math.pow(2, Math.max(2, 8 - bitsX));
      rangeY = (float) Math.pow(2, Math.max(2, 8 - bitsY));
      rangeZ = (float) Math.pow(2, Math.max(2, 8 - bitsZ));

      GL20.glUseProgram(DisplayManager.colorQuantShader.getProgramId());
      DisplayManager.colorQuantShader.setVec3("range", rangeX, rangeY, rangeZ);
   }

   @Override
   public void render(final RenderState c) {
      if (!enabled) {
         return;
      }
      c.push();
      c.setShader(DisplayManager.colorQuantShader);
      DisplayManager.getBackFramebuffer().clear();

      DisplayManager.getFramebuffer().blit(c, DisplayManager.getBackFramebuffer());
      DisplayManager.swapFramebuffers();
      c.pop();
   }
}
