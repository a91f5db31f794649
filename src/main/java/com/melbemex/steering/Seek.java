/*
 * Tracks the owner's health between updates to notice damage. After a hit, it flees from the
 * target, or from the last hitter if there is no target, for 3 seconds. Otherwise it re-aims at
 * that body once per second. With neither present, it rolls a random direction at 0.75 of its
 * speed. The chosen velocity is stored and applied on every update.
 */
package com.melbemex.steering;

import com.game.engine.Kinematic;
import com.a.collision.CollidableBody;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Seek implements Mover {
   private CombatActor owner;
   private Vector3 velocity = new Vector3();
   private float timer = 0.0F;
   private float prevHealth;

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
      // Seeding from the attach-time health keeps the first update from counting as damage.
      this.prevHealth = actor.getHealth();
   }

   @Override
   public final void onCollision(CollidableBody body) {
   }

   @Override
   public final void update(float delta) {
      float health = this.owner.getHealth();
      // Only a strict drop counts; healing or equal health does not.
      boolean damaged = this.prevHealth > health;
      this.prevHealth = health;
      if (damaged) {
         // Zeroing the timer forces a new decision in this same update.
         this.timer = 0.0F;
      } else {
         this.timer -= delta;
      }

      if (this.timer <= 0.0F) {
         Kinematic target;
         if ((target = this.owner.getTarget()) == null) {
            // Falls back to the body that last hit the owner.
            target = this.owner.getLastHit();
         }

         // This branch leaves timer unchanged, so while there is neither a target nor a last hit,
         // a new direction is rolled on every update.
         if (target == null) {
            float angle = 6.2831855F;
            float roll = MathUtil.nextFloat();
            angle *= roll;
            float dirX = (float)Math.cos(angle);
            float dirY = (float)Math.sin(angle);
            this.velocity.setXY(dirX, dirY);
            float speed = this.owner.getSpeed();
            speed *= 0.75F;
            this.velocity.scale(speed);
         } else {
            Vector2 targetPosition = target.getPosition();
            // Flee for a while after taking damage, otherwise close in
            if (damaged) {
               this.timer = 3.0F;
               this.velocity.setFrom(this.owner.getPosition());
               // Owner minus target points away from the target; setLength then gives it full
               // speed.
               this.velocity.subtract(targetPosition);
               float speed = this.owner.getSpeed();
               this.velocity.setLength(speed);
            } else {
               this.timer = 1.0F;
               this.velocity.setFrom(targetPosition);
               this.velocity.subtract(this.owner.getPosition());
               float speed = this.owner.getSpeed();
               this.velocity.setLength(speed);
            }
         }
      }

      this.owner.setVelocity(this.velocity);
   }
}
