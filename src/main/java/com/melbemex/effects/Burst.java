package com.melbemex.effects;

import com.a.a.util.MathUtil;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.DeathListener;
import com.melbemex.entity.pickup.kind.DynamicPickupCluster;

/**
 * Shares are 5% and 1% of max health and 5% of the species fitness, each then scaled by its own
 * independent roll.
 */
public final class Burst implements DeathListener {
   @Override
   public final void onDeath(BaseActor actor) {
      float large = 0.05F * actor.getMaxHealth();
      float small = 0.01F * actor.getMaxHealth();
      float speciesShare = 0.05F * actor.getSpecies().getFitness();
      large = MathUtil.nextFloat() * large;
      small = MathUtil.nextFloat() * small;
      speciesShare = MathUtil.nextFloat() * speciesShare;
      float sizeRoll = MathUtil.nextFloat();
      // Cluster size: with max health 100 and a roll of 0.5, the size is (int)75.
      actor.getStage().addEntity(new DynamicPickupCluster(actor.getPosition(), large, small, speciesShare, (int)(actor.getMaxHealth() * (0.5F + 0.5F * sizeRoll))));
   }
}
