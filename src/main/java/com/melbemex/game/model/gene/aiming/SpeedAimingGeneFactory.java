/*
 * Supplier whose get builds a new LeadingTargetTurner from SpeedAimingGene.baseScale, read at call
 * time, so later changes to that static field reach later results.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.melbemex.level.layout.LeadingTargetTurner;

/**
 * Factory for SpeedAimingGene.
 */
final class SpeedAimingGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new LeadingTargetTurner( SpeedAimingGene.baseScale );
        
    }
    
}
