/*
 * Supplier whose get returns a new ArcEffect on each call; ShockDestructionGene keeps one static
 * instance of it.
 */
package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.melbemex.actor.effect.ArcEffect;

/**
 * Factory for ShockDestructionGene.
 */
final class ShockDestructionGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new ArcEffect();
        
    }
    
}
