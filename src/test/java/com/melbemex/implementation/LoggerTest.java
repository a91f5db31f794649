/*
 * Sinks are added with bit masks, where 1 is error, 2 warning, 4 info and 8 log, and each sink
 * receives only the levels its mask holds.
 */
package com.melbemex.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class LoggerTest {

	@Test
	void eachSinkGetsTheLevelsOfItsMask() {
		ByteArrayOutputStream errorsAndInfo = new ByteArrayOutputStream();
		ByteArrayOutputStream warningsAndLog = new ByteArrayOutputStream();
		Logger.addSink(1 | 4, new PrintStream(errorsAndInfo, true));
		Logger.addSink(2 | 8, new PrintStream(warningsAndLog, true));
		Logger.error("mask-test e");
		Logger.warn("mask-test w");
		// The second line of the message is indented by six spaces, the width of the "[INF] "
		// prefix.
		Logger.info("mask-test i\nsecond line");
		Logger.log("mask-test l");
		assertEquals("[ERR] mask-test e|[INF] mask-test i|      second line", lines(errorsAndInfo));
		assertEquals("[WAR] mask-test w|[LOG] mask-test l", lines(warningsAndLog));
	}

	/** The lines this test wrote; the game may log to the same sinks meanwhile. */
	private static String lines(ByteArrayOutputStream out) {
		// Keeps only this test's lines, because earlier sinks and the running game may write to
		// these streams too.
		return out.toString().lines().filter(l -> l.contains("mask-test") || l.equals("      second line"))
				.collect(Collectors.joining("|"));
	}
}
