package com.melbemex.game.model.gene.destruction;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Produces the ShockDestructionGene linked from BurnDestructionGene.
 */
final class BurnLinkFactory implements Expressor {

    BurnLinkFactory(BurnDestructionGene burnDestructionGene) {}

	// return the upgrade tree link gene desired
    @Override
    public final Gene apply( final Genome genome ) {
    	
        // Goes from rank 2 straight to rank 4, passing over BlastDestructionGene.
        return new ShockDestructionGene( genome );
        
    }
}
