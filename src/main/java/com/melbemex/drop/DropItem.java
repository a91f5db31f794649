/*
 * Drop-trait gene that holds the supplier of the item it drops; it has no mutation and costs 0.
 */
package com.melbemex.drop;

import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;
import com.a.a.util.Supplier;

import java.util.Random;

public final class DropItem extends Gene {


    // supplies the item this gene drops
    private Supplier item;

    public DropItem(Genome genome, Supplier item) {
        super(genome, Trait.DROP);
        this.item = item;
    }


    @Override
    protected final void mutate(Random rng) {

    }


    public final Supplier getItem() {
        return item;
    }

    @Override
    protected final float cost() {
        return 0f;
    }


    @Override
    protected final Gene copyInto(Genome genome) {
        // The copy receives the same supplier object, so the original and the copy share it.
        return new DropItem(genome, item);
    }

}
