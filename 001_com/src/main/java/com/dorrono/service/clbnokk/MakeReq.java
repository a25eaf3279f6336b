/*
 * Builds a request as text TLV in the inherited BytePack buffer. A field is its name, '=', a value
 * and a 0 byte. An object is its name, '=', a 1 byte, its fields and a 2 byte. Numbers are written
 * as uppercase hex without leading zeros, and byte arrays as hex pairs or Base64. Constructors
 * open the outer object, so callers add fields and nested StartObj/CloseObj pairs, then finish
 * with CloseMakeReq.
 */
package com.dorrono.service.clbnokk;

import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.RBase64;

public class MakeReq extends BytePack 													// построитель TLV-запроса

{

 private final static byte rvn='=',n0=0,n1=1,n2=2; 										// образующие TLV-запроса: разделитель имени, конец значения, начало и конец структуры

 private void AddName(String Name) 													// добавить имя
 {
  Add(Name);  Add(rvn);
 } 

 /**
  * The value is masked to its low nibble first, so callers may pass unshifted values. Digits 10 to
  * 15 become 'A' to 'F' because 10+55 is 'A'.
  */
 private byte I2H (int x) {if((x&=0xf)<10) return (byte)(x+'0'); return (byte)(x+55); } // ASCII код hex-цифры x, 0<=x<16
 
 /**
  * super(4) reserves four leading bytes before the outer object is opened.
  */
 public MakeReq(String Name) 														// начать построение запроса с именем Name
  {super(4);      StartObj(Name);} 															
 
 public MakeReq(String Name,int sz) 														// начать построение запроса с именем Name
  {super(sz); StartObj(Name);} 		
  	
 public void AddString(String Name,String Val)                                                                          { AddStr(Name,Val);} 
 public void AddStr(String Name,String Val) {AddName(Name);                    Add (Val);                   Add    (n0); } 		// добавить строку

 public void AddBin (String Name,byte[] Val) 
 {
  // Each byte becomes two hex digits, high nibble first. The sign-extending shift does no harm
  // because I2H masks the result.
  AddName(Name); for(int i=0;i<Val.length;i++) { Add(I2H(Val[i]>>>4));                                                                                       // добавить массив 
                                                 Add(I2H(Val[i]    )); } Add(n0);  
 }

 public void AddBinInBase64 (String Name,byte[] Val) 
 {
  AddName(Name); Val=RBase64.byteArrayToBase64inBytes(Val);	                                                                                             // добавить массив в Base64 
                 Add(Val,0,Val.length); Add(n0);  
 }
 
 public void AddIntA(String Name,int[] A)                                                                {                 AddBin (Name,TConv.I2B(A,A.length)); } 	// добавить массив целых
 
 public void AddInt(String Name,Short Val)                                                               {                 AddInt(Name,Val.shortValue());} 			// добавить (integer) Val
  
 /**
  * Digits are filled right to left, ending just before the 0 terminator at t[8]. The unsigned
  * shift gives a negative value all eight digits. Example: 300 is 0x12C, so t[5..8] holds 1, 2, C
  * and 0, with l=4. Zero still yields the single digit 0.
  */
 public void AddInt(String Name,int Val)                                                                 { byte[] t=new byte[9]; int p,l=1; AddName(Name); p=8; t[8]=n0;
                                                                                                                        do {         t[--p]=I2H(Val        ); l++;} 
										    while((Val>>>=4)!=0);                   Add(t,p,l); 
									}	
  
 /**
  * This is the same scheme as AddInt, with up to sixteen digits and the terminator at t[16].
  */
 public void AddLong(String Name,long Val)                                                               { byte[] t=new byte[17]; int p,l=1; AddName(Name); p=16; t[16]=n0;
                                                                                                                        do {         t[--p]=I2H((int )(Val&0xf)); l++;} 
										    while((Val>>>=4)!=0);                   Add(t,p,l); 
									}	

 public void AddBool(String Name,boolean Val)                                                                            {       AddInt(Name,Val ?1:0); }                        	// добавить логическое значение
  
 public void StartObj(String Name)                                                               	 { AddName(Name); Add(n1);    }                                 	// начать образование структуры c именем Name
  
 public void CloseObj()                                                                                                  {                Add(n2);    }                                 	// завершить построение структуры
 
 /**
  * Emits a single end marker, which balances only the outer object if every nested StartObj was
  * already closed.
  */
 public void CloseMakeReq()                                                                                              {                CloseObj(); } 
	
}
