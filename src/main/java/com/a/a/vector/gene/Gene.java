package com.a.a.vector.gene;

import gnu.trove.map.hash.TObjectFloatHashMap;

import java.util.Random;
import java.util.Set;

public abstract class Gene
{
	private Genome genome;
	private Trait  trait;

	protected final TObjectFloatHashMap weights = new TObjectFloatHashMap();

	protected Gene(Genome genome, Trait trait)
	{
		this.genome = genome;
		this.trait  = trait;
		// Registering with the genome also clears that trait's cached active list.
		this.genome.addGene(this.trait, this);
	}

	final void express(Random r)
	{
		// Mutation runs first, so weights it changes already apply in this call.
		mutate(r);

		// each expressor fires with the probability stored as its weight
		for (Expressor e : (Set<Expressor>) (Set) weights.keySet())
		{
			// A weight of 1 or more always fires, because nextFloat() is below 1.
			if (weights.get(e) >= r.nextFloat())
			{
				e.apply(genome);
			}
		}
	}

	protected abstract void mutate(Random r);

	/**
	 * Copies everything needed to recreate this gene.
	 *
	 * @param genome
	 * @return
	 */
	protected abstract Gene copyInto(Genome genome);

	protected abstract float cost();
}
