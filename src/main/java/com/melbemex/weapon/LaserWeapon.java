/*
 * Weapon gene costing 0.75 and ranked 10, the highest rank in WeaponBase; its static Supplier
 * makes LaserPattern guns, and it adds no weights, so no successor is listed.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class LaserWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new LaserWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public LaserWeapon(Genome genome) {
		super(genome, factory);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.75f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new LaserWeapon(genome);
	}
}
