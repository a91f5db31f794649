/*
 * Shot-modifier gene costing 0.1; all instances and their copyInto copies share one static
 * Supplier that makes a new HeavyShotEffect on each get().
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class ShotPierceMinor extends ShotModifierBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		// Assigned during class initialization, before any instance exists, so the constructor
		// never passes null.
		factory = new ShotPierceMinorFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public ShotPierceMinor(Genome genome) {
		super(genome, factory);
	}
	
	//Covariance Methods
	@Override
	protected final float cost() { return 0.1f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new ShotPierceMinor(genome);
	}
}
