package com.melbemex.game.model.gene.destruction;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Produces the BurnDestructionGene linked from HeavyDestructionGene.
 */
final class HeavyLinkFactory implements Expressor {

    HeavyLinkFactory(HeavyDestructionGene heavyDestructionGene) {}

	// return the upgrade tree link gene desired
	@Override
    public final Gene apply( final Genome genome ) {
    	
        // Always yields a new BurnDestructionGene in the given genome, whichever gene built this
        // expressor.
        return new BurnDestructionGene( genome );
        
    }
}
