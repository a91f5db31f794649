/*
 * Movement gene at cost 0.3 that shares one HealthPoolSupplier, yielding Jitter steering, across
 * every Sniper.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Sniper extends Creature
{


    private static Supplier defaultSupplier = new HealthPoolSupplier();


    public Sniper(Genome genome)
    {
        super(genome, defaultSupplier);

        // Registers Lancer, Orbiter and Scout spawners in the inherited weights at 0.1, 0.5 and
        // 0.3.
        weights.put(new SniperLancerSpawner(this), 0.1f);
        weights.put(new SniperOrbiterSpawner(this), 0.5f);
        weights.put(new SniperScoutSpawner(this), 0.3f);
    }


    @Override
    protected final float cost()
    {
        return .3f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Sniper(genome);
    }


}
