/*
 * A collapsible speed gene that merges by averaging, mutates by up to 50 either way, costs its
 * speed divided by 1000, and copies through an overridable copy hook.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.CollapsibleGene;
import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.List;
import java.util.Random;

public class SpeedGene extends CollapsibleGene {

	protected float speed;

	private static Expressor factory = new SpeedGeneFactory();

	public SpeedGene(Genome parent, float speed) {
		super(parent, Trait.SPEED);

		this.speed = speed;

		weights.put(factory, 0.5f);
	}

	@Override
	public void absorb(List genes) {
		CollapsibleGene g;
		SpeedGene g2;

		// Counts this gene and each plain SpeedGene; ScaledSpeedGene speeds are summed in but not
		// counted, e.g. own 10, a SpeedGene of 20 and a ScaledSpeedGene of 6 give 36/2 = 18.
		int count = 1;
		
		for (int i = 0; i < genes.size(); i++) {
			g = (CollapsibleGene) genes.get(i);
			if( g instanceof SpeedGene ) {
				g2 = (SpeedGene) g;
				speed += g2.speed; 
				if( !(g2 instanceof ScaledSpeedGene) ) {
					count++;
				}
			}
		}

		speed /= count;
	}

	@Override
	protected final void mutate(Random random) {
		speed += (random.nextFloat() - 0.5f) * 100.0f;
	}

	/**
	 * Subclasses override this hook so that copyInto returns their own type.
	 */
	protected SpeedGene copy(Genome newParent) {
		return new SpeedGene(newParent, speed);
	}

	public final float getSpeed() {
		return speed;
	}

	@Override
	protected final float cost() {
		// For example a speed of 200 costs 0.2; a negative speed gives a negative cost.
		return speed / 1000.0f;
	}

	@Override
	protected Gene copyInto(Genome newParent) {

		return copy(newParent);
	}

}
