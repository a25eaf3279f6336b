package com.dorrono.service.clbnokk;

/** Оператор возврата баланса физических счетов */

public class  CardBalance 

{

 /**
  * Both stay 0 when the error constructor is used.
  */
 public long   Sum,TransID;   // баланс и идентификатор транзакции
 public String Val;           // валюта счетов
 public String ErrC,ErrM,ErrRus,ErrUkr;

 public CardBalance(String errc,String errm,String errrus,String errukr)
 { 
  TransID=0; Sum=0; Val="";
  ErrC=errc; ErrM=errm; ErrRus=errrus; ErrUkr=errukr;
 }
 /**
  * Success form: all error fields are empty strings, not null.
  */
 public CardBalance(String val,long sum,long transID)                     {  Sum=sum; TransID=transID; Val=val; ErrC=""; ErrM=""; ErrRus=""; ErrUkr="";}

}
