/*
 * Supplier whose get returns a new TargetTurner on each call; RangeAimingGene keeps one static
 * instance of it.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.melbemex.actor.steering.TargetTurner;

/**
 * Factory for RangeAimingGene.
 */
final class RangeAimingGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new TargetTurner();
        
    }
    
}
