/*
 * Expressor whose apply creates an ArmorAimingGene in the given genome. RangeAimingGene puts it in
 * its weights at 0.33, leading from rank 4 to rank 5, the top aiming rank.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Produces the ArmorAimingGene linked from RangeAimingGene.
 */
final class RangeAimingLinkFactory implements Expressor {

    RangeAimingLinkFactory(RangeAimingGene rangeAimingGene) {}

	@Override
    public final Gene apply( final Genome genome ) {
		
        return new ArmorAimingGene( genome );
        
    }
    
}
