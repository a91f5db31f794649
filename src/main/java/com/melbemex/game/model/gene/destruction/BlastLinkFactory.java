package com.melbemex.game.model.gene.destruction;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Produces the BlastDestructionGene linked from BurnDestructionGene.
 */
final class BlastLinkFactory implements Expressor {
	
    BlastLinkFactory(BurnDestructionGene burnDestructionGene) {}

	// return the upgrade tree link gene desired
    @Override
    public final Gene apply( final Genome genome ) {
    	
        // Yields the rank 3 gene, the other branch out of BurnDestructionGene.
        return new BlastDestructionGene( genome );
        
    }
}
