/*
 * Purchase reply holder: transaction id plus error code, message and two localized error texts.
 */
package com.dorrono.service.clbnokk;

public class  Purchase

{

 public long   Id;                      // идентификатор
 public String ErrC,ErrM,ErrRus,ErrUkr;

 public Purchase(String errc,String errm,long id,String errrus,String errukr)
 { 
  ErrC=errc; ErrM=errm; Id=id; ErrRus=errrus; ErrUkr=errukr;
 }

}
