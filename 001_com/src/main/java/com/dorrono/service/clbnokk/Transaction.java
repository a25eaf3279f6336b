/*
 * A plain card transaction record. The constructor sets every string to empty, every number to
 * zero, inBalance to false, and Dt to the current date and time.
 */
package com.dorrono.service.clbnokk;

import java.util.GregorianCalendar;

/** Транзакция */

public class Transaction {

  public long       tId, tType, Func,Tt,SumS,SumT,SumB;
  public GregorianCalendar Dt;
  public boolean    inBalance;
  public String     Pan, Term, TorgAdr, AprovalCode,CurT,CurB,RetCode,TorgId,PanM = "";
  public Transaction () { Pan=""; Term=""; TorgAdr=""; TorgId=""; AprovalCode=""; CurT=""; CurB=""; RetCode="";
                          tId=0; tType=0; Func=0; Tt=0; SumS=0; SumT=0; SumB=0; Dt=new GregorianCalendar(); inBalance=false; }
}
