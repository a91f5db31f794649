/*
 * Holds gamma, brightness and contrast plus the vsync and low-graphics switches, and saves each
 * through Preferences. Each colour setter changes one value and reapplies all three together. If
 * LWJGL rejects the new value, the setter restores the old one and saves that, so a failed change
 * saves the old value.
 */
package com.melbemex.implementation.render.display;

import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.level.Preferences;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;

public final class DisplaySettings {

    /**
     * Saved values, or the defaults 1, 0 and 1, are read at class load; DisplayManager.init applies
     * them to the display.
     */
    private static float gamma = Preferences.getFloat("graphics.gamma", 1.0f);
    private static float brightness = Preferences.getFloat("graphics.brightness", 0.0f);
    private static float contrast = Preferences.getFloat("graphics.contrast", 1.0f);

    public static void setGamma(float f) {

        float old = gamma;
        gamma = f;

        if (!DisplaySettings.applyConfiguration()) {
            gamma = old;
        }

        Preferences.setFloat("graphics.gamma", gamma);
    }

    public static void setBrightness(float f) {

        float old = brightness;
        brightness = f;

        if (!DisplaySettings.applyConfiguration()) {
            brightness = old;
        }

        Preferences.setFloat("graphics.brightness", brightness);

    }

    public static void setContrast(float f) {

        float old = contrast;
        contrast = f;

        if (!DisplaySettings.applyConfiguration()) {
            contrast = old;
        }

        Preferences.setFloat("graphics.contrast", contrast);
    }

    /**
     * Returns false after logging the LWJGLException, leaving the display as it was.
     */
    public static boolean applyConfiguration() {

        try {
            Display.setDisplayConfiguration(gamma, brightness, contrast);
            return true;
        } catch (LWJGLException ex) {
            Logger.error(ex);
        }

        return false;

    }

    public static float getGamma() {
        return gamma;
    }

    public static float getBrightness() {
        return brightness;
    }

    public static float getContrast() {
        return contrast;
    }

    /**
     * Applied to the display immediately, unlike setLowGraphics, which only records and saves the
     * flag.
     */
    public static void setVsync(boolean vsync) {
        Display.setVSyncEnabled(vsync);
        DisplayManager.vsync = vsync;
        Preferences.setBoolean("graphics.vsync", vsync);
    }

    public static void setLowGraphics(boolean enabled) {
        DisplayManager.graphicsLow = enabled;
        Preferences.setBoolean("graphics.low", DisplayManager.graphicsLow);
    }
}
