/*
 * Expressor that builds a new Sniper gene from each genome it is given; Citadel registers it at
 * 0.3.
 */
package com.melbemex.creature;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class CitadelSniperSpawner implements Expressor
{


    CitadelSniperSpawner(Citadel citadel)
    {
    }


    @Override
    public final Gene apply(Genome genome)
    {
        return new Sniper(genome);
    }


}
