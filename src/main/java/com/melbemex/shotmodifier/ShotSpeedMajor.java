/*
 * Shot-modifier gene costing 0.25; every instance and copyInto copy shares one static Supplier
 * that returns a new TetrisShot on each get().
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class ShotSpeedMajor extends ShotModifierBase {

	private static Supplier factory;
	
	//"Statics"
	static {
		// Set once at class load, before the constructor can run, so the Supplier handed to super
		// is never null.
		factory = new ShotSpeedMajorFactory();
	}

	//########---------------
	//## Methods (Instance)
	//########---------------
	
	public ShotSpeedMajor(Genome genome) {
		super(genome, factory);
	}
	
	//Covariance Methods
	@Override
	protected final float cost() { return 0.25f; }
	@Override
	protected final Gene copyInto(Genome genome) {
		return new ShotSpeedMajor(genome);
	}
}
