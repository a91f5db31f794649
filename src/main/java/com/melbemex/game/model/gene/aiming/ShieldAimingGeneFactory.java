package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.melbemex.actor.steering.RandomTurner;

/**
 * Factory for ShieldAimingGene.
 */
final class ShieldAimingGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        // Reads turnInterval at call time, so later changes to it apply.
        return new RandomTurner( ShieldAimingGene.turnInterval );
        
    }
    
}
