/*
 * A timed splash screen. update adds each frame's time to elapsed, and once that passes four
 * seconds, or the skip-intro debug flag is set, onEscape pushes the loading screen. render fades
 * the logo by the value from fadeTime. Subclasses override fadeTime, drawLogo, update and onEscape
 * to show other logos and lead elsewhere.
 */
package com.melbemex.screens;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.GameLoop;
import com.a.a.util.DebugFlags;
import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;

public class KeyboardHintScreen extends EscapeScreen {
   protected float elapsed = 0.0F;
   private Vector3 lightPosition = new Vector3(-100.0F, -100.0F);
   private KeyboardHint keyboardHint = new KeyboardHint(new Vector3());
   /**
    * A shared supplier that builds a new screen each time it is asked.
    */
   public static final Supplier factory = new KeyboardHintScreenFactory();

   @Override
   public final void render(RenderState renderState) {
      renderState.setTranslation(Vector3.ZERO);
      DisplayManager.prepareFrame(renderState);
      super.beginFrame(renderState);
      // The identity is loaded after beginFrame, so the light and logo are placed from a clean
      // transform on every frame.
      renderState.loadIdentity();
      renderState.setLightPosition(1, this.lightPosition);
      renderState.push();
      renderState.setShader(DisplayManager.materialTextureNoLightShader);
      renderState.translate(0.0F, -50.0F, 0.0F);
      // The colour ramps up from black over the first second and back down over the fourth second.
      // At 0.5 s it is 0.5 grey, at 3.5 s it is 0.5 again, and between 1 and 3 it is full white.
      float time = this.fadeTime();
      if(time < 1.0F) {
         renderState.setColorComponents(time, time, time, 1.0F);
      } else if(time > 3.0F) {
         renderState.setColorComponents(4.0F - time, 4.0F - time, 4.0F - time, 1.0F);
      } else {
         renderState.setColor(ColorF.WHITE);
      }

      this.drawLogo(renderState);
      renderState.pop();
      // Drawers come after the pop, so the fade colour and the logo offset do not apply to them.
      this.renderDrawers(renderState);
      DisplayManager.renderFrame(renderState);
   }

   protected float fadeTime() {
      return this.elapsed;
   }

   protected void drawLogo(RenderState renderState) {
      this.keyboardHint.render(renderState);
   }

   @Override
   public void update(float delta) {
      this.elapsed += delta;
      this.keyboardHint.update(delta);
      if(this.elapsed > 4.0F || DebugFlags.skipIntro) {
         this.onEscape();
      }

   }

   @Override
   protected void onEscape() {
      GameLoop.getInstance().pushLevel(LoadingScreen.factory);
   }
}
