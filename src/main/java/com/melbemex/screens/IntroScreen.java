package com.melbemex.screens;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.menu.screen.MainMenuScreen;
import com.game.engine.GameLoop;
import com.a.a.util.DebugFlags;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;

/**
 * First screen of the game: the studio logo (HatPixel), then the engine logo (IntroLogo), four
 * seconds each with a one second fade in and out. It ends in the main menu afterwards, on ESCAPE,
 * or at once when the intro is skipped.
 */
public final class IntroScreen extends EscapeScreen {
   private float elapsed = 0.0F;
   private Vector3 position = new Vector3(-100.0F, -100.0F);
   private HatPixel hatPixel = new HatPixel(new Vector3());
   private IntroLogo introLogo = new IntroLogo(new Vector3());

   @Override
   public final void render(RenderState renderState) {
      renderState.setTranslation(Vector3.ZERO);
      DisplayManager.prepareFrame(renderState);
      super.beginFrame(renderState);
      renderState.loadIdentity();
      renderState.setLightPosition(1, this.position);
      renderState.push();
      renderState.setShader(DisplayManager.materialTextureNoLightShader);
      renderState.translate(0.0F, -50.0F, 0.0F);
      // Each logo has its own four seconds, so the fade restarts for the second one.
      float time = this.elapsed < 4.0F ? this.elapsed : this.elapsed - 4.0F;
      if(time < 1.0F) {
         renderState.setColorComponents(time, time, time, 1.0F);
      } else if(time > 3.0F) {
         renderState.setColorComponents(4.0F - time, 4.0F - time, 4.0F - time, 1.0F);
      } else {
         renderState.setColor(ColorF.WHITE);
      }

      if(this.elapsed < 4.0F) {
         this.hatPixel.render(renderState);
      } else {
         this.introLogo.render(renderState);
      }
      renderState.pop();
      this.renderDrawers(renderState);
      DisplayManager.renderFrame(renderState);
   }

   @Override
   public final void update(float delta) {
      this.elapsed += delta;
      this.introLogo.update(delta);
      if(this.elapsed > 8.0F || DebugFlags.debugTiming) {
         this.onEscape();
      }

   }

   @Override
   protected final void onEscape() {
      GameLoop.getInstance().pushLevel(MainMenuScreen.FACTORY);
   }
}
