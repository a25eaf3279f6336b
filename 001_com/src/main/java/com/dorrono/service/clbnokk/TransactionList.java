/*
 * Reply holder for an account transaction list: count N, currency, three sums, the transaction
 * array T and error texts.
 */
package com.dorrono.service.clbnokk;

/** Оператор возврата списка транзакций по счету */

public class TransactionList

{

 public int          N;

 public String       Val;
 public String       ErrC,ErrM,ErrRus,ErrUkr;

 public long         Sum,SumBlk,SumCorr;

 public Transaction[] T;

 public TransactionList(String errc, String errm, String errrus, String errukr) { clearAll();
                                                                                  ErrC=errc; ErrM=errm; ErrRus=errrus; ErrUkr=errukr;
                                                                                }
 public TransactionList ()                                                      { clearAll(); }
 
 /**
  * Both constructors start from this state, with zero count and sums, empty strings and T null.
  * The error constructor then overwrites the four error fields.
  */
 private void clearAll() {
  N = 0; SumCorr = 0; SumBlk = 0; Sum = 0; ErrUkr=""; ErrRus=""; Val = ""; ErrM =""; ErrC ="";
  T = null;
 }


}
