/*
 * State of one DynamicPickupCluster particle: a random start offset, a random normalized axis and
 * a random size, with update rotating the position about that axis by size × delta.
 */
package com.melbemex.entity.pickup.kind;

import com.a.a.vector.Vector3;
import com.a.a.util.MathUtil;

final class Particle {
   /**
    * Index into DynamicPickupCluster's sprite table, read directly by that class.
    */
   final int spriteIndex;
   private Vector3 velocity;
   private Vector3 position;
   private final float size;

   Particle(int i) {
      this.spriteIndex = i;
      this.velocity = new Vector3(MathUtil.nextFloatSigned(), MathUtil.nextFloatSigned(), MathUtil.nextFloatSigned()).normalize();
      this.position = new Vector3(MathUtil.nextFloatSigned() * 12.0F, MathUtil.nextFloatSigned() * 12.0F, MathUtil.nextFloat() * 8.0F);
      this.size = 3.0F + MathUtil.nextFloat() * 5.0F;
   }

   final float getX() {
      return this.position.x;
   }

   final float getY() {
      return this.position.y;
   }

   final float getZ() {
      return this.position.z;
   }

   final void update(float delta) {
      this.position.rotate(this.velocity, this.size * delta);
   }
}
