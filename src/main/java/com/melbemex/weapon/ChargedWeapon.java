/*
 * Weapon gene costing 0 and ranked 1 in WeaponBase, the lowest named rank; its static Supplier
 * makes BoingPattern guns, and its weights lead to Combo at 0.4 and to Triple and Split at 0.2
 * each.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class ChargedWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new ChargedWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public ChargedWeapon(Genome genome) {
		super(genome, factory);
		
		// Each entry pairs a successor-building Expressor with its weight; copyInto runs this
		// constructor again, so a copy gets fresh entries.
		weights.put(new SpawnComboFromCharged(this), 0.4f);
		weights.put(new SpawnTripleFromCharged(this), 0.2f);
		weights.put(new SpawnSplitFromCharged(this), 0.2f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new ChargedWeapon(genome);
	}
}
