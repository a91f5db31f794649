package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.ComparableGene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

/**
 * Base class for aiming genes. Each subclass supplies its own factory.
 */
public abstract class AimingGene extends ComparableGene {
    private Supplier factory;

    public AimingGene( final Genome genome, final Supplier factory ) {
        super( genome, Trait.AIMING );
        this.factory = factory;
    }

    /**
     * Determine whether this gene supersedes the given gene.
     */
    @Override
    public final boolean supersedes( final ComparableGene gene ) {
    	
        // Genes of any other type are always superseded; only aiming genes are compared by rank.
        if ( gene instanceof AimingGene ) {
        	
            // Equal ranks count as superseding, so two genes of the same class each supersede the
            // other.
            if ( rankOf( this ) >= rankOf( ( AimingGene ) gene ) ) {
            	return true;
            }
            return false;
        }
        return true;
        
    }

    /**
     * Aiming genes never mutate.
     */
    @Override
    protected final void mutate( final Random random ) {
    }

    public final Supplier getFactory() {
        return this.factory;
    }

    /**
     * Produce an intrinsic rank of the given aim gene for comparison with other aim gene.
     */
    private static float rankOf( final AimingGene gene ) {
        // Order is Shield 1 < Heal 2 < Speed 3 < Range 4 < Armor 5; any other subclass ranks 0 and
        // is superseded by every listed one.
        if ( gene instanceof ShieldAimingGene ) {
            return 1.0f;
        } else if ( gene instanceof HealAimingGene ) {
            return 2.0f;
        } else if ( gene instanceof SpeedAimingGene ) {
            return 3.0f;
        } else if ( gene instanceof RangeAimingGene ) {
            return 4.0f;
        } else if ( gene instanceof ArmorAimingGene ) {
            return 5.0f;
        }
        return 0;
    }
}
