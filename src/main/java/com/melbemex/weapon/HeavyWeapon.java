/*
 * Weapon gene costing 0.6 and ranked 5; its static Supplier makes GrenadePattern guns, and its
 * weights lead to Rocket at 0.5 and Laser at 0.25.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class HeavyWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new HeavyWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public HeavyWeapon(Genome genome) {
		super(genome, factory);
		
		// Both successors outrank this weapon (6 and 10), so either one supersedes it.
		weights.put(new SpawnRocketFromHeavy(this), 0.5f);
		weights.put(new SpawnLaserFromHeavy(this), 0.25f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.6f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new HeavyWeapon(genome);
	}
}
