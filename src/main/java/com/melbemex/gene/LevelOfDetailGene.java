/*
 * A collapsible level-of-detail gene holding one float. It merges by summing, only grows under
 * mutation, costs nothing, and registers its own expressor bound to this instance.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.CollapsibleGene;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class LevelOfDetailGene extends CollapsibleGene {

	/**
	 * Package-private so the expressor built in the constructor can read the value current at
	 * expression time.
	 */
	float levelOfDetail;

	public LevelOfDetailGene(Genome parent, float lod) {
		super(parent, Trait.LEVEL_OF_DETAIL);

		this.levelOfDetail = lod;

		weights.put(new LevelOfDetailGeneFactory(this), 0.5f);
	}

	@Override
	public final void absorb(List genes) {
		CollapsibleGene g;

		for (Iterator it = genes.iterator(); it.hasNext();) {
			g = (CollapsibleGene) it.next();
			if (g instanceof LevelOfDetailGene) {
				levelOfDetail += ((LevelOfDetailGene) g).levelOfDetail;
			}
		}
	}

	@Override
	protected final void mutate(Random random) {
		// nextFloat is in [0, 1), so each mutation adds between 0.5 and just under 1.0; the value
		// never decreases here.
		levelOfDetail += (random.nextFloat() + 1.0f) * 0.5f;
	}

	public final float getLevelOfDetail() {
		return levelOfDetail;
	}

	@Override
	protected final float cost() {
		
		return 0.0f;
	}

	@Override
	protected final Gene copyInto(Genome newParent) {
		
		return new LevelOfDetailGene(newParent, levelOfDetail);
	}


}
