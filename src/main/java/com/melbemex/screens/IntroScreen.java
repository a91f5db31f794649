package com.melbemex.screens;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.menu.screen.MainMenuScreen;
import com.game.engine.GameLoop;
import com.a.a.util.DebugFlags;
import com.a.a.vector.Vector3;

/**
 * First screen of the game: the studio logo (HatPixel), then the engine logo (IntroLogo), four
 * seconds each with KeyboardHintScreen's one second fade in and out. It ends in the main menu afterwards,
 * on ESCAPE, or at once when the intro is skipped.
 */
public final class IntroScreen extends KeyboardHintScreen {
   private HatPixel hatPixel = new HatPixel(new Vector3());
   private IntroLogo introLogo = new IntroLogo(new Vector3());

   /**
    * Each logo has its own four seconds, so the fade restarts for the second one.
    */
   @Override
   protected final float fadeTime() {
      return this.elapsed < 4.0F ? this.elapsed : this.elapsed - 4.0F;
   }

   @Override
   protected final void drawLogo(RenderState renderState) {
      if(this.elapsed < 4.0F) {
         this.hatPixel.render(renderState);
      } else {
         this.introLogo.render(renderState);
      }
   }

   @Override
   public final void update(float delta) {
      this.elapsed += delta;
      this.introLogo.update(delta);
      if(this.elapsed > 8.0F || DebugFlags.skipIntro) {
         this.onEscape();
      }

   }

   @Override
   protected final void onEscape() {
      GameLoop.getInstance().pushLevel(MainMenuScreen.FACTORY);
   }
}
