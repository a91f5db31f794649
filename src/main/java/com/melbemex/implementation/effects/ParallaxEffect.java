/*
 * Draws a full-screen corruption backdrop that intensifies with difficulty. update advances time,
 * blends the tint from dark grey toward purple by log(difficulty + 1) / 1000 and sets the
 * dislocation. render draws a screen-sized quad through the corruption shader, plus a finer second
 * layer unless graphics are set low, with depth testing off.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;

import org.lwjgl.opengl.GL11;

public final class ParallaxEffect implements Effect {
   private float time;
   private float dislocation;
   private ColorF tint;
   private ReadableColor targetTint;

   @Override
   public final void destroy() {

   }

   @Override
   public final void update(final float dt) {
      time += dt;
      float difficulty = ShapeGenerator.getCurrentGame().getDifficulty();
      // The blend factor is tiny: difficulty e - 1 gives ln(e) / 1000 = 0.001.
      tint.interpolate(ColorF.DARK_GRAY, targetTint, (float) Math.log(difficulty + 1) / 1000.0F);
      // Grows faster than linearly: difficulty 10 gives 10 * ln(11) * 0.001 ≈ 0.024.
      dislocation = difficulty * (float) Math.log(difficulty + 1) * 0.001F;
   }

   @Override
   public final void render(final RenderState c) {

      GL11.glDisable(GL11.GL_DEPTH_TEST);
      c.pushProjection();
      c.untranslate();
      c.push();
      c.loadIdentity();
      c.setColor(tint);

      c.setShader(DisplayManager.corruptionShader);
      DisplayManager.corruptionShader.setFloat("time", time);
      DisplayManager.corruptionShader.setFloat("dislocation", dislocation);
      Vector2 pos = c.getTranslation();

      DisplayManager.corruptionShader.setVec2("pos", pos.getX(), pos.getY());

      // Shifts the quad back by half the screen so that it is centred on the translation.
      c.translate(pos.getX() - c.getWidth() / 2.0F, pos.getY() - RenderState.getHeight() / 2.0F, 0);

      DisplayManager.corruptionShader.setFloat("tileSize", 32);
      DisplayManager.corruptionShader.setFloat("parallaxStrength", 0.5f);
      GlUtil.drawQuadAt(c, c.getWidth(), RenderState.getHeight());
      // The second layer uses half the tile size and half the parallax strength.
      if (!DisplayManager.graphicsLow) {
         DisplayManager.corruptionShader.setFloat("tileSize", 16);
         DisplayManager.corruptionShader.setFloat("parallaxStrength", 0.25f);
         GlUtil.drawQuadAt(c, c.getWidth(), RenderState.getHeight());
      }
      c.pop();
      c.popProjection();

      DisplayManager.onUpdate();
      GL11.glEnable(GL11.GL_DEPTH_TEST);
   }

   /**
    * tint is a new ColorF built from DARK_GRAY, so update writes into it and leaves the constant
    * untouched.
    */
   public ParallaxEffect() {
      targetTint = ColorF.PURPLE;
      tint = new ColorF(ColorF.DARK_GRAY);
   }
}
