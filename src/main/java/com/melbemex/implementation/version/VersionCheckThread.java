/*
 * Runs in the background, reading a version list over HTTP line by line and comparing each line
 * with the built-in version string, ignoring case and surrounding spaces.
 */
package com.melbemex.implementation.version;

import com.melbemex.implementation.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Checks the given version against the one available in the official website.
 */
final class VersionCheckThread extends Thread {

	VersionCheckThread() {
	}

	@Override
	public void run() {
		try {
			URL url = new URL("http://playtest.example/version.txt");
			URLConnection urlConnection = url.openConnection();

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(urlConnection.getInputStream()));
			String line;
			String currentVersion = "0.3 beta";
			// Any differing line sets the update flag and records that line, so the last differing
			// line wins; a matching line never clears the flag.
			while ((line = bufferedReader.readLine()) != null) {
				if (!currentVersion.trim().equalsIgnoreCase(line.trim())) {
					VersionChecker.versionChecked = true;
					VersionChecker.latestVersion = line;
				}

			}

		} catch (MalformedURLException e) {
			Logger.error(e);
		} catch (IOException e) {
			Logger.error(e);
		}

	}
}
