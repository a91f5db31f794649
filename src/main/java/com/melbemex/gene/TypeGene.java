/*
 * A comparable gene holding an integer type code from GeneType. It never mutates, maps to an
 * EnemyType by position, and costs something only for the swarmling type.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.ComparableGene;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;
import com.melbemex.game.evolution.genes.EnemyType;

import java.util.Random;

public final class TypeGene extends ComparableGene {

	private int type;

	public TypeGene(Genome parent, int type) {
		super(parent, Trait.TYPE);

		this.type = type;
	}

	@Override
	public final boolean supersedes(ComparableGene other) {

		// The result depends only on this gene: a default-type gene supersedes any other, and no
		// other type supersedes anything.
		return (type == GeneType.TYPE_DEFAULT);
	}

	@Override
	protected final void mutate(Random random) {

	}

	/**
	 * The code must lie between 1 and the number of EnemyType constants, or the array index
	 * throws.
	 */
	public final EnemyType getType() {
		// TYPE_DEFAULT (1) is the first enum constant.
		return EnemyType.values()[type - 1];
	}

	@Override
	protected final float cost() {
		// Only TYPE_SWARMLING has a cost, 0.1.
		if( type == GeneType.TYPE_SWARMLING ) {
			return 0.1f;
		}
		
		return 0.0f;
	}

	@Override
	protected final Gene copyInto(Genome newParent) {
		
		return new TypeGene(newParent, type);
	}
}
