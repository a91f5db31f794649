/*
 * Expressor that builds a new Swarm gene from each genome it is given; Guardian registers it at
 * 0.25.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class GuardianGrowthSpawner implements Expressor
{


    GuardianGrowthSpawner(Guardian guardian)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Swarm(genome);
    }


}
