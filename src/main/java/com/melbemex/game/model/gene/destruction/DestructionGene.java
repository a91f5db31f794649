package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.ComparableGene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

/**
 * Base class for destruction genes. Each subclass supplies its own factory.
 */
public abstract class DestructionGene extends ComparableGene {
    private Supplier factory;

    protected DestructionGene( final Genome genome, final Supplier factory ) {
        super( genome, Trait.DESTRUCTION );
        this.factory = factory;
    }

    /**
     * Determine whether this gene supersedes the given gene.
     */
    @Override
    public final boolean supersedes( final ComparableGene gene ) {
        // Genes of any other type are always superseded; only destruction genes are compared by
        // rank.
        if ( gene instanceof DestructionGene ) {
            // Equal ranks count as superseding, so two genes of the same class each supersede the
            // other.
            if ( rankOf( this ) >= rankOf( ( DestructionGene ) gene ) ) {
            	return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Produce an intrinsic rank of the given destruction gene for comparison with other destruction genes.
     */
    private static int rankOf( final DestructionGene gene ) {
        // Order is Heavy 1 < Burn 2 < Blast 3 < Shock 4; any other subclass ranks 0 and is
        // superseded by every listed one.
        if ( gene instanceof HeavyDestructionGene ) {
            return 1;
        } else if ( gene instanceof BurnDestructionGene ) {
            return 2;
        } else if ( gene instanceof BlastDestructionGene ) {
            return 3;
        } else if ( gene instanceof ShockDestructionGene ) {
            return 4;
        }
        return 0;
    }

    /**
     * Destruction genes never mutate.
     */
    @Override
    protected final void mutate( final Random random ) {
    }

    public final Supplier getFactory() {
        return this.factory;
    }
}
