/*
 * Menu button that LevelSelectMenu labels CollisionPerformanceTestLevel; its target screen comes
 * from ShotCountTestLevel's factory, which builds a new shot-counting level.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;

final class CollisionPerformanceMenuEntry extends ScreenButton {
    CollisionPerformanceMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return ShotCountTestLevel.factory;
    }
}
