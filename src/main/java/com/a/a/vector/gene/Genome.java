/*
 * Holds a creature's genes grouped by trait, plus a per-trait cache of the genes that stay active.
 * Each Gene constructor registers itself through addGene, which also empties that trait's cache.
 * collapse fills the cache: it merges collapsible genes and picks one comparable gene. cost reads
 * the active genes, and expressAll builds a child by copying and expressing every gene.
 */
package com.a.a.vector.gene;

import com.a.a.util.DeveloperException;
import com.a.a.vector.AccessibleArrayList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public final class Genome
{
	/**
	 * Every registered gene per trait, in registration order; collapse removes absorbed
	 * collapsible genes from these lists.
	 */
	private HashMap genes = new HashMap();
	/**
	 * Cached collapse result per trait; an empty list means it must be recomputed.
	 */
	private HashMap activeGenes = new HashMap();

	protected final void addGene(Trait trait, Gene gene)
	{
		if (!genes.containsKey(trait))
		{
			genes.put(trait, new AccessibleArrayList());
		}
		((AccessibleArrayList) genes.get(trait)).add(gene);

		// Emptying the cache makes the next collapse include the new gene.
		if (!activeGenes.containsKey(trait))
		{
			activeGenes.put(trait, new AccessibleArrayList());
		}
		else
		{
			((AccessibleArrayList) activeGenes.get(trait)).clear();
		}
	}

	public final Genome expressAll(Random rand)
	{
		Genome child = new Genome();
		for (Trait trait : (Set<Trait>) (Set) genes.keySet())
		{
			AccessibleArrayList a = (AccessibleArrayList) genes.get(trait);
			int size = a.size();
			for (int i = 0; i < size; i ++)
			{
				Gene parent = (Gene) a.get(i);
				Gene kid = parent.copyInto(child);

				kid.express(rand);
			}
		}

		return child;
	}

	@SuppressWarnings("unchecked")
	public final AccessibleArrayList collapse(Trait trait)
	{
		// Both maps gain a trait together in addGene, so null here means the trait has no genes.
		if (activeGenes.containsKey(trait))
		{
			if (((AccessibleArrayList) activeGenes.get(trait)).isEmpty())
			{
				//The active genes werent cached, so we need to collapse
				AccessibleArrayList geneList = (AccessibleArrayList) genes.get(trait);

				AccessibleArrayList collapsible = new AccessibleArrayList(geneList.size());
				ComparableGene current = null;
				for (Iterator ci = geneList.iterator(); ci.hasNext();)
				{
					Gene g = (Gene) ci.next();
					if (g instanceof CollapsibleGene)
					{
						//only the first collapsible gene stays in the gene list
						if (!collapsible.isEmpty()) ci.remove();
						collapsible.add((CollapsibleGene) g);
					}
					else if (g instanceof ComparableGene)
					{
						ComparableGene h = (ComparableGene) g;
						if (current == null)
						{
							current = h;
						}
						else
						{
							// If current does not supersede h, h wins, so the order of genes in
							// the list decides comparisons.
							current = (ComparableGene) (current.supersedes(h) ? current : h);
						}
					}
				}

				//absorb the rest into the collapsible gene that is first in the list
				if (collapsible.size() > 1)
				{
					// For collapsible genes C1, C2 and C3, C2 and C3 were already removed from the
					// gene list, and C1 absorbs [C2, C3].
					CollapsibleGene c = (CollapsibleGene) collapsible.remove(0);
					c.absorb(collapsible);
				}

				//choose the genes that will remain active
				AccessibleArrayList active = (AccessibleArrayList) activeGenes.get(trait);
				if (!active.isEmpty())
				{
					throw new DeveloperException("active gene list is not empty in Gemone.collapse");
				}

				//either the one strongest gene is selected, or all the genes remain
				if (current != null)
				{
					active.add(current);
				}
				else
				{
					active.addAll(geneList);
				}
			}

			return (AccessibleArrayList) activeGenes.get(trait);
		}

		return null;
	}

	public final float cost()
	{
		float cost = 0;

		for (Iterator ti = genes.keySet().iterator(); ti.hasNext();)
		{
			Trait t = (Trait) ti.next();
			// The iteration also fills each trait's cache; it never gets null because every key in
			// genes also has a cached list.
			for (Iterator ci = collapse(t).iterator(); ci.hasNext();)
			{
				Gene g = (Gene) ci.next();
				cost += g.cost();
			}
		}

		return cost;
	}

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder("Genome [");
		// Every trait prints, with empty brackets when it has no genes.
		for (Trait t : Trait.values())
		{
			sb.append(t);
			sb.append(": ");

			AccessibleArrayList geneList = (AccessibleArrayList) genes.get(t);
			StringBuilder sb2 = new StringBuilder();
			sb2.append("[");
			if (geneList != null)
			{
				for (Iterator gi = geneList.iterator(); gi.hasNext();)
				{
					Gene g = (Gene) gi.next();
					sb2.append(g);
					sb2.append(", ");
				}
			}
			sb2.append(']');
			sb.append(sb2.toString());
		}
		sb.append(']');

		return sb.toString();
	}
}
