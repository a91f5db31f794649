/*
 * Supplies a new ReloadUpgrade on each get call.
 */
package com.melbemex.effect.upgrade;

import com.a.a.util.Supplier;

final class UpgradeFactory implements Supplier
{
	@Override
	public final Object get()
	{
		return new ReloadUpgrade();
	}
}
