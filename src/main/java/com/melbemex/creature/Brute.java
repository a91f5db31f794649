/*
 * Movement gene at cost 0.5 with no spawners of its own; one FireBreathSupplier, yielding Pursue
 * steering, is shared by every Brute.
 */
package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

public final class Brute extends Creature
{


    private static final Supplier defaultSupplier = new FireBreathSupplier();

    protected Brute(Genome genome)
    {
        super(genome, defaultSupplier);
    }

    @Override
    protected final float cost()
    {
        return .5f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Brute(genome);
    }


}
