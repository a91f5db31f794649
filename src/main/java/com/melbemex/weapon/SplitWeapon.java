/*
 * Weapon gene costing 0.15 and ranked 3; its static Supplier makes FanWeapon guns built with 3,
 * and its weights lead to Piercing at 0.3 and Triple at 0.15.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class SplitWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new SplitWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public SplitWeapon(Genome genome) {
		super(genome, factory);
		
		// Triple also ranks 3, so it still supersedes this weapon because ties go to the newcomer.
		weights.put(new SpawnTripleFromSplit(this), 0.15f);
		weights.put(new SpawnPiercingFromSplit(this), 0.3f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.15f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new SplitWeapon(genome);
	}
}
