package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Aiming gene that can lead on to a RangeAimingGene.
 */
public final class SpeedAimingGene extends AimingGene {
	
	/**
	 * Not final and read on every factory call, so a change reaches all later products.
	 */
	static float baseScale = 1.0f;
	
    private static final Supplier factory = new SpeedAimingGeneFactory();
    
    public SpeedAimingGene( final Genome genome) {
    	
        super( genome, factory );
        // Links to RangeAimingGene with weight 0.5.
        this.weights.put( new SpeedAimingLinkFactory( this), 0.5f );
        
    }

    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        return 0.25f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        // The clone gets its own fresh link entry from the constructor.
        return new SpeedAimingGene( genome );
        
    }
}
