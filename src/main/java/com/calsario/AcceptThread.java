/*
 * Runs the accepting side of the statistics server. It opens a server socket on the server's port,
 * then accepts connections one by one, starting a ClientWriter thread for each and adding it to
 * the server's client list.
 */
package com.calsario;

import com.melbemex.implementation.Logger;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

final class AcceptThread extends Thread
{
	private ServerSocket serverSocket;
	private StatServer server;
	
	AcceptThread(StatServer server)
	{
		super();
		this.server = server;
	}
	
	@Override
	public final void run()
	{
		try
		{
			serverSocket = new ServerSocket(server.port); 
								
			while(this.isAlive())
			{
				Socket connection = serverSocket.accept();
			
				ClientWriter writer = new ClientWriter(server, connection);
				writer.start();
				
				server.clients.add(writer);
			}
		} 
		catch (IOException e)
		{	
			Logger.error("Could not start statistics server on port " + server.port);
			Logger.error(e.toString());
		}
	}
}
