/*
 * Pickup that heals the player by amount and draws the "health" sprite at scale amount + 3, so the
 * default amount of 1 gives scale 4.
 */
package com.melbemex.entity.pickup.kind;

import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.a.a.vector.Vector2;

public final class HealthPickup extends PickupEntity {
   private SizedSprite healthSprite;
   private int amount;

   public HealthPickup(Vector2 point) {
      this(point, 1);
   }

   public HealthPickup(Vector2 point, int amount) {
      // amount is still 0 while the base constructor runs, so the mask it builds uses scale 3 and
      // is 12x12.
      super(point, 4, 4);
      this.amount = amount;
      this.healthSprite = (SizedSprite)AssetManager.getModel("health");
   }

   @Override
   protected final SizedSprite getSprite() {
      return this.healthSprite;
   }

   @Override
   protected final void applyEffect(Player player) {
      player.heal(this.amount);
   }

   @Override
   protected final float getScale() {
      return this.amount + 3;
   }
}
