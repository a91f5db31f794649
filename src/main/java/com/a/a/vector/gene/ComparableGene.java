/*
 * Abstract kind of gene ranked pairwise; collapse keeps the one that supersedes.
 */
package com.a.a.vector.gene;

public abstract class ComparableGene extends Gene
{
	protected ComparableGene(Genome genome, Trait trait)
	{
		super(genome, trait);
	}

	public abstract boolean supersedes(ComparableGene other);
}
