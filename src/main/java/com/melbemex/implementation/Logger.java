/*
 * Routes leveled text to any number of print streams, each registered with a bit mask that picks
 * which levels it receives. Bit 1<<level selects a level, so errors (level 0) are 1, warnings 2,
 * info 4 and plain log 8, and a sink added with flags 9 gets errors and log output. Whole lines go
 * through writeLine, which tags the first line with a bracketed prefix. Single characters go
 * through writeChar, which always counts as log output and repeats the tag only when the level
 * changes.
 */
package com.melbemex.implementation;

import com.a.a.util.DebugFlags;
import com.a.a.vector.Pair;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.List;

public final class Logger {

    /**
     * Indexed directly by level, so any level passed in must stay within 0..3.
     */
    private static final String[] LEVEL_PREFIXES = new String[] {
            "ERR",
            "WAR",
            "INF",
            "LOG"
    };

    /**
     * Each entry pairs an Integer flag mask with its PrintStream; messages written before a sink
     * is added never reach it.
     */
    private static List sinks = new LinkedList();

    public static void addSink(final int flags, final PrintStream stream) {
        sinks.add(new Pair(Integer.valueOf(flags), stream));
    }

    public static void error(final Throwable exception) {
        writeLine(exception.getClass().getSimpleName(), 0);
        writeLine(exception.getMessage(), 0);

        for (final StackTraceElement element : exception.getStackTrace()) {
            writeLine(element.toString(), 0);
        }
    }

    /**
     * Writes this line to all suitable sinks bound with errors.
     */
    public static void error(final String toWrite) {
    	writeLine(toWrite, 0);
    }

    public static void info(final String toWrite) {
        writeLine(toWrite, 2);
    }

    public static void log(final String toWrite) {
        writeLine(toWrite, 3);
    }

    public static void logChar(final char toWrite) {
        writeChar(toWrite, 3);
    }

    public static void newLine() {
        writeChar('\n', 3);
    }

    private static int lastLevel = -1;

    /**
     * lastLevel is only set here, so a run of logChar calls shows one "[LOG] " tag followed by
     * bare characters, and the tag appears again after a call with another level. The mask 8 is
     * the log bit.
     */
    private static synchronized void writeChar(final char toWrite, final int level) {
    	final String toAppend;
    	if (lastLevel != level) {
    		lastLevel = level;
    		toAppend = "[" + LEVEL_PREFIXES[level] + "] " + toWrite;
    	}
    	else {
    		toAppend = Character.toString(toWrite);
    	}

        for (final Object o : sinks) {
            final Pair sink = (Pair) o;
            if ((8 & ((Integer) sink.first).intValue()) != 0) {
                ((PrintStream) sink.second).print(toAppend);
            }
        }
    }

    public static void writeLine(final String toWrite, final int level) {
        int line = 0;
        // String.valueOf turns a null message into the text "null", and split drops trailing empty
        // lines.
        for (final String line_ : String.valueOf(toWrite).split("\n")) {
        	final String toAppend;
        	if (++line == 1) {
        		if (DebugFlags.debugLogic) {
                	toAppend = "[" + LEVEL_PREFIXES[level] + "] " + line_;
                }
        		else {
        			toAppend = "[" + LEVEL_PREFIXES[level] + "] " + line_;
        		}
        	}
        	else {
        		// Six spaces line continuation lines up under the text that follows a tag such as
        		// "[ERR] ".
        		toAppend = "      " + line_;
        	}

        	final int filter = 1 << level;
            for (final Object o : sinks) {
                final Pair sink = (Pair) o;
                if ((filter & ((Integer) sink.first).intValue()) != 0) {
                    ((PrintStream) sink.second).println(toAppend);
                }
            }
        }

        if (DebugFlags.debugLogic) {
        }
    }

    public static void warn(final String toWrite) {
    	writeLine(toWrite, 1);
    }

    public static void error(final String toWrite, final Throwable exception) {
    	writeLine(toWrite, 0);
    	error(exception);
    }

}
