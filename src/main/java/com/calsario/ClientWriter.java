package com.calsario;

import com.a.a.vector.Pair;
import com.melbemex.implementation.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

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
		this.queue = new ConcurrentLinkedQueue();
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
				// The print stream keeps write errors to itself, such as those to a client that has gone.
				if(printer.checkError())
					interrupt();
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
			{
				// The sleep clears the flag it throws for, so it is set again for the loop's check.
				interrupt();
			}
		}
		
		this.interrupt();
		printer.close();
		
		// Removes itself so StatServer stops queueing updates for it.
		server.clients.remove(this);
	}

}
