/*
 * Menu button that LevelSelectMenu labels EmptyTestLevel; its target screen comes from
 * TestArenaLevel's factory, an arena holding only floor tiles.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;

final class EmptyTestMenuEntry extends ScreenButton {
    EmptyTestMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return TestArenaLevel.factory;
    }
}
