/*
 * Shot-modifier gene costing 0.1; all instances and their copies from copyInto share one static
 * Supplier that makes a new ReloadUpgrade per get().
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class ShotSpeedMinor extends ShotModifierBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		// Class initialization sets this before any constructor, so super always receives it.
		factory = new ShotSpeedMinorFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public ShotSpeedMinor(Genome genome) {
		super(genome, factory);
	}
	
	//Covariance Methods
	@Override
	protected final float cost() { return 0.1f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new ShotSpeedMinor(genome);
	}
}
