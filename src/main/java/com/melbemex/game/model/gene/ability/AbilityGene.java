/*
 * Wraps an effect supplier in a gene of the ABILITY trait. Mutation changes nothing, the cost is
 * always zero, and copying only rebuilds the wrapper around the same supplier.
 */
package com.melbemex.game.model.gene.ability;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

public final class AbilityGene extends Gene {
	
    private Supplier effectFactory;

    private AbilityGene( 
    		final Genome genome,
    		final Supplier effectFactory ) {
        super( genome, Trait.ABILITY );
        this.effectFactory = effectFactory;
    }

    @Override
    protected final void mutate( final Random random ) {
    }

    public final Supplier getEffectFactory() {
        return this.effectFactory;
    }

    @Override
    protected final float cost() {
        return 0.0f;
    }

    @Override
    protected final Gene copyInto( final Genome genome ) {
        // The copy receives this gene's supplier reference itself, so both genes hand out one
        // shared factory object.
        return new AbilityGene( genome, this.effectFactory );
    }
}
