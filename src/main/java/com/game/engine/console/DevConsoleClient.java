/*
 * Serves one developer console connection on its own thread, reading text commands line by line
 * and writing replies to the same socket. Each line is split on single spaces, the first word
 * picks a ConsoleCommand, and an unknown word falls back to help. spawn builds PhysicsBody objects
 * by reflection from a short class name and puts them on PendingCommandQueue, so they reach a
 * Stage only when applyAll drains it. The connection ends on exit, end of input or an IOException.
 */
package com.game.engine.console;

import com.melbemex.implementation.Logger;
import com.melbemex.level.ShapeGenerator;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;

public final class DevConsoleClient extends Thread
{

    private Socket                 socket;
    private BufferedReader         reader;
    private PrintStream            writer;
    /**
     * Tried in order when resolving a spawn name; the first that yields a PhysicsBody with a
     * Vector3 constructor wins.
     */
    private static final String[ ] spawnPackages = { "com.melbemex.creature.", "com.melbemex.entity.pickup.kind.",
            "com.melbemex.powerups." };

    DevConsoleClient( Socket socket ) throws IOException
    {
        this.socket = socket;
        this.reader = new BufferedReader( new InputStreamReader( this.socket.getInputStream( ) ) );
        this.writer = new PrintStream( this.socket.getOutputStream( ) );
        // The thread starts from the constructor, so creating the object is enough to serve the
        // connection.
        this.start( );
        Logger.info( "Started DeveloperConsoleThread" );

        this.writer.println( "Dev Console Started\n" );
    }

    private void closeConnection( )
    {
        // Closing the socket ends the run loop, whose condition checks isClosed; an IOException
        // from close is ignored.
        this.interrupt( );
        try
        {
            socket.close( );
        } catch ( IOException e )
        {
        }
    }

    private void printCommands( )
    {
        for ( ConsoleCommand c : ConsoleCommand.values( ) )
            this.writer.println( c.toString( ).toLowerCase( ) );
    }

    @Override
    public final void run( )
    {
        // isAlive is true while run executes, so the loop runs until the socket closes or run
        // returns.
        while ( this.isAlive( ) && !this.socket.isClosed() )
        {
            try
            {
                String line;

                if ( ( line = this.reader.readLine( ) ) != null )
                {
                    // Blank lines are skipped without a reply.
                    if ( line.isEmpty() ) continue;

                    String[ ] arguments = line.split( " " );
                    ConsoleCommand command = ConsoleCommand.HELP;

                    try
                    {
                        // Matching ignores case; an unrecognised word leaves HELP in place.
                        command = ConsoleCommand.valueOf(arguments[0].toUpperCase());
                    } catch ( IllegalArgumentException e )
                    {
                    }

                    switch ( command )
                    {

                        case LOOSE:
                            break;
                        case SPAWN:
                            if ( arguments.length < 2 ) this.writer.println( "ERROR: argument needed" );
                            else
                            {
                                int amount = 1;

                                // A bad count prints a message but keeps amount at 1, so "spawn
                                // Name abc" still spawns one.
                                if ( arguments.length >= 3 ) try
                                {
                                    amount = Integer.parseInt(arguments[2]);
                                } catch ( Exception d )
                                {
                                    this.writer.println( arguments[2] + " is not a number" );
                                }
                                for ( String packagePreamble : DevConsoleClient.spawnPackages )
                                    try
                                    {
                                        // Each package is tried with the given name; any
                                        // reflection failure, missing Vector3 constructor or class
                                        // that is not a PhysicsBody is swallowed and the next
                                        // package tried.
                                        Class<?> c = Class.forName( packagePreamble + arguments[1] );
                                        for ( int i = 0 ; i < amount ; i++ )
                                        {
                                            PhysicsBody body;
                                            // Each instance gets its own Vector3 made from the
                                            // current player position and passed through addXY(50,
                                            // 0).
                                            body = (PhysicsBody) c.getConstructor( Vector3.class )
                                                    .newInstance(new Vector3(ShapeGenerator.getCurrentGame().getPlayer().getPosition()).addXY(50, 0));
                                            // Bodies are queued rather than added directly,
                                            // leaving the stage change to
                                            // PendingCommandQueue.applyAll.
                                            PendingCommandQueue.enqueue(body);
                                        }
                                        this.writer.println( "spawned " + arguments[1] + " " + amount + " times" );
                                        // Clearing arguments marks success for the check below,
                                        // and break stops trying further packages.
                                        arguments = null;

                                        break;
                                    } catch ( ClassNotFoundException | InstantiationException
                                        | IllegalAccessException | IllegalArgumentException
                                        | InvocationTargetException | NoSuchMethodException | SecurityException
                                        | NoClassDefFoundError | ClassCastException e )
                                    {
                                    }
                                // Still set only when no package produced the class.
                                if ( arguments != null )
                                    this.writer.println( "could not spawn " + arguments[1] );
                            }
                            break;
                        case EXIT:
                            this.closeConnection( );
                            // falls through: the command list is printed after closing
                        default:
                        case HELP:
                            this.printCommands( );
                    }
                } else
                {
                    // readLine returning null means the client closed its side.
                    this.closeConnection( );
                    return;
                }
            }
            catch ( IOException e )
            {
                Logger.error( e );
                // After logging, closing the socket ends the loop.
                this.closeConnection( );
            }
        }
    }
}
