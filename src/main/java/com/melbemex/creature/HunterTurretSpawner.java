/*
 * Expressor that builds a new Turret gene from each genome it is given; Hunter registers it at
 * 0.5.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class HunterTurretSpawner implements Expressor
{


    HunterTurretSpawner(Hunter hunter)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Turret(genome);
    }
}
