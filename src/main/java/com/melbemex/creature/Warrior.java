/*
 * Movement gene at cost 0.6 that shares one EnergyCoreSupplier, yielding Seek steering, across
 * every Warrior.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Warrior extends Creature
{


    private static Supplier defaultSupplier = new EnergyCoreSupplier();


    public Warrior(Genome genome)
    {
        super(genome, defaultSupplier);

        // Its only spawner builds a Swarm and is registered at 0.25.
        weights.put(new WarriorGrowthSpawner(this), .25f);
    }


    @Override
    protected final float cost()
    {
        return .6f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Warrior(genome);
    }


}
