/*
 * Expressor whose apply creates a SpeedAimingGene in the genome it is given. HealAimingGene puts
 * it in its weights at 0.75, linking rank 2 to rank 3.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Produces the SpeedAimingGene linked from HealAimingGene.
 */
final class HealAimingLinkFactory implements Expressor {

    HealAimingLinkFactory(HealAimingGene healAimingGene) {
	}

	@Override
    public final Gene apply( final Genome genome) {
		
        return new SpeedAimingGene( genome );
        
    }
}
