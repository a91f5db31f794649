/*
 * Expresses a health gene as a fresh HealthGene with health 1.0 on the given genome.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

class HealthGeneFactory implements Expressor {

	@Override
	public final Gene apply(Genome parent) {
		
		return new HealthGene(parent, 1.0f);
	}

}
