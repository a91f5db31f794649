/*
 * Expressor whose apply builds a new TripleShotWeapon on the given genome; the ComboWeapon
 * argument is not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnTripleFromCombo implements Expressor {
	SpawnTripleFromCombo(ComboWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new TripleShotWeapon(genome);
	}
}
