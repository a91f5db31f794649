/*
 * Base for full-screen effects that run the current framebuffer through one shader. render clears
 * the back framebuffer, draws the current one into it with that shader and swaps them, all inside
 * a push and pop of the render state.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderProgram;

public abstract class FramebufferEffect implements Effect {
   private ShaderProgram target;

   @Override
   public void update(final float dt) {
   }

   protected FramebufferEffect(final ShaderProgram shader) {
      this.target = shader;

   }

   @Override
   public final void destroy() {
   }

   @Override
   public void render(final RenderState c) {
      c.push();
      c.setShader(target);
      DisplayManager.getBackFramebuffer().bind();
      DisplayManager.getBackFramebuffer().clear();
      DisplayManager.getFramebuffer().blit(c, DisplayManager.getBackFramebuffer());
      DisplayManager.swapFramebuffers();
      c.pop();
   }
}
