/*
 * Movement gene whose range is written into its own ChargeGaugeSupplier, so each Weave that
 * supplier builds carries the current range. Copies get a fresh supplier holding the copied range.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

import java.util.Random;

public final class Turret extends Creature
{


    // range
    private float range;

    private ChargeGaugeSupplier rangeSupplier;


    /**
     * Creature keeps this same supplier, so getSupplier returns the object that applyRange and
     * mutate write into.
     */
    private Turret(Genome genome, ChargeGaugeSupplier supplier, float range)
    {
        super(genome, supplier);

        // populate the range
        this.rangeSupplier = supplier;
        this.range = range;

        applyRange();
    }


    // pushes the range to the supplier and registers the spawn weights
    private void applyRange()
    {
        rangeSupplier.setCharge(range);

        weights.put(new TurretGrowthSpawner(this), .5f);
        weights.put(new TurretBruteSpawner(this), 0.33f);
    }


    public Turret(Genome genome)
    {
        // Range starts at 3.
        this(genome, new ChargeGaugeSupplier(), 3);
    }


    @Override
    protected final void mutate(Random rng)
    {
        // nextFloat lies in [0, 1), so the range only grows; for example, 3 plus 0.4 gives 3.4.
        this.range += rng.nextFloat();

        rangeSupplier.setCharge(range);
    }


    @Override
    protected final float cost()
    {
        return .5f;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {
        return new Turret(genome, new ChargeGaugeSupplier(), range);
    }


}
