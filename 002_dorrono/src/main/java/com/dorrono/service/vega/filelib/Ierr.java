/*
 * Describes an ini error by line, or by section and variable; -1 and 0 mark cases without a line.
 */
package com.dorrono.service.vega.filelib;

public class Ierr extends Exception {

  public int Lnum;
  public String Var,Sec;

  public Ierr() { Lnum=-1; Var=Sec=""; }

  public Ierr(int N) { Lnum=N; Var=Sec=""; }

  public Ierr(String S,String V) { Lnum=0; Sec=S; Var=V; }

}
