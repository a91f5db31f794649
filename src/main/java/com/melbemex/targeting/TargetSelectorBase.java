/*
 * Target-selection gene, filed under Trait.TARGET_SELECTION, that wraps a Supplier chosen by the
 * caller; it costs nothing, never mutates and supersedes any gene it is compared with.
 */
package com.melbemex.targeting;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.ComparableGene;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

public final class TargetSelectorBase extends ComparableGene {

	public TargetSelectorBase(Genome genome, Supplier factory) {
		super(genome, Trait.TARGET_SELECTION);
		this.factory = factory;
	}

	/**
	 * A new target selector always replaces the existing one.
	 */
	@Override
	public final boolean supersedes(ComparableGene other) {
		return true;
	}
	
	@Override
	protected final void mutate(Random random) {}
	
	private Supplier factory;
	public final Supplier getFactory() {
		return factory;
	}

	@Override
	protected final float cost() {
		return 0.f;
	}

	@Override
	protected final Gene copyInto(Genome genome) {
		// The copy gets this same Supplier object, not a fresh one, so original and copy build
		// from one factory.
		return new TargetSelectorBase(genome, factory);
	}
}
