/*
 * Expressor that builds a new Hunter gene from each genome it is given; Fortress registers it at
 * 0.6.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class FortressHunterSpawner implements Expressor
{


    FortressHunterSpawner(Fortress fortress)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {

        return new Hunter(genome);
    }
}
