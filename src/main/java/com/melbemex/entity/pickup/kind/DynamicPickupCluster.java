/*
 * Pickup carrying health, max-health, speed and score shares, shown as a cloud of small particles
 * whose kinds reflect those shares. The constructor turns the amounts into a particle count capped
 * at 32 and splits it by weight into particles with sprite index 3, 4, 5 and alternating 0/1.
 * applyEffect adds all four amounts to the player. update advances every particle before the base
 * update, which may trigger the pickup, and render draws each particle at its own offset around
 * the position.
 */
package com.melbemex.entity.pickup.kind;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.a.collision.RectCollisionMask;
import com.a.a.vector.Vector2;

import java.util.ArrayList;

public final class DynamicPickupCluster extends PickupEntity {
   /**
    * Indices used below: 3, 4 and 5 for the health, max health and speed shares, and 0/1 alternating
    * for score.
    */
   private static final OwnedBuffer[] particleSprites = new OwnedBuffer[]{
      (OwnedBuffer)AssetManager.getModel("dynamicpickup/b0"),
      (OwnedBuffer)AssetManager.getModel("dynamicpickup/b1"),
      (OwnedBuffer)AssetManager.getModel("dynamicpickup/charge"),
      (OwnedBuffer)AssetManager.getModel("dynamicpickup/health"),
      (OwnedBuffer)AssetManager.getModel("dynamicpickup/maxhealth"),
      (OwnedBuffer)AssetManager.getModel("dynamicpickup/speed")
   };
   private float healthAmount;
   private float maxHealthAmount;
   private float speedAmount;
   private int scoreAmount;
   /**
    * Holds only Particle objects; each entry's spriteIndex selects its image from particleSprites.
    */
   private ArrayList particles = new ArrayList();

   public DynamicPickupCluster(Vector2 location, float healthAmount, float maxHealthAmount, float speedAmount, int scoreAmount) {
      super(location, 4, 4);
      this.healthAmount = healthAmount;
      this.maxHealthAmount = maxHealthAmount;
      this.speedAmount = speedAmount;
      this.scoreAmount = scoreAmount;
      // Replaces the 4x4 mask built by the base constructor with an 8x8 one.
      this.collisionMask = new RectCollisionMask(8, 8);
      this.collisionMask.setPosition(this.getPosition());
      // Example: health 2, max health 0.5, speed 20, score 16 gives 4 + 2 + 5 + 2 + 2 = 15.
      int rawCount = Math.round(
         4.0F + this.healthAmount + this.maxHealthAmount * 10.0F + this.speedAmount / 10.0F + this.scoreAmount / 8.0F
      );
      int numParticles = Math.min(rawCount, 32);
      // These weights scale speed by /5, not the /10 used in rawCount. With the example values
      // they are 2, 5, 4 and 2 (sum 13).
      int finalHealthAmount = Math.round(this.healthAmount);
      int finalMaxHealthAmount = Math.round(this.maxHealthAmount * 10.0F);
      int finalSpeedAmount = Math.round(this.speedAmount / 5.0F);
      int finalScoreAmount = Math.round(this.scoreAmount / 8.0F);
      // spread the capped particle count over the kinds in proportion to their weights
      float scale = (float)numParticles / (float)(finalHealthAmount + finalMaxHealthAmount + finalSpeedAmount + finalScoreAmount);
      // Each share is rounded up, so the total can exceed numParticles and even 32. The example
      // gives ceil(2 × 15/13) = 3, then 6, 5 and 3, which is 17 particles in all.
      finalHealthAmount = (int)Math.ceil(finalHealthAmount * scale);
      finalMaxHealthAmount = (int)Math.ceil(finalMaxHealthAmount * scale);
      finalSpeedAmount = (int)Math.ceil(finalSpeedAmount * scale);
      finalScoreAmount = (int)Math.ceil(finalScoreAmount * scale);

      for (int i = 0; i < finalHealthAmount; i++) {
         this.particles.add(new Particle(3));
      }

      for (int i = 0; i < finalMaxHealthAmount; i++) {
         this.particles.add(new Particle(4));
      }

      for (int i = 0; i < finalSpeedAmount; i++) {
         this.particles.add(new Particle(5));
      }

      for (int i = 0; i < finalScoreAmount; i++) {
         // i % 2 alternates the two score sprites, starting with index 0.
         this.particles.add(new Particle(i % 2));
      }
   }

   @Override
   protected final void applyEffect(Player player) {
      // maxHealthAmount raises max health, healthAmount heals, speedAmount adds speed, and
      // scoreAmount scores with the same 2^(level - 1) multiplier as BonusOrb.
      player.setMaxHealth(player.getMaxHealth() + this.maxHealthAmount);
      player.heal(this.healthAmount);
      player.setSpeed(player.getSpeed() + this.speedAmount);
      int actualSize = (int)Math.pow(2.0, ShapeGenerator.getCurrentGame().getLevel() - 1);
      int newSize = this.scoreAmount * actualSize;
      // For example, score 16 on level 2 adds 32 points.
      player.addScore(newSize);
   }

   @Override
   protected final SizedSprite getSprite() {
      return null;
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.translate(this.getPosition().getX(), this.getPosition().getY(), 0.0F);
      state.uniformScale(2.0F);
      // Move back 8 units in x and y, which is 16 after the scale of 2, and to depth -14, the same
      // depth the base class uses for sprites.
      state.translate(-8.0F, -8.0F, -14.0F);

      for (int i = 0; i < this.particles.size(); i++) {
         Particle p = (Particle)this.particles.get(i);
         state.push();
         state.translate(p.getX(), p.getY(), p.getZ());
         particleSprites[((Particle)this.particles.get(i)).spriteIndex].render(state);
         state.pop();
      }

      state.pop();
      super.render(state);
   }

   @Override
   protected final float getScale() {
      return 1.0F;
   }

   @Override
   public final void update(float delta) {
      for (int i = 0; i < this.particles.size(); i++) {
         ((Particle)this.particles.get(i)).update(delta);
      }

      super.update(delta);
   }
}
