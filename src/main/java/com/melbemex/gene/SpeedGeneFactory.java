/*
 * Expresses a speed gene as a new ScaledSpeedGene whose speed is ten times a value from
 * MathUtil.nextFloat, drawn afresh on each call.
 */
package com.melbemex.gene;

import com.a.a.util.MathUtil;
import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpeedGeneFactory implements Expressor {

	@Override
	public final Gene apply(Genome parent) {
		/*
		 * Scale factor for the expression.
		 */
		float scale = 10.0f;
		
		return new ScaledSpeedGene(parent, scale * MathUtil.nextFloat());
	}


}
