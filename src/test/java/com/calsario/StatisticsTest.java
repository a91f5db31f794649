/*
 * Tests the statistics store across separate program starts, and the stat server's socket output.
 * The first test runs Start in a new JVM twice over one temporary directory. Each start prints the
 * DrawTime count it read, counts one game, reports a frame time, then prints the games sum, so the
 * second start sees the saved game count but no frame time. The server tests start the game
 * harness and open a StatServer on a port found free, then either read its lines of time, stat
 * name and value, or watch it drop a closed client.
 */
package com.calsario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.resources.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatisticsTest {

	/** One start of the game's statistics: reports a game and a frame time, prints what it read, exits. */
	public static final class Start {
		public static void main(String[] args) {
			AssetManager.setBaseDirectory(args[0]);
			// Printed before anything is reported, so the first number shows only what was read
			// back from the previous start.
			System.out.println(AchievementRegistry.getStat(ProgressToken.DrawTime).getCount());
			AchievementRegistry.increment(ProgressToken.gamesPlayed);
			AchievementRegistry.report(ProgressToken.DrawTime, 3);
			System.out.println(AchievementRegistry.getStat(ProgressToken.gamesPlayed).getSum());
		}
	}

	private static String start(File base) throws Exception {
		// The child runs with the same java executable and class path as the test JVM, and gets
		// the base directory as args[0].
		Process p = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"), "-cp",
				System.getProperty("java.class.path"), Start.class.getName(), base.getPath())
				.redirectErrorStream(true).start();
		// Error output is merged in, and newlines become spaces, so the two printed values read as
		// "0.0 1.0"; readAllBytes returns once the child has closed its output.
		String out = new String(p.getInputStream().readAllBytes()).trim().replace('\n', ' ');
		// The child's output is the failure message, so a stack trace from a failed start shows up
		// in the report.
		assertEquals(0, p.waitFor(), out);
		return out;
	}

	@Test
	void statisticsAreSavedOnExitAndReadBackOnTheNextStart(@TempDir File base) throws Exception {
		// On the first start nothing was saved, so the DrawTime count is 0 and one game has been
		// played.
		assertEquals("0.0 1.0", start(base));
		assertTrue(new File(base, "statistics.nifty").isFile());
		// The count of games goes on; the frame time, a transient stat, was not saved.
		assertEquals("0.0 2.0", start(base));
	}

	private static int freePort() throws Exception {
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	private static Socket connect(int port) throws Exception {
		// The server may bind after init returns, so connecting is retried up to 52 times, 100 ms
		// apart (about 5 s), before the last ConnectException is thrown.
		for (int i = 0;; i++) {
			try {
				return new Socket("localhost", port);
			} catch (java.net.ConnectException e) {
				if (i > 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	@Test
	void theStatServerSendsTheRunningGamesTimingsAsLines() throws Exception {
		GameHarness.start();
		int port = freePort();
		new StatServer(port).init();
		Set<String> timings = Set.of("DrawTime", "ModelDrawTime", "UpdateTime", "SleepTime", "dt", "InputPollTime");
		Set<String> seen = new HashSet<>();
		try (Socket socket = connect(port);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
			// A 30 s read timeout makes a silent server fail the test instead of hanging it.
			socket.setSoTimeout(30000);
			while (!seen.containsAll(timings)) {
				// Each line has the form time|name|value; a stream closed by the server gives null
				// here and fails the test.
				String[] parts = in.readLine().split("\\|");
				// The first field is a time in milliseconds within a minute of now.
				assertTrue(Math.abs(Long.parseLong(parts[0]) - System.currentTimeMillis()) < 60000);
				// Parsing only checks that the value is a number.
				Double.parseDouble(parts[2]);
				seen.add(parts[1]);
			}
		}
	}

	@Test
	void aClientThatLeavesIsDroppedAndItsWriterEnds() throws Exception {
		GameHarness.base();
		int port = freePort();
		StatServer server = new StatServer(port);
		server.init();
		Socket client = connect(port);
		// Waits up to 5 s (100 × 50 ms) for the server to register the accepted connection.
		for (int i = 0; i < 100 && server.clients.isEmpty(); i++) Thread.sleep(50);
		assertEquals(1, server.clients.size());
		client.close();
		StatValue value = AchievementRegistry.getStat(ProgressToken.FrameRate);
		// each update is a line to write; the writes after the client's close fail
		for (int i = 0; i < 200 && !server.clients.isEmpty(); i++) {
			// Up to 200 updates, about 10 s, are sent until the server has removed the client.
			server.onStatUpdated(ProgressToken.FrameRate, value);
			Thread.sleep(50);
		}
		assertTrue(server.clients.isEmpty());
	}
}
