/*
 * Tests DevConsoleServer over a real socket; open() starts a server on a free port and connects
 * with retries. The tests check the greeting, that help and unknown commands list the four
 * commands, spawn's argument errors, and that exit closes the connection. They also check that
 * spawn puts the given number of pickups 50 units to the right of the player in a running showcase
 * level. The last test checks that a reset connection ends the DevConsoleClient thread serving it.
 */
package com.game.engine.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.a.a.vector.Vector3;
import com.melbemex.actor.NewGame;
import com.melbemex.implementation.GameHarness;
import com.melbemex.powerups.BananaPowerup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class DevConsoleTest {

	/** Starts a console on a free port and connects to it. */
	static Socket open() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket leaves it for the console
		// server.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new DevConsoleServer(port).start();
		for (int i = 0;; i++) {
			try {
				Socket socket = new Socket("localhost", port);
				// A 10 s read timeout makes a missing reply fail the test instead of hanging it.
				socket.setSoTimeout(10000);
				return socket;
			} catch (java.net.ConnectException e) {
				// Up to 52 attempts, 100 ms apart, because the server may not be listening yet.
				if (i > 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	@Test
	void commandsAreAnsweredAndExitCloses() throws Exception {
		try (Socket socket = open()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			PrintStream out = new PrintStream(socket.getOutputStream(), true);
			// Every connection is greeted with this line and then an empty one.
			assertEquals("Dev Console Started", in.readLine());
			assertEquals("", in.readLine());
			String commands = "loose spawn help exit ";
			out.println("help");
			// lines() joins four reply lines, each followed by a space.
			assertEquals(commands, lines(in, 4));
			// Anything unknown lists the commands too.
			out.println("dance");
			assertEquals(commands, lines(in, 4));
			out.println("spawn");
			assertEquals("ERROR: argument needed", in.readLine());
			out.println("spawn NoSuchThing many");
			// A bad count gives two lines: the parse error, then the failed spawn.
			assertEquals("many is not a number", in.readLine());
			assertEquals("could not spawn NoSuchThing", in.readLine());
			out.println("exit");
			// null means the server closed the stream after exit.
			assertNull(in.readLine());
		}
	}

	@Test
	void spawnPutsPickupsBesideThePlayer() throws Exception {
		try (Socket socket = open()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			PrintStream out = new PrintStream(socket.getOutputStream(), true);
			Set<BananaPowerup> found = new HashSet<>(), before = new HashSet<>();
			Vector3 player = new Vector3();
			NewGame.showcase((level, p, frame) -> {
				if (frame == 0) {
					// the showcase has bananas of its own
					before.addAll(GameHarness.all(level, BananaPowerup.class));
					// Sent on frame 0; the bananas show up on a later frame.
					out.println("spawn BananaPowerup 2");
					return false;
				}
				found.addAll(GameHarness.all(level, BananaPowerup.class));
				// Only bananas that were not in the showcase at frame 0 count as spawned.
				found.removeAll(before);
				player.setFrom(p.getPosition());
				return !found.isEmpty();
			}, 120);
			assertEquals("Dev Console Started", in.readLine());
			// Skips the empty line after the greeting.
			in.readLine();
			assertEquals("spawned BananaPowerup 2 times", in.readLine());
			assertEquals(2, found.size());
			for (BananaPowerup b : found) {
				// Each banana sits 50 units to the right of the player on the same y, within 1.
				assertEquals(player.getX() + 50, b.getPosition().getX(), 1);
				assertEquals(player.getY(), b.getPosition().getY(), 1);
			}
		}
	}

	@Test
	void aResetConnectionEndsItsClient() throws Exception {
		// Client threads alive beforehand, so the new connection's thread can be singled out.
		Set<Thread> before = clients();
		Socket socket = open();
		assertEquals("Dev Console Started", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
		Set<Thread> mine = clients();
		mine.removeAll(before);
		assertEquals(1, mine.size());
		// closing with a zero linger resets the connection
		socket.setSoLinger(true, 0);
		socket.close();
		Thread client = mine.iterator().next();
		// Up to 10 s for the thread to notice the reset and end.
		client.join(10000);
		assertFalse(client.isAlive());
	}

	private static Set<Thread> clients() {
		Set<Thread> found = new HashSet<>();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof DevConsoleClient && t.isAlive()) found.add(t);
		return found;
	}

	private static String lines(BufferedReader in, int n) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(in.readLine()).append(' ');
		return sb.toString();
	}
}
