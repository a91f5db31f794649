package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Aiming gene that can lead on to an ArmorAimingGene.
 */
public final class RangeAimingGene extends AimingGene {
	
    private static Supplier factory = new RangeAimingGeneFactory();
    
    public RangeAimingGene( final Genome genome) {
    	
        super( genome, factory );
        // Links to ArmorAimingGene with weight 0.33.
        this.weights.put( new RangeAimingLinkFactory( this), 0.33f );
        
    }
    
    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        // The highest cost among the aiming genes.
        return 0.5f;
        
    }
    
    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome) {
    	
        return new RangeAimingGene( genome );
        
    }
    
}
