/*
 * Abstract kind of gene whose instances of a trait merge into one.
 */
package com.a.a.vector.gene;

import java.util.List;

public abstract class CollapsibleGene extends Gene
{

	protected CollapsibleGene(Genome genome, Trait trait)
	{
		super(genome, trait);
	}

	public abstract void absorb(List genes);

}
