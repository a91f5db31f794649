/*
 * Weapon gene costing 0.2 and ranked 4; its static Supplier makes guns of the shots package class
 * of the same name, and its one weight leads to Heavy at 0.5.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class SniperWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		// Assigned at class load, before any constructor, so super never gets null.
		factory = new SniperScopeFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public SniperWeapon(Genome genome) {
		super(genome, factory);
		
		weights.put(new SpawnHeavyFromSniper(this), 0.5f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.2f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new SniperWeapon(genome);
	}
}
