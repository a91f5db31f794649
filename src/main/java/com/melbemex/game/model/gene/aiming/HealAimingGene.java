package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Aiming gene that can lead on to a SpeedAimingGene.
 */
public final class HealAimingGene extends AimingGene {
	
    private static final Supplier factory = new HealAimingGeneFactory();

    public HealAimingGene( final Genome genome) {
    	
        super( genome, factory );
        // Links to SpeedAimingGene with weight 0.75.
        this.weights.put( new HealAimingLinkFactory( this), 0.75f );
        
    }

    // return the complexity cost for this gene
    @Override
    protected final float cost() {
    	
        // Costs nothing, unlike the Speed and Range genes it leads to.
        return 0.0f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome) {
    	
        return new HealAimingGene( genome );
        
    }
}
