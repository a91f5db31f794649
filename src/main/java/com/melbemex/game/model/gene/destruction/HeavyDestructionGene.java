package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Lowest ranked destruction gene, can lead on to a BurnDestructionGene.
 */
public final class HeavyDestructionGene extends DestructionGene {
	
    private static Supplier factory = new HeavyDestructionGeneFactory();
    
    public HeavyDestructionGene( final Genome genome ) {
    	
        super( genome, factory );
        // Links to BurnDestructionGene with weight 0.75.
        this.weights.put( new HeavyLinkFactory( this ), 0.75f );
        
    }

    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        // The entry gene of the destruction chain costs nothing.
        return 0f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        return new HeavyDestructionGene( genome );
        
    }
}
