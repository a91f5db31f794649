package com.calsario;

import com.a.a.vector.Pair;
import com.melbemex.implementation.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Sends each queued update as a line "millis|token|last", e.g. "1000|FrameRate|60.0", checking the
 * queue about every millisecond.
 */
final class ClientWriter extends Thread
{
	private StatServer server;
	private Socket socket;
	private OutputStream output;	
	private PrintStream printer;
	private volatile Queue queue;
	
	ClientWriter(StatServer server, Socket socket) throws IOException
	{
		super();
		this.server = server;
		this.socket = socket;
		this.output = this.socket.getOutputStream();
		this.printer = new PrintStream(output);
		this.queue = new LinkedList();
	}
	
	public final synchronized void enqueue(ProgressToken token, StatValue value)	
	{
		queue.add(new Pair(token, value));
	}

	@Override
	public final void run()
	{
		Logger.info("Started StatisticsNetworkServer WriterThread");
		
		while(this.socket.isConnected() && !isInterrupted())
		{
			try
			{			
				while(!queue.isEmpty())
				{
					Pair current = (Pair)queue.remove();
					
					printer.println(System.currentTimeMillis() + "|" + current.first + "|" + ((StatValue) current.second).getLast());
				}
			}
			catch(Exception e)
			{
				// Interrupting itself ends the outer loop after the sleep below.
				interrupt();
			}

			try
			{
				Thread.sleep(1);
			} 
			catch (InterruptedException e)
			{}
		}
		
		this.interrupt();
		
		// Removes itself so StatServer stops queueing updates for it.
		server.clients.remove(this);
	}

}
