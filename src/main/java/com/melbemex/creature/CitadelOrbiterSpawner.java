/*
 * Expressor that builds a new Orbiter gene from each genome it is given; Citadel registers it at
 * 0.4.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class CitadelOrbiterSpawner implements Expressor
{


    CitadelOrbiterSpawner(Citadel citadel)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Orbiter(genome);
    }


}
