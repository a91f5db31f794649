package com.melbemex.level;

import com.melbemex.implementation.Logger;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user's settings, kept in preferences.properties in the base directory. The file is read on
 * first use (so settings work before the window opens) and written on each change.
 */
public final class Preferences {
	private static final String FILE_NAME = "preferences.properties";
	private static Properties properties;

	private Preferences() {
	}

	/** @return The settings, read from the file on first use */
	private static synchronized Properties load() {
		if (properties == null) {
			properties = new Properties();
			File file = new File(AssetManager.getBaseDirectory(), FILE_NAME);
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					properties.load(in);
				} catch (IOException e) {
					Logger.error("Could not read " + file, e);
				}
			}
		}
		return properties;
	}

	/** Writes all settings to the file */
	private static synchronized void save() {
		File file = new File(AssetManager.getBaseDirectory(), FILE_NAME);
		try (OutputStream out = new FileOutputStream(file)) {
			load().store(out, "a nifty game");
		} catch (IOException e) {
			Logger.error("Could not write " + file, e);
		}
	}

	/** @return The value stored under the key, or null */
	public static String getProperty(String key) {
		return load().getProperty(key);
	}

	public static synchronized void setProperty(String key, String value) {
		load().setProperty(key, value);
		save();
	}

	/** @return The value stored under the key, or the default if none or unreadable */
	public static int getInt(String key, int defaultValue) {
		try {
			String value = getProperty(key);
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static void setInt(String key, int value) {
		setProperty(key, Integer.toString(value));
	}

	/** @return The value stored under the key, or the default if none or unreadable */
	public static float getFloat(String key, float defaultValue) {
		try {
			String value = getProperty(key);
			return value == null ? defaultValue : Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static void setFloat(String key, float value) {
		setProperty(key, Float.toString(value));
	}

	/** @return The value stored under the key, or the default if none */
	public static boolean getBoolean(String key, boolean defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public static void setBoolean(String key, boolean value) {
		setProperty(key, Boolean.toString(value));
	}
}
