/*
 * Base for shot-modifier genes, filed under Trait.SHOT_MOD, that stores whatever Supplier its
 * subclass hands in and returns it from getFactory.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

public abstract class ShotModifierBase extends Gene {
	public ShotModifierBase(Genome genome, Supplier factory) {
		super(genome, Trait.SHOT_MOD);
		this.factory = factory;
	}
	
	/**
	 * Final and empty, so no shot modifier changes after it is created.
	 */
	@Override
	protected final void mutate(Random random) {}
	
	private Supplier factory;
	public final Supplier getFactory() {
		return factory;
	}
	
}
