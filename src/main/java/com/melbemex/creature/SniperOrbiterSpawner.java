/*
 * Expressor that builds a new Orbiter gene from each genome it is given; Sniper registers it at
 * 0.5.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SniperOrbiterSpawner implements Expressor
{


    SniperOrbiterSpawner(Sniper sniper)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Orbiter(genome);
    }


}
