/*
 * Sets the owner's velocity so that it closes in on its target when farther than threshold and
 * backs away when nearer. The speed grows linearly with how far the distance is from threshold, up
 * to full speed. With no target, the destination is the owner's own position, so the distance is
 * 0.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Arrive implements Mover {
   private CombatActor owner;
   private float threshold;
   private Vector3 delta = new Vector3();

   /**
    * Threshold must be non-zero; update divides by it.
    */
   public Arrive(float threshold) {
      this.threshold = threshold;
   }

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
   }

   @Override
   public final void update(float elapsed) {
      BaseActor target;
      Vector2 destination;
      // A missing target collapses the destination onto the owner itself.
      if ((target = this.owner.getTarget()) == null) {
         destination = this.owner.getPosition();
      } else {
         destination = target.getPosition();
      }

      this.delta.setFrom(destination);
      this.delta.subtract(this.owner.getPosition());
      float distance = this.delta.length();
      this.delta.normalize();
      float speed = this.owner.getSpeed();
      // Approach beyond the threshold, back off inside it, clamped to full speed
      float factor = this.threshold;
      // With threshold 100: distance 150 gives 0.5 (approach at half speed), distance 50 gives
      // -0.5 (retreat at half speed), and distance 250 gives 1.5, which is cut to 1.
      factor = (distance - factor) / factor;
      factor = Math.min(1.0F, factor);
      factor = Math.max(factor, -1.0F);
      float scaledSpeed = speed * factor;
      this.delta.scale(scaledSpeed);
      this.owner.setVelocity(this.delta);
   }
}
