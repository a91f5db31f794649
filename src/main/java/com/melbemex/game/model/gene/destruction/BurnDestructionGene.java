package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Destruction gene that can lead on to a ShockDestructionGene or a BlastDestructionGene.
 */
public final class BurnDestructionGene extends DestructionGene {
	
    private static Supplier factory = new BurnDestructionGeneFactory();
    
    public BurnDestructionGene( final Genome genome ) {
    	
        super( genome, factory );
        // Two branches with weight 0.2 each: one to ShockDestructionGene, one to
        // BlastDestructionGene.
        this.weights.put( new BurnLinkFactory( this ), 0.2f );
        this.weights.put( new BlastLinkFactory( this ), 0.2f );
        
    }

    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        return 0.1f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        // The clone gets both link entries afresh from the constructor.
        return new BurnDestructionGene( genome );
        
    }
    
}
