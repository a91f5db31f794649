/*
 * Movement gene at cost 0 that shares one GuardShieldSupplier, yielding Halt steering, across
 * every Fortress.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Fortress extends Creature
{


    private static Supplier defaultSupplier = new GuardShieldSupplier();


    public Fortress(Genome genome)
    {
        super(genome, defaultSupplier);

        // Adds Citadel and Hunter spawners to the inherited weights at 0.8 and 0.6; the Fortress
        // passed to each spawner is not stored.
        weights.put(new FortressCitadelSpawner(this), 0.8f);
        weights.put(new FortressHunterSpawner(this), 0.6f);
    }


    @Override
    protected final float cost()
    {
        return 0f;
    }

    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Fortress(genome);
    }


}
