/*
 * Turns the level select menu's key events into menu actions. Only presses with a state of at
 * least 1 get through; releases, and any input while the host has no menu, are dropped. Keys that
 * match no branch leave the action at 0, and every key that gets through, mapped or not, reaches
 * performAction exactly once.
 */
package com.melbemex.levels;

import com.game.engine.GameLoop;
import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.menu.screen.MenuAction;

final class MenuInputListener implements InputListener {

    private LevelSelectMenu menu;
    
    MenuInputListener(final LevelSelectMenu menu) {
        this.menu = menu;
    }
    
    @Override
    public final void onMouseButton() { }

    @Override
    public final void onKey(final KeyAction action, final float state) {
        // Ignore release keypresses
        if(state < 1) { return; }
        // If this screen has no menu, ignore input
        if(menu.menu == null) { return; }
        // translate the keys:
        int menuAction = 0;

        if(action == KeyAction.UP || action == KeyAction.UP1 || action == KeyAction.UP2) {
            menuAction = MenuAction.UP_ACTION;
        } else if(action == KeyAction.DOWN || action == KeyAction.DOWN1 || action == KeyAction.DOWN2) {
            menuAction = MenuAction.DOWN_ACTION;
        } else if(action == KeyAction.LEFT || action == KeyAction.LEFT1) {
            menuAction = MenuAction.LEFT_ACTION;
        } else if(action == KeyAction.RIGHT || action == KeyAction.RIGHT1) {
            menuAction = MenuAction.RIGHT_ACTION;
        } else if(action == KeyAction.ACTION || action == KeyAction.RETURN) {
            menuAction = MenuAction.CONFIRM_ACTION;
        } else if(action == KeyAction.ESCAPE || action == KeyAction.BACK) {
            // Escape and back pop the current level from the game loop, and the menu still
            // receives the default action 0 afterwards.
            GameLoop.getInstance().popLevel();
        }
        // and send an action to the pop-up menu:
        menu.menu.performAction(menuAction);
    }
}
