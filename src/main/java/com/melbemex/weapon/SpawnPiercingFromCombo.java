/*
 * Expressor whose apply builds a new PiercingWeapon on the given genome; the ComboWeapon argument
 * is not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnPiercingFromCombo implements Expressor {
	SpawnPiercingFromCombo(ComboWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new PiercingWeapon(genome);
	}
}
