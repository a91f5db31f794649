/*
 * Movement gene at cost 0.2 that shares one ArrowShooterSupplier, yielding Zigzag steering, across
 * every Hunter.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Hunter extends Creature
{


    private static final Supplier defaultSupplier = new ArrowShooterSupplier();


    protected Hunter(Genome genome)
    {
        super(genome, defaultSupplier);

        // Registers Orbiter and Turret spawners in the inherited weights at 0.66 and 0.5.
        weights.put(new HunterOrbiterSpawner(this), 0.66F);
        weights.put(new HunterTurretSpawner(this),0.5F);
    }


    @Override
    protected final float cost()
    {
        return .2f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Hunter(genome);
    }


}
