package com.melbemex.actor.spawn;

import com.melbemex.actor.Species;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Effect;
import com.melbemex.actor2.Mover;
import com.melbemex.actor2.Steering;
import com.melbemex.actor2.TargetProvider;
import com.melbemex.shots.Weapon;
import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;

/** Combat actor whose parts come from its species. */
public final class LevelActor extends CombatActor {
		
	/** Builds the actor from the parts its species supplies.
	 * @param position position to place actor in the level.
	 * @param species supplies the parts of the actor.
	 */
	public LevelActor(
			Vector3 position,  
			Species species
			) {	
		// Health is the species value rounded to an int. Each gene's product is cast to the part
		// its slot needs, so a gene of another kind throws ClassCastException here.
		super(position, 
				/*maxHealth*/Math.round(species.getHealth()), 
				species, 
				species.getSpeed(), 
				species.createBody(), 
				(Mover) species.getMovementGene().get(), 
				(TargetProvider) species.getTargetSelectionGene().get(), 
				(Steering) species.getAimingGene().get(), 
				(Weapon) species.getWeaponGene().get(), 
				species.getAbilities(), 
				species.getDrops(),
				(Effect) species.getDestructionGene().get());			
		
		// register the species' extra listeners
		for (Object modifier: species.getShotModifiers()) {
			// Every shot modifier must be a Supplier, or this cast throws.
			addListener((Supplier) modifier);
		}
	}
	
}
