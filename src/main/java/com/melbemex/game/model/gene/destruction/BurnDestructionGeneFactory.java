/*
 * Supplier whose get returns a new SpriteEffect on each call; BurnDestructionGene keeps one static
 * instance of it and no other state.
 */
package com.melbemex.game.model.gene.destruction;

import com.a.a.util.Supplier;
import com.melbemex.actor.effect.SpriteEffect;

/**
 * Factory for BurnDestructionGene.
 */
final class BurnDestructionGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new SpriteEffect();
        
    }
    
}
