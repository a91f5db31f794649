/*
 * Moves the owner along one of four axis headings at three times its speed. A random heading and a
 * random turn side are chosen in attach. Contacts with BaseScene bodies in onCollision add their
 * directions into delta. The next update turns the heading based on that sum and then clears it,
 * so contacts count only until the step that follows them.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.scene.BaseScene;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Cardinal implements Mover {
   private Vector3 heading = new Vector3();
   private Vector3 delta = new Vector3();
   private Vector3 toTarget = new Vector3();
   /**
    * Chosen once in attach. It decides whether every turn rotates positively or negatively about
    * z.
    */
   private boolean flipped;
   private CombatActor owner;

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
      this.flipped = MathUtil.nextBoolean();
      // Each case sets a unit vector on one axis. Returning and breaking lead to the same end.
      switch(MathUtil.nextInt(4)) {
      case 0:
         this.heading.setXY(0.0F, 1.0F);
         return;
      case 1:
         this.heading.setXY(1.0F, 0.0F);
         return;
      case 2:
         this.heading.setXY(0.0F, -1.0F);
         break;
      default:
         this.heading.setXY(-1.0F, 0.0F);
      }

   }

   @Override
   public final void onCollision(CollidableBody body) {
      if (body instanceof BaseScene) {
         this.toTarget.setFrom(body.getPosition()).subtract(this.owner.getPosition()).normalize();
         // Directions toward every BaseScene contact since the last step are summed before
         // update reads them.
         this.delta.add(this.toTarget);
      }

   }

   @Override
   public final void update(float elapsed) {
      // After contacts, turn a quarter away from the nearest axis toward them
      if (this.delta.lengthSquared() > 0.01F) {
         this.delta.normalize();
         this.heading.setFrom(Vector3.nearestCardinal(this.delta));
         if (this.flipped) {
            // Rotates by a fixed angle of 1.5607964 radians about z. The sign comes from flipped.
            this.heading.rotate(Vector3.UNIT_Z, 1.5607964F);
         } else {
            this.heading.rotate(Vector3.UNIT_Z, -1.5607964F);
         }
      }

      // setLength changes heading itself. With speed 40 its length becomes 120.
      this.owner.setVelocity(this.heading.setLength(this.owner.getSpeed() * 3.0F));
      this.delta.setZero();
   }
}
