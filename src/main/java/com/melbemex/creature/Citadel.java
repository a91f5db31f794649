/*
 * Movement gene at cost 0.1 that shares one LaserBeamSupplier, yielding Bounce steering, across
 * every Citadel.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Citadel extends Creature
{


    private static final Supplier defaultSupplier = new LaserBeamSupplier();


    public Citadel(Genome genome)
    {
        super(genome, defaultSupplier);

        // Registers Hunter, Orbiter and Sniper spawners in the inherited weights, at 0.5, 0.4 and
        // 0.3.
        weights.put(new CitadelHunterSpawner(this), 0.5f);
        weights.put(new CitadelOrbiterSpawner(this), 0.4f);
        weights.put(new CitadelSniperSpawner(this), 0.3f);
    }


    @Override
    protected final float cost()
    {
        return .1f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Citadel(genome);
    }
}
