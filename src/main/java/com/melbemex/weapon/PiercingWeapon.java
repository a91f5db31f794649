/*
 * Weapon gene costing 0.25 and ranked 4; its shared static Supplier makes ShotgunWeapon guns, and
 * its one weight leads to Heavy at 0.5.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class PiercingWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new PiercingWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public PiercingWeapon(Genome genome) {
		super(genome, factory);
		
		// Heavy ranks 5, above this weapon's 4, so the successor supersedes it.
		weights.put(new SpawnHeavyFromPiercing(this), 0.5f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.25f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new PiercingWeapon(genome);
	}
}
