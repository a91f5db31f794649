/*
 * On a successful hit, gives the struck actor a new BreakpointEffect component; a failed hit
 * changes nothing.
 */
package com.melbemex.powerups;

import com.melbemex.actor.BaseActor;
import com.melbemex.effect.UpgradeBase;

final class BreakpointActivator extends UpgradeBase
{
    @Override
    public final void onHit(BaseActor other, boolean success)
    {
        if (success) {
            other.addComponent(new BreakpointEffect());
        }
    }
}
