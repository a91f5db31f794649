package com.melbemex.level;

import com.a.a.util.Supplier;
import com.melbemex.scene.result.PlayerTargetProvider;

/**
 * Target selection of generated species: each actor targets the current game's player.
 */
final class PlayerTargetProviderFactory implements Supplier {
	@Override
	public final Object get() {
		return new PlayerTargetProvider();
	}
}
