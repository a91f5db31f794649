/*
 * Sends one statistics request on a background thread as soon as it is constructed, carrying a
 * game tag, a release label and the operating system name as URL-encoded query values. Each line
 * of the reply is logged at log level, followed by a confirmation. URL or network failures go to
 * the error log with a stack trace and end only this thread.
 */
package com.melbemex.implementation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class StatsReporter extends Thread {

    public StatsReporter() {
        start();
    }

    @Override
    public final void run() {
        try {
            final URL url = new URL("http://stats.example/stats/?" +
                    "g=nifty" +
                    "&v=" + URLEncoder.encode("0.3 beta", "UTF8") +
                    "&o=" + URLEncoder.encode(System.getProperty("os.name"), "UTF8"));
            final URLConnection connection = url.openConnection();
            final BufferedReader inputReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = inputReader.readLine()) != null) {
                Logger.log(line);
            }
            Logger.log("Updated external statistics");
        }
        catch (final MalformedURLException e) {
            Logger.error(e);
        }
        catch (final IOException e) {
            Logger.error(e);
        }
    }
}
