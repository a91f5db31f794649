/*
 * A collapsible size gene with width and height that merges by averaging, tends to grow under
 * mutation, costs nothing, and is expressed as a unit GrowGene. GrowGene extends it and reuses
 * this merge with its own values held out.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.CollapsibleGene;
import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.List;
import java.util.Random;

public class SizeGene extends CollapsibleGene {

	protected float width;
	protected float height;

	private static Expressor factory = new SizeGeneFactory();

	public SizeGene(Genome parent, float width, float height) {
		super(parent, Trait.SIZE);

		this.width = width;
		this.height = height;

		weights.put(factory, 0.75f);
	}

	@Override
	public void absorb(List genes) {
		CollapsibleGene g;
		SizeGene g2;

		// Starts at 1 for this gene; GrowGenes add into the sums but not the count, e.g. own width
		// 2, a SizeGene of 4 and a GrowGene of 1 give (2+4+1)/2 = 3.5.
		int count = 1;
		
		for (int i = 0; i < genes.size(); i++) {
			g = (CollapsibleGene) genes.get(i);
			
			if( g instanceof SizeGene ) {
				g2 = (SizeGene) g;
				height += g2.height;
				width += g2.width;
				if( !(g2 instanceof GrowGene) ) {
					count++;
				}
			}
		}
		

		width /= count;
		height /= count;
	}

	@Override
	protected void mutate(Random random) {
		// Each axis moves by between -0.5 and just under 1.5, so growth is more likely than
		// shrinking.
		width += (random.nextFloat() - 0.25f) * 2.0f;
		height += (random.nextFloat() - 0.25f) * 2.0f;
	}

	@Override
	protected Gene copyInto(Genome newParent) {
		
		return new SizeGene(newParent, width, height);
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return "SizeGene( " + width + ", " + height + " )";
	}

	@Override
	protected final float cost() {
		
		return 0.0f;
	}

}
