/*
 * Holds a card status reply: status string plus error code, message and two localized texts.
 */
package com.dorrono.service.clbnokk;

/** Оператор возврата статуса карты */

public class  CardStatus 

{

 public String Status;
 public String ErrC,ErrM,ErrRus,ErrUkr;

 public CardStatus(String errc,String errm,String status,String errrus,String errukr)
 { 
  ErrC=errc; ErrM=errm; Status=status; ErrRus=errrus; ErrUkr=errukr;
 }

}
