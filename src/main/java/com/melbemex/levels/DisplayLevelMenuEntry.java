/*
 * Menu button that LevelSelectMenu labels DisplayLevel; its target screen is supplied by
 * TitleScene.FACTORY, so it leads to the title scene.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;
import com.melbemex.screens.TitleScene;

final class DisplayLevelMenuEntry extends ScreenButton {
    DisplayLevelMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return TitleScene.FACTORY;
    }
}
