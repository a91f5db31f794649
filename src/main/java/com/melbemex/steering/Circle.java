/*
 * Adds a steering velocity to the owner each update, on top of whatever velocity it already has,
 * because it calls addVelocity. Without a target it picks a random direction every interval of 0.5
 * s and blends from the previous direction into the new one, at 0.70710677 times the owner's
 * speed. With a target it uses the target's position instead. The radius passed to the constructor
 * is not stored.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Circle implements Mover {
   private CombatActor owner;
   private float timer;
   private Vector3 base = new Vector3();
   private Vector3 last = new Vector3();
   private float interval;
   private float dirX;
   private float dirY;
   private float offsetX;
   private float offsetY;
   private Vector3 velocity = new Vector3();
   private Vector3 temp = new Vector3();

   public Circle(float radius) {
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      // A negative start makes the first targetless update roll a direction at once.
      this.timer = -1.0F;
      this.interval = 0.5F;
   }

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
   }

   @Override
   public final void update(float delta) {
      BaseActor target = this.owner.getTarget();
      // velocity is cleared every step, so only this step's result is added to the owner.
      this.velocity.setZero();
      this.timer -= delta;
      float speed;
      if (target == null) {
         if (this.timer < 0.0F) {
            float angle = 6.2831855F;
            float roll = MathUtil.nextFloat();
            angle *= roll;
            this.dirX = (float)Math.cos(angle);
            this.dirY = (float)Math.sin(angle);
            this.timer = this.interval;
            // Keeps the outgoing direction so the blend below can start from it.
            this.last.setFrom(this.base);
            float baseX = this.dirX * this.owner.getSpeed() * 0.70710677F;
            float baseY = this.dirY * this.owner.getSpeed() * 0.70710677F;
            this.base.setXY(baseX, baseY);
         }

         // Blend from the previous direction to the new one over the interval
         float progress = 1.0F - this.timer / this.interval;
         speed = this.owner.getSpeed();
         speed *= 0.70710677F;
         this.velocity.setFrom(this.base).scale(progress).addScaled(this.last, 1.0F - progress).normalize().scale(speed);
      } else {
         Vector2 targetPosition = target.getPosition();
         float dot = targetPosition.distanceSquared(this.owner.getPosition());
         boolean negative = dot < 0.0F;
         if (negative) {
            negative = dot < 0.0F;
            if (negative) {
               this.temp.setFrom(target.getPosition()).subtract(this.owner.getPosition()).normalize();
               speed = this.owner.getSpeed();
               this.temp.scale(speed);
               this.velocity.x = -this.temp.x;
               this.velocity.y = -this.temp.y;
            } else {
               this.velocity.x = 0.0F;
               this.velocity.y = 0.0F;
            }
         } else {
            // Points at the target at the owner's full speed, unlike the reduced wandering speed.
            this.temp.setFrom(target.getPosition()).subtract(this.owner.getPosition()).normalize();
            speed = this.owner.getSpeed();
            this.temp.scale(speed);
            this.velocity.x = this.temp.x;
            this.velocity.y = this.temp.y;
         }
      }

      // Adds to the owner's velocity rather than replacing it, so repeated updates build on each
      // other.
      this.owner.addVelocity(this.velocity);
   }
}
