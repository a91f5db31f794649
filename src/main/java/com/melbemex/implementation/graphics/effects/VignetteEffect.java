package com.melbemex.implementation.graphics.effects;

import com.melbemex.implementation.effects.FramebufferEffect;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;

/**
 * Drains the colour out of the picture through colorMatrixShader: the matrix blends the identity
 * towards a grey (luminance) matrix as the scheduled strength grows.
 */
public class VignetteEffect extends FramebufferEffect {

   private boolean enabled = true;

   public VignetteEffect() {
      super(DisplayManager.colorMatrixShader);
      float strength = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(this.getClass());
      if (strength < 0.001F) {
         enabled = false;
      }
      strength *= ShapeGenerator.getCurrentGame().getDifficulty();
      // Strength 999 gives full grey, strength 30 about half.
      final float grey = ShapeGenerator.clamp((float) Math.log10(strength + 1) / 3, 0.0F, 1.0F);

      final float[] luma = { 0.299F, 0.587F, 0.114F };
      FloatBuffer matrix = BufferUtils.createFloatBuffer(9);
      // Column-major: column j holds what input channel j adds to each output channel.
      for (int j = 0; j < 3; j++) {
         for (int i = 0; i < 3; i++) {
            matrix.put((i == j ? 1 - grey : 0) + grey * luma[j]);
         }
      }
      matrix.flip();

      GL20.glUseProgram(DisplayManager.colorMatrixShader.getProgramId());
      DisplayManager.colorMatrixShader.setMatrix3("matrix", matrix);
   }

   @Override
   public void render(final RenderState c) {
      if (enabled) {
         super.render(c);
      }
   }
}
