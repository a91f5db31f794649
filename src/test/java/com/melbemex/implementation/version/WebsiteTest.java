/*
 * Points Java's http.proxyHost and http.proxyPort at a local HttpServer on a free port, so the
 * game's plain-HTTP version check and stats report reach that server. The version handler answers
 * with the static version field as it stands at that moment, which lets one test change the site's
 * answer between checks. The stats handler completes a future with the requested host and raw
 * query, and the stats test waits on it. After all tests the properties are cleared, the server
 * stops and VersionChecker's static fields are reset.
 */
package com.melbemex.implementation.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.StatsReporter;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.screens.IntroScreen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The version check and the stats report, sent through Java's proxy settings to a local server. */
class WebsiteTest {

	static HttpServer server;
	/**
	 * Set on the test thread and read on the server's handler thread, hence volatile.
	 */
	static volatile String version;
	static final CompletableFuture<String> statsQuery = new CompletableFuture<>();

	@BeforeAll
	static void serve() throws IOException {
		// Port 0 lets the system pick any free port; the bound port is read back below to set the
		// proxy port.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/version.txt", e -> reply(e, version + "\n"));
		server.createContext("/stats/", e -> {
			// A request sent through a proxy carries the full URL, so the URI still holds the host
			// the game addressed.
			statsQuery.complete(e.getRequestURI().getHost() + " " + e.getRequestURI().getRawQuery());
			reply(e, "ok\n");
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterAll
	static void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
		VersionChecker.versionChecked = false;
		VersionChecker.latestVersion = "";
	}

	private static void reply(HttpExchange e, String body) throws IOException {
		e.sendResponseHeaders(200, body.length());
		e.getResponseBody().write(body.getBytes());
		e.close();
	}

	/** Opens a main menu over the current screen and tells whether it lists the latest version. */
	static boolean mainMenuListsTheLatestVersion() throws Exception {
		Stage[] menu = new Stage[1];
		boolean[] listed = new boolean[1];
		GameHarness.run((level, frame) -> {
			// Waits out the intro, then asks once for a main menu and keeps it, so later frames
			// can tell it from the screen below.
			if (level instanceof IntroScreen) return false;
			if (menu[0] == null) {
				GameLoop.getInstance().setPendingLevel(() -> menu[0] = (Stage) MainMenuScreen.FACTORY.get());
				return false;
			}
			if (level != menu[0]) return false;
			listed[0] = GameHarness.all(level, Object.class).stream().anyMatch(o -> o.getClass().getSimpleName().equals("PlaytestLinkButton"));
			GameLoop.getInstance().popLevel();
			return true;
		}, 120);
		return listed[0];
	}

	@Test
	void theMainMenuOffersTheLatestVersionOnlyWhenTheSiteHasAnother() throws Exception {
		// The site answers with the running version in another case and with a trailing space, and
		// the check must still find no update.
		version = "0.3 Beta ";
		// run() is called directly, not start(), so the check finishes on the test thread before
		// the next line reads its result.
		new VersionCheckThread().run();
		assertFalse(VersionChecker.isUpdateAvailable());
		assertFalse(mainMenuListsTheLatestVersion());
		version = "0.4 beta";
		new VersionCheckThread().run();
		assertEquals("0.4 beta", VersionChecker.getLatestVersion());
		assertTrue(mainMenuListsTheLatestVersion());
	}

	@Test
	void theStatsReportArrives() throws Exception {
		new StatsReporter();
		String os = java.net.URLEncoder.encode(System.getProperty("os.name"), "UTF8");
		assertEquals("stats.example g=nifty&v=0.3+beta&o=" + os, statsQuery.get(20, TimeUnit.SECONDS));
	}
}
