/*
 * Expressor that builds a new Warrior gene from each genome it is given; Scout registers it at
 * 0.6.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class ScoutWarriorSpawner implements Expressor
{


    ScoutWarriorSpawner(Scout scout)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Warrior(genome);
    }


}
