/*
 * Shot-modifier gene costing 0.15; each instance and each copy from copyInto uses the one static
 * Supplier, which builds a new OrbitUpgrade per get().
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class ShotRangeMinor extends ShotModifierBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		// Runs at class load, before any constructor, so super always gets a set Supplier.
		factory = new ShotRangeMinorFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public ShotRangeMinor(Genome genome) {
		super(genome, factory);
	}
	
	//Covariance Methods
	@Override
	protected final float cost() { return 0.15f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new ShotRangeMinor(genome);
	}
}
