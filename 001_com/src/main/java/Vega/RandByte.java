/*
 * Supplies random bytes from a SecureRandom. The constructor first runs a warm-up loop that draws
 * values and sleeps 1 ms per step until a deadline or the stop flag.
 */
package Vega;

import java.security.SecureRandom;
import java.util.Random;

// Генератор случайных значений
public class RandByte {
	private Random R;
	
	private boolean stopFlag=false;

	// Преамбула генератора случайных значений
	public RandByte() 
	{
		stopFlag=false;
		R = new SecureRandom();
		// The deadline lies 2000 to 3999 Timer units ahead; masking the sign bit keeps the modulo
		// result non-negative.
		long t = VtDt.Timer() + 2000 + (R.nextInt() & 0x7FFFFFFF) % 2000;
		try 
		{
			while (t > VtDt.Timer()) 
			{
				R.nextInt();
				Thread.sleep(1); 
				if(stopFlag)
					break;
			}
		} catch (Exception E) { }
	}

	public byte Get() 
	{ 
		// Only the low 8 bits of each drawn int are used.
		return (byte) (R.nextInt() & 0xFF); 
	}
	
	public void stopRandByte()
	{
		stopFlag=true;
	}

}
