package com.melbemex.implementation.version;

/**
 * Checks if the game is in its latest version.
 */
public final class VersionChecker {

	static volatile boolean versionChecked = false;

	static volatile String latestVersion = "";

	/**
	 * @return {@code true} if there's a more recent version available online.
	 */
	public static boolean isUpdateAvailable() {
		return versionChecked;
	}
	
	/**
	 * @return a string containing the latest online version.
	 */
	public static String getLatestVersion() {
		return latestVersion;
	}

	/**
	 * Checks the game's version against that available in the official website.
	 */
	public static void checkVersion() {
		VersionCheckThread thread = new VersionCheckThread();
		thread.start();
	}

}
