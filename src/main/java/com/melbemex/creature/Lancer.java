/*
 * Movement gene at cost 0.1 that shares one JumpBoostSupplier, yielding Circle steering built with
 * 0.5, across every Lancer.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Lancer extends Creature
{


    private static Supplier defaultSupplier = new JumpBoostSupplier();


    public Lancer(Genome genome)
    {
        super(genome, defaultSupplier);

        // Registers Warrior and Guardian spawners in the inherited weights at 0.33 and 0.25.
        weights.put(new LancerWarriorSpawner(this), .33f);
        weights.put(new LancerGuardianSpawner(this), 0.25f);
    }


    @Override
    public final float cost()
    {
        return .1f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Lancer(genome);
    }


}
