package com.dorrono.service.vega.utilx_ru;

import Vega.RandByte;

/** External control of the RandByte thread with the help of stopflag.
      */

public class RandBytePick extends Thread{
	private volatile boolean stopFlag = false;
	private RandByte R = new RandByte();

	public byte RetByte() { return R.Get(); }
	/** Main thread method.
		Keeps pulling bytes until the stop flag is set.
	 */
	public void run()
	{
		// Minimum priority keeps the byte pulling from competing with the user interface threads.
		setPriority( MIN_PRIORITY );
		stopFlag = false;
		try
		{
			do {
				R.Get();
				// The one millisecond sleep lets the stop flag be seen between pulls; interrupting
				// it ends the loop through the empty catch, skipping stopRandByte.
				sleep(1);
			}
			while ( !stopFlag );
			R.stopRandByte();
		}
		catch (Exception ex) { }
	}

	/**
	 * Only sets the flag; the loop exits after its current pull and sleep, then stops the RandByte
	 * source.
	 */
	public void stopRandBytePick1() { stopFlag=true; }

}
