/*
 * Moves the owner only along one axis at a time, positive or negative. Without a target, it
 * re-rolls the axis and sign at random at a third of its speed every 0.4 seconds. With a target,
 * it re-aims every 0.2 seconds along whichever axis is farther from the target, at full speed.
 * Touching an Obstacle flips the sign on the current axis.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.util.Obstacle;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Zigzag implements Mover {
   private boolean horizontal;
   private boolean forward;
   private CombatActor owner;
   private float timer;
   /**
    * Speed along the chosen axis. It stays 0 until the first roll or aim sets it.
    */
   private float step;
   private Vector3 offset = new Vector3();

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
      if (body instanceof Obstacle) {
         // Touching an Obstacle reverses direction on the current axis.
         this.forward = !this.forward;
      }

   }

   @Override
   public final void update(float delta) {
      this.timer -= delta;
      BaseActor target;
      float speed;
      if ((target = this.owner.getTarget()) == null) {
         // The timer starts at 0, so the first random roll comes once it reaches -0.2. Adding 0.4
         // then puts it near 0.2, which leaves 0.4 seconds to the next roll.
         if (this.timer <= -0.2F) {
            this.timer += 0.4F;
            this.horizontal = MathUtil.nextFloat() > 0.5F;
            this.forward = MathUtil.nextFloat() > 0.5F;
            speed = this.owner.getSpeed();
            // For example, a speed of 30 gives a step of 10.
            this.step = speed / 3.0F;
         }
      } else if (this.timer <= 0.0F) {
         // Adding rather than setting keeps the 0.2-second rhythm even when a frame overshoots.
         this.timer += 0.2F;
         Vector2 targetPosition;
         float dot;
         if ((dot = (targetPosition = target.getPosition()).distanceSquared(this.owner.getPosition())) < 0.0F && !(dot < 0.0F)) {
            this.step = 0.0F;
         } else {
            // Picks the dominant axis and its sign, then moves at the owner's full speed.
            this.aimAt(targetPosition);
            speed = this.owner.getSpeed();
            this.step = speed;
         }
      }

      // Every step rebuilds the offset from the stored axis, sign and step, so an Obstacle flip
      // takes effect in the next update.
      speed = this.step;
      float component;
      if (this.horizontal) {
         boolean positive = this.forward;
         component = speed;
         if (!positive) {
            component = -speed;
         }

         this.offset.setXY(component, 0.0F);
      } else {
         boolean positive = this.forward;
         component = speed;
         if (!positive) {
            component = -speed;
         }

         this.offset.setXY(0.0F, component);
      }

      this.owner.setVelocity(this.offset);
   }

   // Moves along whichever axis separates the owner from the point the most
   private void aimAt(Vector2 point) {
      float target = point.getX();
      float own = this.owner.getPosition().getX();
      float distanceX = Math.abs(target - own);
      target = point.getY();
      own = this.owner.getPosition().getY();
      // Ties go to the horizontal axis. For example, a point (10, 5) away gives +x, and a point
      // (3, -8) away gives -y.
      if (distanceX >= Math.abs(target - own)) {
         this.horizontal = true;
         target = point.getX();
         own = this.owner.getPosition().getX();
         // An equal coordinate gives forward false, so the owner moves in the negative direction.
         this.forward = target - own > 0.0F;
      } else {
         this.horizontal = false;
         target = point.getY();
         own = this.owner.getPosition().getY();
         this.forward = target - own > 0.0F;
      }

   }
}
