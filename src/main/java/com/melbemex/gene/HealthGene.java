/*
 * A collapsible health gene holding one float. It merges by summing the health of every HealthGene
 * it absorbs, costs nothing, and copies itself with its current value into a new genome.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.CollapsibleGene;
import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class HealthGene extends CollapsibleGene {

	private float health;

	/**
	 * One expressor shared by every instance; each constructor registers it in the gene's weights
	 * with 0.5.
	 */
	private static Expressor factory = new HealthGeneFactory();

	public HealthGene(Genome parent, float health) {
		super(parent, Trait.HEALTH);

		this.health = health;
		
		weights.put(factory, 0.5f);
	}

	public final float getHealth() {
		return health;
	}

	@Override
	public final void absorb(List genes) {
		CollapsibleGene g;

		// Health is summed, not averaged, so absorbing three genes of 1.0 into a gene of 1.0 gives
		// 4.0; elements must be CollapsibleGene or the cast throws, and other gene kinds are
		// skipped.
		for (Iterator it = genes.iterator(); it.hasNext();) {
			g = (CollapsibleGene) it.next();
			if (g instanceof HealthGene) {
				health += ((HealthGene) g).health;
			}
		}
	}

	@Override
	protected final void mutate(Random random) {
		/*
		 * Health will vary from -0.5f to 1.0f.
		 */

		health += random.nextFloat() * (1f + 0.5f) - 0.5f;
	}

	@Override
	protected final Gene copyInto(Genome newParent) {
		
		return new HealthGene(newParent, health);
	}
	
	@Override
	public final String toString() {
		return "HealthGene(" + health + ")";
	}

	@Override
	protected final float cost() {
		
		return 0.0f;
	}

}
