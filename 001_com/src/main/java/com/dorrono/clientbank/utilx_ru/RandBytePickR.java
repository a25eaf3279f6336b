/*
 * Keeps drawing bytes from a RandByte source at minimum priority until stopRandBytePick is called,
 * then stops the source.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.RandByte;

public class RandBytePickR extends Thread {
private RandByte R=new RandByte();
private volatile boolean stopFlag=false;

public byte RetByte(){
return R.Get();	
}
@Override
public void run(){
 setPriority(Thread.MIN_PRIORITY);
   stopFlag=false;
try {
 while(true){	
   R.Get();
   // The flag is read only after each draw and one-millisecond sleep, so a stop request takes
   // effect on the next loop pass.
   Thread.sleep(1);
   if(stopFlag){			break;		}
 }
 R.stopRandByte();
} catch(Exception err){		}
}

public void stopRandBytePick(){
	stopFlag=true;	
}
}
