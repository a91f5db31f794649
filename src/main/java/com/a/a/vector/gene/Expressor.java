/*
 * Action a gene fires on expression, applied to a genome, yielding a gene.
 */
package com.a.a.vector.gene;

public interface Expressor
{
	Gene apply(Genome genome);
}
