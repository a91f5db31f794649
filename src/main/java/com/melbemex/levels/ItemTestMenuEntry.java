/*
 * Menu button that LevelSelectMenu labels ItemTestLevel; its target screen comes from
 * ObjectShowcaseLevel's factory, which lays out the game's objects.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;

final class ItemTestMenuEntry extends ScreenButton {
    ItemTestMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return ObjectShowcaseLevel.factory;
    }
}
