/*
 * Supplier whose get returns a newly built VelocityTurner on each call; HealAimingGene shares one
 * static instance of it.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.melbemex.actor.steering.VelocityTurner;

/**
 * Factory for HealAimingGene.
 */
final class HealAimingGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new VelocityTurner();
        
    }
    
}
