package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Destruction gene of rank 3.
 */
public final class BlastDestructionGene extends DestructionGene {
	
    private static Supplier factory = new BlastDestructionGeneFactory();

    public BlastDestructionGene( final Genome genome ) {
    	
        // Adds no weight entry, so no onward gene follows.
        super( genome, factory );
        
    }
    
    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        // Costs the same as the Burn and Shock genes.
        return 0.1f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        return new BlastDestructionGene( genome );
        
    }
}
