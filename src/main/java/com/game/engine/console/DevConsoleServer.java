/*
 * Listens on a fixed port on its own thread and hands each accepted socket to a new
 * DevConsoleClient, which starts itself, so clients are served concurrently.
 */
package com.game.engine.console;

import com.melbemex.implementation.Logger;

import java.io.IOException;
import java.net.ServerSocket;

public final class DevConsoleServer extends Thread
{
    private final int port;

    public DevConsoleServer( int port )
    {
        this.port = port;
    }

    @Override
    public final void run()
    {
        try
        {
            ServerSocket serverSocket = new ServerSocket( this.port );
            while ( this.isAlive() == true )
            {
                // accept blocks until a client connects; an IOException from opening the port or
                // from accept is logged and ends the server.
                new DevConsoleClient(serverSocket.accept());
            }
            serverSocket.close();
        } catch ( IOException e )
        {
            Logger.error(e);
        }
    }

    @Override
    public final synchronized void start()
    {
        Logger.info( "started DevelpoerConsoleThread on Port " + this.port );
        super.start();
    }
}
