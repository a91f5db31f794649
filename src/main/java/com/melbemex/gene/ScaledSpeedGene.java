/*
 * A speed gene whose own speed is excluded from the merge average and added back after it, and
 * which stays a ScaledSpeedGene through either copy path.
 */
package com.melbemex.gene;

import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

import java.util.List;

public final class ScaledSpeedGene extends SpeedGene {

	public ScaledSpeedGene(Genome parent, float speed) {
		super(parent, speed);
	}

	public final void absorb(List others) {
		float s = speed;
		
		// With own 5 and plain speed genes of 10 and 20: (0+10+20)/3 = 10, then plus 5 gives 15.
		speed = 0.0f;
		
		super.absorb(others);

		speed += s;
	}

	private ScaledSpeedGene copyScaled(Genome newParent) {

		return new ScaledSpeedGene(newParent, speed);
	}

	@Override
	protected final SpeedGene copy(Genome newParent) {

		return copyScaled(newParent);
	}

	@Override
	protected final Gene copyInto(Genome newParent) {
		
		return copyScaled(newParent);
	}

}
