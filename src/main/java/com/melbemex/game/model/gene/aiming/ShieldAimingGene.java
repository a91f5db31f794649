package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Lowest ranked aiming gene, can lead on to a RangeAimingGene.
 */
public final class ShieldAimingGene extends AimingGene {
	
	/**
	 * Not final and read on every factory call, so a change reaches all later turners.
	 */
	static float turnInterval = 1.0f;
	
    private static final Supplier factory = new ShieldAimingGeneFactory();
   
    public ShieldAimingGene( final Genome genome) {
    	
        super( genome, factory );
        // Links to RangeAimingGene with weight 0.75, passing over the Heal and Speed ranks.
        this.weights.put( new ShieldAimingLinkFactory( this), 0.75f );
        
    }

    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        return 0.25f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome) {
    	
        return new ShieldAimingGene( genome );
        
    }
}
