/*
 * Weapon gene costing 0.75 and ranked 6; its static Supplier makes PulsePattern guns, and its one
 * weight leads to Laser at 0.2.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class RocketWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new RocketWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public RocketWeapon(Genome genome) {
		super(genome, factory);
		
		// Laser ranks 10, so this successor always supersedes the rocket.
		weights.put(new SpawnLaserFromRocket(this), 0.2f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.75f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new RocketWeapon(genome);
	}
}
