/*
 * Level exit pad. On pickup it reports the finished level and pushes ErrorScreen's factory when
 * the score is 65535 or more, and LoadingScreen's factory otherwise. Each update picks the cyan or
 * green palette by the same score test, emits a dimmed particle burst near the pad and recomputes
 * four quarter colours from stage time. render draws those quarters as a 96x96 square of 48x48
 * quads centred on the position.
 */
package com.melbemex.entity.pickup.kind;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.screens.ErrorScreen;
import com.melbemex.screens.LoadingScreen;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.GameLoop;
import com.game.engine.achievement.AchievementManager;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.a.a.util.DebugFlags;

public final class PortalPad extends PickupEntity {
   private ColorF ring = new ColorF();
   /**
    * Dim endpoints at three quarters of each palette colour, one per quarter; segments blend
    * between these and the full palette colour.
    */
   private final ColorF[][] ringColors = new ColorF[][]{
      {
         new ColorF(ColorF.CYAN).scale(0.75F),
         new ColorF(ColorF.CYAN).scale(0.75F),
         new ColorF(ColorF.CYAN).scale(0.75F),
         new ColorF(ColorF.CYAN).scale(0.75F)
      },
      {
         new ColorF(ColorF.GREEN).scale(0.75F),
         new ColorF(ColorF.GREEN).scale(0.75F),
         new ColorF(ColorF.GREEN).scale(0.75F),
         new ColorF(ColorF.GREEN).scale(0.75F)
      }
   };
   private final ReadableColor[] ringPalettes = new ReadableColor[]{ColorF.CYAN, ColorF.GREEN};
   /**
    * Written by update and read by render, one colour per quarter of the square.
    */
   private ColorF[] segments = new ColorF[]{new ColorF(), new ColorF(), new ColorF(), new ColorF()};
   private Vector3 transform = new Vector3();

   public PortalPad(Vector2 point) {
      // At scale 6 the 8x8 size gives a 48x48 collision mask; with no sprite and render
      // overridden, the scale affects only the mask.
      super(point, 8, 8);
   }

   @Override
   protected final void applyEffect(Player player) {
      // checked while the finished level is still the current one
      AchievementManager.onLevelFinished();

      // a score of 65535 or more leads to a different screen
      if (player.getScore() >= 65535) {
         GameLoop.getInstance().pushLevel(ErrorScreen.FACTORY);
      } else {
         GameLoop.getInstance().pushLevel(LoadingScreen.factory);
      }
   }

   @Override
   protected final SizedSprite getSprite() {
      return null;
   }

   @Override
   public final void update(float delta) {
      super.update(delta);
      // 0 selects cyan and 1 selects green, in both ringPalettes and ringColors.
      int type = ShapeGenerator.getCurrentGame().getPlayer().getScore() >= 65535 ? 1 : 0;
      this.ring.setFrom(this.ringPalettes[type]);
      // ring is a scratch colour, reset from the palette and dimmed to a fifth on every update.
      this.ring.scale(0.2F);
      this.transform.setFrom(this.getPosition());
      this.transform.jitter(96.0F);
      this.stage.getParticleSystem().emitBurst(this.ring, this.transform, 128.0F, 4.0F);
      float time = this.stage.getTimeElapsed();

      // each quarter pulses a quarter period after the previous one
      for (int i = 0; i < 4; i++) {
         this.segments[i].interpolate(this.ringColors[type][i], this.ringPalettes[type], (float)Math.sin(time + i * (float)Math.PI / 2.0F));
      }
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.setShader(DisplayManager.materialShader);
      // Start 48 back in x and y. The translations below step through the corners (0,0), (48,0),
      // (48,48) and (0,48), so segments whose phases differ by a quarter period are drawn next to
      // each other.
      state.translate(this.getPosition().getX() - 48.0F, this.getPosition().getY() - 48.0F, -1.0F);
      state.setColor(this.segments[0]);
      GlUtil.drawQuadAt(state, 48.0F, 48.0F);
      state.translate(48.0F, 0.0F, 0.0F);
      state.setColor(this.segments[1]);
      GlUtil.drawQuadAt(state, 48.0F, 48.0F);
      state.translate(0.0F, 48.0F, 0.0F);
      state.setColor(this.segments[2]);
      GlUtil.drawQuadAt(state, 48.0F, 48.0F);
      state.translate(-48.0F, 0.0F, 0.0F);
      state.setColor(this.segments[3]);
      GlUtil.drawQuadAt(state, 48.0F, 48.0F);
      state.pop();
      if (DebugFlags.debugRender) {
         this.getCollisionMask().render(state);
      }
   }

   @Override
   protected final float getScale() {
      return 6.0F;
   }
}
