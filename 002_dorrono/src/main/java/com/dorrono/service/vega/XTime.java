/*
 * Prints the milliseconds elapsed since construction through XPrn.PrnD.
 */
package com.dorrono.service.vega;

public class XTime {
	private long T;
	
	public XTime() { T=VtDt.Timer(); };
	
	public void Get(String M) { XPrn.PrnD(M, (int)(VtDt.Timer()-T)); };
};
