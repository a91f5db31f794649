/*
 * Expressor that builds a new Warrior gene from each genome it is given; Guardian registers it at
 * 0.2.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class GuardianWarriorSpawner implements Expressor
{


    GuardianWarriorSpawner(Guardian guardian)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Warrior(genome);
    }


}
