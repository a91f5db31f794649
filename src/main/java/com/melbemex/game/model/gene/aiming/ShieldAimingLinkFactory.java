/*
 * Expressor whose apply creates a RangeAimingGene in the given genome. ShieldAimingGene puts it in
 * its weights at 0.75, leading from rank 1 straight to rank 4.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Produces the RangeAimingGene linked from ShieldAimingGene.
 */
final class ShieldAimingLinkFactory implements Expressor {

    ShieldAimingLinkFactory(ShieldAimingGene shieldAimingGene) {
	}

	@Override
    public final Gene apply( final Genome genome) {
		
        return new RangeAimingGene( genome );
        
    }
}
