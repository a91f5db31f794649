/*
 * Public static flags that any code can read or change at run time. In the code shown, debugRender
 * decides whether BaseScene and MouseCursor draw their collision masks. WORK_DIR is the relative
 * path ".".
 */
package com.a.a.util;

import java.io.File;

public final class DebugFlags {

    public static boolean debugRender = false;
    public static boolean debugLogic = false;
    public static boolean debugInput = false;

    public static boolean limitFramerate = true;

    public static boolean debugBounds = false;

    public static final File WORK_DIR = new File(".");

    public static boolean debugPause = false;
    public static boolean skipIntro = false;

    public static boolean musicEnabled = true;

    public static boolean debugNetwork = false;
}
