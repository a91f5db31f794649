package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Highest ranked destruction gene.
 */
public final class ShockDestructionGene extends DestructionGene {
	
    private static Supplier factory = new ShockDestructionGeneFactory();

    public ShockDestructionGene( final Genome genome ) {
    	
        // Adds no weight entry; this is the top of the destruction ranks.
        super( genome, factory );
        
    }

    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        // Costs the same as the Burn and Blast genes.
        return 0.1f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        return new ShockDestructionGene( genome );
        
    }
}
