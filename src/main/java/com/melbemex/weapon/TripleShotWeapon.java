/*
 * Weapon gene costing 0.15 and ranked 3; its static Supplier makes SpreadWeapon guns, and its
 * weights reach upgradable levels 4, 6 and 8 with halving weights 0.5, 0.25, 0.125.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class TripleShotWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new TripleShotFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public TripleShotWeapon(Genome genome) {
		super(genome, factory);
		
		// Level 4 ranks 2.5, below this weapon's 3, so only the level-6 and level-8 successors
		// outrank it.
		weights.put(new SpawnUpgradeLevel4(this), 0.5f);
		weights.put(new SpawnUpgradeLevel6(this), 0.25f);
		weights.put(new SpawnUpgradeLevel8(this), 0.125f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.15f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new TripleShotWeapon(genome);
	}
}
