/*
 * Flips a shared boolean on a single background thread at a fixed rate, while other threads read
 * or overwrite it through the synchronized accessors.
 */
package com.quavetor.foggypic1word;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AnimationTimer {
	private boolean status=false;
	long delay;
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	
	public AnimationTimer(long delay)
	{
		this.delay=delay;
		
	}
	public void RunTimer()
	{
		final Runnable runner = new Runnable() {
		     public void run() {changeStatus();}
		 };
		 // The first flip comes after delay seconds, then one every 20 seconds: with delay 5 the
		 // status turns true at 5 s, false at 25 s and true at 45 s.
		 scheduler.scheduleAtFixedRate(runner, delay, 20, TimeUnit.SECONDS);
	}

	public void StopTimer()
	{
		// After shutdown the executor rejects new tasks, so RunTimer cannot restart this instance.
		scheduler.shutdown();
	}
	
	public synchronized void changeStatus()
	{
		if(status==false)
			this.status=true;
		else
			this.status=false;
	}
	public synchronized void setAnimationStatus(boolean value)
	{
		status=value;
	}
	public synchronized boolean getAnimationStatus()
	{
		return status;
	}
}
