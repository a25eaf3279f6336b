/*
 * Carries a DBF failure: a file name, a field name, and a number that is -1 without a field, 0
 * with a field only, or a given value.
 */
package com.dorrono.service.vega.filelib;

public class DbfErr extends Exception {
  public String Fname;
  public String FldName;
  public int Num;

  public DbfErr(String fname) { Fname=fname; FldName=""; Num=-1; }

  public DbfErr(String fname,String fld) { Fname=fname; FldName=fld; Num=0; }

  public DbfErr(String fname,String fld,int n) { Fname=fname; FldName=fld; Num=n; }

}
