/*
 * Expresses a size gene as a new GrowGene of width and height 1.0 on the given genome.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SizeGeneFactory implements Expressor {

	@Override
	public final Gene apply(Genome parent) {

		return new GrowGene(parent, 1.0f, 1.0f);
	}

}
