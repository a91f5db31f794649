package com.melbemex.menu.screen;

/**
 * Static collection of constants for actions to use within the menu system.
 */
public final class MenuAction {
    /**
     * Values run from 1 to 6; 0 is kept free as "no action" for performAction.
     */
    public static final int UP_ACTION = 1;
    public static final int DOWN_ACTION = 2;
    public static final int LEFT_ACTION = 3;
    public static final int RIGHT_ACTION = 4;
    public static final int BACK_ACTION = 5;
    public static final int CONFIRM_ACTION = 6;

    private static final int[] VALUES = {UP_ACTION, DOWN_ACTION, LEFT_ACTION, RIGHT_ACTION, BACK_ACTION, CONFIRM_ACTION};

    private MenuAction() {}

    /**
     * Returns a copy of all action constants.
     */
    public static int[] values() {
        // A copy, so callers cannot change the shared array.
        return VALUES.clone();
    }
}
