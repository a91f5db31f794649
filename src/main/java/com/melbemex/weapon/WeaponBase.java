/*
 * Base for weapon genes under Trait.WEAPON: holds the Supplier that builds the gun, leaves
 * mutation empty unless a subclass overrides it, and decides replacement by a fixed rank per
 * weapon class.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.ComparableGene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

public abstract class WeaponBase extends ComparableGene  {
	protected Supplier factory;
	
	protected WeaponBase(Genome genome, Supplier factory) {
		super(genome, Trait.WEAPON);
		this.factory = factory;
	}
	
	//Covariance Mutation Methods
	@Override
	protected void mutate(Random random) {
	}
	public final Supplier getFactory() {
		return factory;
	}
	
	@Override
	public final boolean supersedes(ComparableGene other) {
		if(other instanceof WeaponBase) {
			WeaponBase existing = (WeaponBase)other;

			// Ties go to the new gene, so Sniper and Piercing, both rank 4, replace each other.
			return (rankOf(this) >= rankOf(existing));
		}
		// A non-weapon gene is always superseded.
		return true;
	}
	
	@Override
	public abstract float cost();
	
	/**
	 * Rank of a weapon kind; a weapon supersedes another of equal or lower rank.
	 */
	private static float rankOf(WeaponBase weapon) {
		if(weapon instanceof ComboWeapon) return 2.f;
		if(weapon instanceof HeavyWeapon) return 5.f;
		if(weapon instanceof ChargedWeapon) return 1.f;
		
		if(weapon instanceof UpgradableWeapon) {
			// Level 4 gives 1 + 3/2 = 2.5 and level 8 gives 4.5; float division keeps the half.
			return 1.f + ((float)((UpgradableWeapon)weapon).level - 1) / 2.f;
		}
		
		if(weapon instanceof RocketWeapon) return 6.f;
		if(weapon instanceof LaserWeapon) return 10.f;
		if(weapon instanceof TripleShotWeapon) return 3.f;
		if(weapon instanceof PiercingWeapon) return 4.f;
		if(weapon instanceof SniperWeapon) return 4.f;
		if(weapon instanceof SplitWeapon) return 3.f;
		
		// A subclass missing from this list ranks 0, so it supersedes only other rank-0 weapons.
		return 0.f;
	}
}
