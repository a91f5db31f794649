/*
 * Parses command-line switches, then brings up the display, assets, achievements, items, the
 * version check and a statistics thread. It then hands audio, input and an intro screen supplier
 * to the game loop. Switches are handled first because logging sinks, servers and debug flags are
 * set while parsing, before any subsystem starts.
 */
package com.melbemex.implementation;

import com.melbemex.implementation.audio.AudioManager;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.implementation.version.VersionChecker;
import com.game.engine.GameLoop;
import com.game.engine.achievement.AchievementManager;
import com.caltaren.ItemSpawner;
import com.game.engine.console.DevConsoleServer;
import com.calsario.StatServer;
import com.a.a.util.DebugFlags;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

/**
 * The class containing the {@link #main} method, which will be invoked upon startup.
 *
 */
public class Starter {

    private Starter() {
    }
    
    public static void main(final String[] args) {
    	for (final String arg : args) {
    		// The number after the prefix is a Logger mask, so "log9" sends errors and log lines
    		// to standard output; a missing or non-numeric suffix makes parseInt throw and aborts
    		// startup.
    		if (arg.startsWith("log")) {
    			final int flags = Integer.parseInt(arg.substring(3));
                Logger.addSink(flags, System.out);
    		}
    		else if (arg.startsWith("flog")) {
    			final int flags = Integer.parseInt(arg.substring(4));
    			try {
                    Logger.addSink(flags, new PrintStream(new File("niftylog_" + System.currentTimeMillis() + ".log")));
                } catch (final FileNotFoundException exception) {
                    // Only sinks added by earlier arguments can show this message.
                    Logger.error("could not create log file");
                }
    		}
            else if (arg.startsWith("statserv")) {
                final int port = Integer.parseInt(arg.substring(8));
                new StatServer(port).init();
            }
            else if (arg.startsWith("devcons")) {
                final int port = Integer.parseInt(arg.substring(7));
                new DevConsoleServer(port).start();
            }
            else if (arg.startsWith("base=")) {
    			AssetManager.setBaseDirectory(arg.substring(5));
    		}
            else if (arg.equals("skipintro")) {
            	DebugFlags.skipIntro = true;
            }
            else if (arg.equals("mute")) {
            	DebugFlags.musicEnabled = false;
            }
    		else {
    			// Any unrecognised argument stops the program before anything is initialised.
    			System.out.println("Could not parse argument '" + arg + "'.");
                return;
    		}
    	}

        DisplayManager.init();
        DisplayManager.setTitle("a nifty game");
        AssetManager.init();
        AchievementManager.init();
        ItemSpawner.init();

        VersionChecker.checkVersion();
        new StatsReporter();

        final GameLoop gameLoop = GameLoop.getInstance();
        final AudioManager audioManager = new AudioManager();
        AudioManager.init();

        gameLoop.setAudioManager(audioManager);
        gameLoop.setInputPoller(new InputSelector());
        gameLoop.setPendingLevel(new IntroScreenFactory());

        gameLoop.loop();

        // Runs once the loop returns and ends the process, including any reporter or screenshot
        // threads still running.
        System.exit(0);
    }

}
