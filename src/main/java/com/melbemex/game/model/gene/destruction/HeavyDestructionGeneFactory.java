/*
 * Supplier whose get returns a new VectorEffect on each call; HeavyDestructionGene keeps one
 * static instance of it and no other state.
 */
package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.melbemex.actor.effect.VectorEffect;

/**
 * Factory for HeavyDestructionGene.
 */
final class HeavyDestructionGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new VectorEffect();
        
    }
    
}
