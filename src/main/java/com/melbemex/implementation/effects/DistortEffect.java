/*
 * Warps the rendered scene in two passes with depth testing switched off. The first pass clears
 * the glow framebuffer and lets each nearby body that is a level Renderable draw its distortion
 * into it. The second draws the current framebuffer into the back framebuffer through the apply
 * shader, reading the glow texture on unit 1. It then swaps the two so later effects see the
 * result.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.Renderable;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.a.a.util.Function;
import com.a.a.vector.KeyIterator;
import com.a.a.vector.PooledHandle;
import com.a.a.vector.Vector2;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public final class DistortEffect implements Effect {

   private Stage scene;

   @Override
   public final String toString() {
      return "DistortEffectShader";
   }

   public DistortEffect(final Stage scene) {
      this.scene = scene;
   }

   @Override
   public final void destroy() {

   }

   /**
    * Shared predicate for the grid query; it keeps only bodies that are level Renderables.
    */
   private static final Function filter;

   static {
      filter = new RenderableFilter();
   }

   @Override
   public final void update(final float dt) {

   }

   @Override
   public final void render(final RenderState c) {
      DisplayManager.onUpdate();
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      c.push();

      // Cancels the current translation so both passes draw at the untranslated origin; the push
      // and pop around the passes restore it afterwards.
      Vector2 trans = c.getTranslation();
      c.translate(-trans.getX(), -trans.getY(), -trans.getZ());
      c.setColorComponents(1, 1, 1, 1);
      c.setShader(DisplayManager.distortShader);
      DisplayManager.getGlowFramebuffer().bind();
      // The glow buffer starts mid-grey each frame, and nearby objects draw over it via renderDistortion.
      GlUtil.setClearColor(0.5f, 0.5f, 0.5f, 1.0f);
      GlUtil.clear(GL11.GL_COLOR_BUFFER_BIT);

      PooledHandle arr;
      // draw every nearby distorting object into the glow buffer
      for (arr = scene.getGrid().queryFilteredNear(filter, c.getTranslation(), GameScene.cellSize); ((KeyIterator) arr
            .getElement()).hasNext();) {
         ((Renderable) ((KeyIterator) arr.getElement()).next()).renderDistortion(c);
      }
      // Returns the pooled iterator handle once the loop has consumed it.
      arr.release();

      c.setShader(DisplayManager.distortApplyShader);
      DisplayManager.getBackFramebuffer().bind();
      GL11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
      GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

      // The glow texture goes on unit 1 for the apply shader, and unit 0 is made active again
      // before the blit.
      GL13.glActiveTexture(GL13.GL_TEXTURE1);
      DisplayManager.getGlowFramebuffer().bindTexture();
      GL13.glActiveTexture(GL13.GL_TEXTURE0);

      DisplayManager.getFramebuffer().blit(c, DisplayManager.getBackFramebuffer());
      DisplayManager.swapFramebuffers();
      c.pop();

      GL11.glEnable(GL11.GL_DEPTH_TEST);
      DisplayManager.onUpdate();
   }
}
