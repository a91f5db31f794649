/*
 * Expresses a level-of-detail gene as a HealthGene whose health is half the bound gene's level of
 * detail when apply is called, e.g. 3.0 gives 1.5.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class LevelOfDetailGeneFactory implements Expressor {

	private LevelOfDetailGene gene;
	
	LevelOfDetailGeneFactory(LevelOfDetailGene gene) {
		
		this.gene = gene;
	}

	@Override
	public final Gene apply(Genome parent) {
		
		return new HealthGene(parent, gene.levelOfDetail / 2);
	}

}
