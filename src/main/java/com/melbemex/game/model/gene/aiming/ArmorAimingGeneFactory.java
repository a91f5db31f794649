/*
 * Supplier whose get builds and returns a new LevelGenerator on each call; ArmorAimingGene holds
 * one static instance of it.
 */
package com.melbemex.game.model.gene.aiming;

import com.a.a.util.Supplier;
import com.melbemex.level.generation.LevelGenerator;

/**
 * Factory for ArmorAimingGene.
 */
final class ArmorAimingGeneFactory implements Supplier {
	
    @Override
    public final Object get() {
    	
        return new LevelGenerator();
        
    }
    
}
