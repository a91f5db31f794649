/*
 * Expressor that builds a new Guardian gene from each genome it is given; Lancer registers it at
 * 0.25.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class LancerGuardianSpawner implements Expressor
{


    LancerGuardianSpawner(Lancer lancer)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Guardian(genome);
    }


}
