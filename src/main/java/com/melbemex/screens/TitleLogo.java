package com.melbemex.screens;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.menu.screen.SplashScreen;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;

/**
 * The game title as the main menu's SplashScreen draws it ("a", "NIFTY", "game"), but placed at
 * the body position instead of following the stage.
 */
public final class TitleLogo extends PhysicsBody {
   private TextBlock titleText = new TextBlock("NIFTY", 0f);
   private TextBlock subtitleText = new TextBlock("game");

   public TitleLogo(Vector2 position) {
      super(position);
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.translate(this.getPosition().getX(), this.getPosition().getY(), 0f);
      SplashScreen.drawTitle(state, this.titleText, this.subtitleText);
      state.pop();
   }
}
