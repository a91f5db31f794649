package com.game.engine.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.a.a.vector.PooledHandle;
import com.a.a.vector.Vector3;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.implementation.GameHarness;
import com.melbemex.levels.ObjectShowcaseLevel;
import com.melbemex.powerups.BananaPowerup;
import com.melbemex.screens.IntroScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import org.junit.jupiter.api.Test;

class DevConsoleTest {

	/** Starts a console on a free port and connects to it. */
	static Socket open() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new DevConsoleServer(port).start();
		for (int i = 0;; i++) {
			try {
				Socket socket = new Socket("localhost", port);
				socket.setSoTimeout(10000);
				return socket;
			} catch (java.net.ConnectException e) {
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
			assertEquals("Dev Console Started", in.readLine());
			assertEquals("", in.readLine());
			String commands = "loose spawn help exit ";
			out.println("help");
			assertEquals(commands, lines(in, 4));
			// Anything unknown lists the commands too.
			out.println("dance");
			assertEquals(commands, lines(in, 4));
			out.println("spawn");
			assertEquals("ERROR: argument needed", in.readLine());
			out.println("spawn NoSuchThing many");
			assertEquals("many is not a number", in.readLine());
			assertEquals("could not spawn NoSuchThing", in.readLine());
			out.println("exit");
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
			int[] step = new int[1];
			GameHarness.run((level, frame) -> {
				if (level instanceof IntroScreen) return false;
				if (step[0] == 0) {
					GameLoop.getInstance().setPendingLevel(ObjectShowcaseLevel.factory);
					step[0]++;
				} else if (level instanceof ObjectShowcaseLevel) {
					if (step[0]++ == 1) {
						// the showcase has bananas of its own
						before.addAll(bananas(level));
						out.println("spawn BananaPowerup 2");
						return false;
					}
					found.addAll(bananas(level));
					found.removeAll(before);
					if (found.isEmpty()) return false;
					player.setFrom(((GameScene) level).getWorld().getPosition());
					GameLoop.getInstance().popLevel();
					return true;
				}
				return false;
			}, 120);
			assertEquals("Dev Console Started", in.readLine());
			in.readLine();
			assertEquals("spawned BananaPowerup 2 times", in.readLine());
			assertEquals(2, found.size());
			for (BananaPowerup b : found) {
				assertEquals(player.getX() + 50, b.getPosition().getX(), 1);
				assertEquals(player.getY(), b.getPosition().getY(), 1);
			}
		}
	}

	static Set<BananaPowerup> bananas(Stage level) {
		Set<BananaPowerup> found = new HashSet<>();
		PooledHandle all = level.getGrid().queryAll();
		for (Iterator i = (Iterator) all.getElement(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof BananaPowerup) found.add((BananaPowerup) o);
		}
		all.release();
		return found;
	}

	private static String lines(BufferedReader in, int n) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(in.readLine()).append(' ');
		return sb.toString();
	}
}
