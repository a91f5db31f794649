/*
 * Movement gene at cost 0.1 that shares one BeamShooterSupplier, yielding Cardinal steering,
 * across every Scout.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Scout extends Creature
{


    private static Supplier defaultSupplier = new BeamShooterSupplier();


    public Scout(Genome genome)
    {
        super(genome, defaultSupplier);

        // Its only spawner builds a Warrior and is registered at 0.6.
        weights.put(new ScoutWarriorSpawner(this), 0.6f);
    }


    @Override
    protected final float cost()
    {
        return .1f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Scout(genome);
    }


}
