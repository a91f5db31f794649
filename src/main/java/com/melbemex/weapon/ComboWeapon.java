/*
 * Weapon gene costing 0.2 and ranked 2; its shared static Supplier makes AlternatingWeapon guns,
 * and its weights favour Triple at 0.4, then Sniper at 0.25, then Piercing at 0.1.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class ComboWeapon extends WeaponBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		factory = new ComboWeaponFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public ComboWeapon(Genome genome) {
		super(genome, factory);
		
		// Rebuilt on every construction, including copyInto, since each Expressor is made from
		// this instance.
		weights.put(new SpawnTripleFromCombo(this), 0.4f);
		weights.put(new SpawnSniperFromCombo(this), 0.25f);
		weights.put(new SpawnPiercingFromCombo(this), 0.1f);
	}
	
	//Covariance Methods
	@Override
	public final float cost() { return 0.2f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new ComboWeapon(genome);
	}
}
