package com.melbemex.creature;

import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

import java.util.Random;

public final class Swarm extends Creature
{


    // threshold handed to the supplier
    private float threshold;

    private IceBurstSupplier thresholdSupplier;


    /**
     * The supplier must be stored before applyThreshold, which writes the threshold into it.
     */
    private Swarm(Genome genome, IceBurstSupplier supplier, float threshold)
    {
        super(genome, supplier);

        this.threshold = threshold;
        this.thresholdSupplier = supplier;

        applyThreshold();

        weights.put(new GrowthBruteSpawner(this), 0.5f);
    }


    private void applyThreshold()
    {
        thresholdSupplier.setThreshold(threshold);
    }


    public Swarm(Genome genome)
    {
        this(genome, new IceBurstSupplier(), 200f);
    }


    /**
     * The threshold shifts by [-25, 25) and is never clamped. For example, nextFloat 0.9 adds 20.
     */
    @Override
    protected final void mutate(Random rng)
    {

        // shift the threshold randomly, then push it to the supplier
        threshold += (rng.nextFloat() - .5f) * 50f;

        applyThreshold();
    }


    @Override
    protected final float cost()
    {
        return .25f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        // A fresh supplier keeps the copy's threshold apart from this swarm's supplier.
        return new Swarm(genome, new IceBurstSupplier(), threshold);
    }


}
