/*
 * Supplier whose get returns a new RingEffect on each call; BlastDestructionGene keeps one static
 * instance of it.
 */
package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.melbemex.actor.effect.RingEffect;

/**
 * Factory for BlastDestructionGene.
 */
final class BlastDestructionGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new RingEffect();
        
    }
    
}
