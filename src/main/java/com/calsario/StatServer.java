/*
 * Streams selected per-frame timing statistics to TCP clients. init starts the AcceptThread and
 * subscribes to watchedStats, and each update is queued on every connected ClientWriter.
 */
package com.calsario;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StatServer implements AchievementTarget
{
	int port;
	private AcceptThread acceptThread;
	List clients;
	
	private static ProgressToken[] watchedStats = new ProgressToken[]
	{		
		ProgressToken.DrawTime,
		ProgressToken.ModelDrawTime,
		ProgressToken.FloorDrawTime,
		ProgressToken.UpdateTime,
		ProgressToken.SleepTime,
		ProgressToken.FrameRate,
		ProgressToken.dt,
		ProgressToken.InputPollTime		
	};

	
	public StatServer(int port)
	{
		this.port = port;
	}

	public final void init()
	{
		this.acceptThread = new AcceptThread(this);
		// Set before start, so the accept thread finds a list; copy-on-write lets clients be added
		// and removed while onStatUpdated iterates.
		this.clients = new CopyOnWriteArrayList();
		
		acceptThread.start();
	
		AchievementRegistry.addListener(this, watchedStats);
	}
	
	@Override
	public final void onStatUpdated(ProgressToken key, StatValue value)
	{
		for(ClientWriter writer : (List<ClientWriter>) clients)
			writer.enqueue(key, value);
	}
}
