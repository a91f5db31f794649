/*
 * Movement gene at cost 0.4 that shares one DashBoostSupplier, yielding Wander steering, across
 * every Guardian.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Guardian extends Creature
{


    private static final Supplier defaultSupplier = new DashBoostSupplier();

    public Guardian(Genome genome)
    {
        super(genome, defaultSupplier);

        // Registers spawners that build a Swarm, a Brute and a Warrior, at 0.25, 0.2 and 0.2 in
        // the inherited weights.
        weights.put(new GuardianGrowthSpawner(this), 0.25f);
        weights.put(new GuardianBruteSpawner(this), 0.2f);
        weights.put(new GuardianWarriorSpawner(this),.2f);
    }


    @Override
    protected final float cost()
    {
        return .4f;
    }

    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Guardian(genome);
    }


}
