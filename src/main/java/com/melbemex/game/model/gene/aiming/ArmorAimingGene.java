package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

/**
 * Highest ranked aiming gene.
 */
public final class ArmorAimingGene extends AimingGene {
	
    /**
     * One factory is shared by every armor gene.
     */
    private static final Supplier factory = new ArmorAimingGeneFactory();

    public ArmorAimingGene( final Genome genome ) {
    	
        // Adds no weight entry, unlike the lower aiming genes, so no onward gene follows.
        super( genome, factory );
        
    }

    @Override
    protected final float cost() {
    	
        return 1.0f;
        
    }

    // return a clone of this gene into the given target
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        return new ArmorAimingGene( genome );
        
    }
}
