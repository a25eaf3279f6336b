/*
 * A node in a singly linked list of parsed response parameters. Each node holds a name and a slice
 * [pvl, pvl+lvl) of the shared raw response buffer. Nothing is decoded until a getter is called.
 * The getters read the slice as hex text, raw ASCII or Base64 source, and report malformed data
 * through AnsObject.Err.
 */
package com.dorrono.service.clbnokk;

import Vega.Verr;

import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.UTT;

 class Parametr 

{

 private final static byte n30='0',n39='9',n41='A',n46='F'; 								// границы ASCII-кодов hex-цифр

 protected String Name;                                                                                                  // имя параметра объекта

 protected byte[] Buf;                                                                                                   // общий сырой TLV-ответ

 protected Parametr Next; 

 protected  int pvl,lvl; 		// смещение значения параметра в бинарном массиве ответа и длина			
  
 /**
  * The name is copied into a new String. b and be are the start and end offsets, so the value
  * length is be-b.
  */
 protected Parametr(byte[] B,Parametr x,String Nm,int b,int be)
 {
  Buf=B; Next=x; Name=new String(Nm); pvl=b; lvl=be-b;
 }
 
 /**
  * Accepts only '0'-'9' and uppercase 'A'-'F', so lowercase digits are reported as INV_HEX.
  */
 static protected int H2I(byte h) throws Verr 													// значение hex-цифры из h
 { 
  if(h>=n30&&h<=n39) return h-n30;  
  if(h>=n41&&h<=n46) return h-n41+10;	
  AnsObject.Err("INV_HEX");
  return 0;
 }
 
 protected int GetInt() throws Verr                                                                                       // (int)-значение параметра
 {
  if(lvl>8) AnsObject.Err("INV_INT");
  // The value is read as big-endian hex, so "12C" gives 300 and an empty value gives 0. Eight F
  // digits wrap to -1.
  int x=0; for(int t=0;t<lvl;t++) { x=(x<<4)+H2I(Buf[pvl+t]); } return x;
 }
 
 protected long GetLong() throws Verr                                                                                    // (long)-значение параметра
 {
  if(lvl>16) AnsObject.Err("INV_INT");
  long x=0; for(int t=0;t<lvl;t++) { x=(x<<4)+H2I(Buf[pvl+t]); } return x;
 }
 
 protected int[] GetIntA() throws Verr 													// массив (int)-значений
  {
   // Each group of eight hex digits fills one int. Each digit pair is one byte, shifted in from
   // the top, so the first pair ends up as the lowest byte. Example: "01020304" gives 0x04030201.
   if((lvl&1)!=0)     AnsObject.Err("RERR_INV_BINLEN");  int         ld=(lvl+7)>>>3,                                                    ps,B1[]=new int[ld],pd=-1; 
   for(ps=0;ps<lvl;ps+=2)                                                      {if((ps&7)==0) pd++;                                                                
                                              B1[pd]=(B1[pd]>>>   8) + (H2I(Buf[pvl+ps])<<28) + (H2I(Buf[pvl+ps+1])<<24);                                          } 
   // Only the last int is right-aligned. Example: "0102" gives 0x0201. With a full group the shift
   // is 32, which Java treats as 0.
   B1[pd]>>>=(8-(lvl&7))<<2; return B1;				 
  }	

 protected byte[] GetByteA() throws Verr 													// массив байтов
  {													   	        
   // The length must be even and nonzero. Each pair of digits becomes one byte, high digit first,
   // so "0AFF" gives 0x0A and 0xFF.
   if(lvl==0||(lvl&1)!=0)   AnsObject.Err("RERR_INV_BINLEN");  int         ld; byte[] B1=new byte[ld=lvl>>>1]; 
   for(int ps=pvl,pd=0; pd<ld; ps+=2,pd++)          B1[pd]=(byte)((H2I(Buf[ps])<<4) + H2I(Buf[ps+1]));		
   return B1;													
  }
  
 protected byte[] GetByteAinBase64() throws Verr 													// массив байтов в Base64
  {													   	        
   if(lvl==0||(lvl&1)!=0)   AnsObject.Err("RERR_INV_BINLEN");  
   return RBase64.encodeInBytes(Buf,pvl,lvl>>>1);	
  }
  
 protected String GetString()                                                                                            // строковое значение параметра
 {
  // The slice is converted as-is, without hex decoding or validation.
  return UTT.ASCIItoUNICODE(Buf,pvl,lvl);
 }
  
}
