/*
 * Score orb with no sprite. A tinted ParticleEmitter is drawn at its position, and its collision
 * mask is value × value. On pickup the player gains value times 2^(level - 1) points, and the same
 * amount is reported as collected bits.
 */
package com.melbemex.entity.pickup.kind;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.a.collision.RectCollisionMask;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.game.engine.particles.ParticleEmitter;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;

public final class BonusOrb extends PickupEntity {
   private ParticleEmitter pulse;
   private int size = 8;
   private ColorF tint;

   public BonusOrb(int value, Vector2 location) {
      this(value, location, new ColorF(0.0F, 0.5F, 1.0F));
   }

   /**
    * The base constructor builds a 4x4 mask at scale 1, which is replaced below with one sized by
    * value.
    */
   private BonusOrb(int value, Vector2 location, ReadableColor tint) {
      super(location, 4, 4);
      this.size = value;
      this.tint = new ColorF(tint);
      this.pulse = new ParticleEmitter(this.size, this.size, 8, 2.0F, "b0", "b1");
      this.collisionMask = new RectCollisionMask(this.size, this.size);
      this.collisionMask.setPosition(this.getPosition());
   }

   @Override
   protected final void applyEffect(Player player) {
      // the value doubles with each level
      int actualSize = (int)Math.pow(2.0, ShapeGenerator.getCurrentGame().getLevel() - 1);
      // Example: value 5 on level 3 gives 5 × 4 = 20 points; on level 1 the multiplier is 1.
      int newSize = this.size * actualSize;
      player.addScore(newSize);
      AchievementRegistry.report(ProgressToken.collectedBits, newSize);
   }

   @Override
   public final void update(float delta) {
      this.pulse.update(delta);
      super.update(delta);
   }

   @Override
   protected final SizedSprite getSprite() {
      // A null sprite makes the base render draw nothing and skips the image particle burst on
      // pickup.
      return null;
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.setColor(this.tint);
      this.pulse.render(state, this.getPosition(), -14.0F);
      state.pop();
      super.render(state);
   }

   @Override
   protected final float getScale() {
      return 1.0F;
   }
}
