/*
 * Movement gene whose angle and speed are written into its own KnockbackRangeSupplier as reach and
 * pace, so each Turn that supplier builds uses the current orbit. Mutation shifts both values and
 * writes them again, and copies get a fresh supplier holding the copied values.
 */
package com.melbemex.creature;

import com.a.a.util.MathUtil;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

import java.util.Random;

public final class Orbiter extends Creature
{


    private KnockbackRangeSupplier orbitSupplier;

    // orbit parameters
    private float angle, speed;


    private Orbiter(Genome genome, KnockbackRangeSupplier supplier, float angle, float speed)
    {
        super(genome, supplier);

        this.orbitSupplier = supplier;
        this.angle = angle;
        this.speed = speed;

        // Needs orbitSupplier assigned above, or configure would be called on null.
        applyOrbit();

        weights.put(new OrbiterTurretSpawner(this), 0.5f);
        weights.put(new OrbiterScoutSpawner(this), 0.3f);
        weights.put(new OrbiterGuardianSpawner(this), .5f);
    }


    private void applyOrbit()
    {
        orbitSupplier.configure(angle, speed);
    }


    protected Orbiter(Genome genome)
    {
        // If nextInt(5) returns 3, the starting angle is 360 / 4 = 90; speed starts at 1.
        this(genome, new KnockbackRangeSupplier(), 360f / (1 + MathUtil.nextInt(5)), 1f);

    }


    @Override
    protected final void mutate(Random rng)
    {

        // shift the orbit parameters, then push them to the supplier
        this.angle += (rng.nextFloat() - .5f) * 10;
        this.speed += (rng.nextFloat() - .5f) * 0.5F;
        applyOrbit();
    }


    @Override
    protected final float cost()
    {
        return 0.1F;
    }


    @Override
    protected final Gene copyInto(Genome genome)
    {

        return new Orbiter(genome, new KnockbackRangeSupplier(), this.angle, this.speed);
    }


}
