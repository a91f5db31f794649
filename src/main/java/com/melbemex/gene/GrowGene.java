/*
 * A size gene whose own width and height act as an offset: during a merge it is left out of the
 * average and added back afterwards.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

import java.util.List;
import java.util.Random;

public final class GrowGene extends SizeGene {

	public GrowGene(Genome parent, float width, float height) {
		super(parent, width, height);
	}

	@Override
	public final void absorb(List others) {
		float w = width;
		float h = height;
		
		width = 0;
		height = 0;
		
		// Own values are zeroed so SizeGene.absorb averages only the others; e.g. own (1,1) with
		// others (4,4) and (2,2) gives (0+4+2)/3 = 2, plus 1 gives 3.
		super.absorb(others);
		
		width += w;
		height += h;
	}

	@Override
	protected final void mutate(Random random) {
		// Each axis drifts by less than 0.1 either way per mutation.
		width += (random.nextFloat() - 0.5f) * 0.2f;
		height += (random.nextFloat() - 0.5f) * 0.2f;

	}

	@Override
	public final String toString() {
		return "GrowGene( " + width + ", " + height + " )";
	}

	@Override
	protected final Gene copyInto(Genome newParent) {
		return new GrowGene(newParent, width, height);
	}

}
