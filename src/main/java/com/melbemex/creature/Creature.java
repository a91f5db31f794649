package com.melbemex.creature;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.ComparableGene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.Random;

/**
 * Base class of the movement genes; each one carries the supplier of its movement.
 */
public abstract class Creature extends ComparableGene
{


    /**
     * Supplier of this creature's movement
     **/
    private Supplier supplier;

    protected Creature(Genome genome, Supplier supplier)
    {
        // Every creature fills the same MOVEMENT trait.
        super(genome, Trait.MOVEMENT);
        this.supplier = supplier;
    }


    /**
     * A creature supersedes another creature of lower or equal rank,
     * and any gene that is not a creature.
     **/
    @Override
    public final boolean supersedes(ComparableGene other)
    {
        // Brute (11) supersedes Warrior (9), but not the reverse. Equal ranks supersede each
        // other.
        if (other instanceof Creature)
            if (rankOf(this) >= rankOf(((Creature) other)))
                return true;
            else
                return false;

        return true;
    }


    /**
     * Default implementation: no mutation
     **/
    @Override
    protected void mutate(Random rng)
    {

    }


    public final Supplier getSupplier()
    {
        return supplier;
    }


    // fixed rank of each creature type
    private static float rankOf(Creature creature)
    {
        // A larger number wins in supersedes. Every listed class is final, so the check order
        // cannot change a result.
        if (creature instanceof Fortress)
            return 0;
        else if (creature instanceof Citadel)
            return 1;
        else if (creature instanceof Hunter)
            return 2;
        else if (creature instanceof Sniper)
            return 3;
        else if (creature instanceof Orbiter)
            return 4;
        else if (creature instanceof Scout)
            return 5;
        else if (creature instanceof Turret)
            return 6;
        else if (creature instanceof Guardian)
            return 7;
        else if (creature instanceof Lancer)
            return 8;
        else if (creature instanceof Warrior)
            return 9;
        else if (creature instanceof Swarm)
            return 10;
        else if (creature instanceof Brute)
            return 11;

        // An unlisted creature falls back to 0 and ties with Fortress.
        return 0;
    }


}
