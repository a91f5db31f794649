/*
 * Turns bound keys on the selection menu into moves. The three UP actions select the entry above
 * and the three DOWN actions select the one below. Any other bound key, ESCAPE or BACK here, pops
 * the level.
 */
package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;
import com.game.engine.GameLoop;

final class SelectionMenuInputListener implements InputListener {
    private SelectionMenu menu;

    SelectionMenuInputListener(SelectionMenu selectionMenu) {
        menu = selectionMenu;
    }

    @Override
    public final void onKey(KeyAction action, float value) {
        // Values below 1 are ignored, so only full presses act.
        if (value < 1.0F)
            return;

        if (action == KeyAction.UP || action == KeyAction.UP1 || action == KeyAction.UP2) {
            if (menu.selectedIndex <= 0)
                return;

            menu.selectIndex(menu.selectedIndex - 1);
        } else if (action == KeyAction.DOWN || action == KeyAction.DOWN1 || action == KeyAction.DOWN2) {
            // This also covers an empty list: size - 1 is -1, so DOWN returns.
            if (menu.selectedIndex >= menu.entries.size() - 1) {
                return;
            }

            menu.selectIndex(menu.selectedIndex + 1);
        } else {
            GameLoop.getInstance().popLevel();
        }
    }

    @Override
    public final void onMouseButton() {
    }
}
