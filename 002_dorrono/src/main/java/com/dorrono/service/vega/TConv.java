/*
 * Static helpers used by the record classes. They pack shorts, ints and int arrays into byte
 * buffers low byte first and read them back. They handle fixed-width, space-padded text fields
 * whose characters pass through U2A/A2U, and they format numbers as fixed-width decimal or hex.
 */
package com.dorrono.service.vega;

import Vega.VtDt;
import java.util.Date;

//=======================================
// Type Conversions

public class TConv
{
 /**
  * Takes the eighth byte as an ASCII digit, so '3' gives 3; other bytes give values outside 0..9.
  */
 public static int SignNum(byte[] Id) { return Id[7]-'0'; }

//===============================================
 
 public static int RCL(int V, int sh)
 { return ((V << sh) | (V >>> (32-sh))); }


 // ====================
 // TYPE CONVERSIONS
 // ====================

 // byte[] from short - from int
 // low byte first

 public static void S2B(byte[] B1,int b0,short X)
 {
  B1[b0]=(byte)X; B1[b0+1]=(byte)(X>>>8);
 }
 public static void I2B(byte[] B1, int b0,int X)
 {
  // Each X>>>=8 brings the next byte down, so 0x12345678 is written as 78 56 34 12.
  B1[b0++]=(byte)X; B1[b0++]=(byte)(X>>>=8);
  B1[b0++]=(byte)(X>>>=8); B1[b0]=(byte)(X>>>8);
 }
 public static void I2B(byte[] B,int b0,int[] X,int n)
 { for (int i=0; i<n; i++,b0+=4) I2B(B,b0,X[i]); }
 public static byte[] I2B(int X)
 {
  byte[] B1=new byte[4]; I2B(B1,0,X); return B1;
 }
 public static byte[] I2B(int[] X,int n)
 {
  byte[] B1=new byte[n<<2]; I2B(B1,0,X,n); return B1;
 }

 /**
  * The high byte keeps its sign and the low byte is masked, so bytes 00 80 give -32768 and FF 7F
  * give 32767.
  */
 public static short B2S(byte[] B1, int b0)
 { return (short)(((short)B1[b0+1]<<8) | ((short)B1[b0]&0xff)); }

 public static int B2I(byte[] B1, int b0)
 {
   // Only the top byte stays signed; the lower three are masked with 0xff so their sign extension
   // cannot set higher bits.
   int X=B1[b0+3]; X<<=8; X|=(B1[b0+2]&0xff); X<<=8;
   X|=(B1[b0+1]&0xff); X<<=8; X|=(B1[b0]&0xff); return X;
 }
 public static int B2I(byte[] B) { return B2I(B,0); }
 public static void B2I(int[] X,int n,byte[] B1,int b0)
 { for (int i=0; i<n; i++,b0+=4) X[i]=B2I(B1,b0); }
 public static int[] B2I(int n,byte[] B1,int b0)
 { int[] X=new int[n]; B2I(X,n,B1,b0); return X; }
 
 /**
  * The destination comes first and the source second, the reverse of System.arraycopy's argument
  * order.
  */
 public static void B2B(byte[] B,int b0,byte[] X,int x0,int n)
 { System.arraycopy(X,x0,B,b0,n); }
 
 // Integer arrays assign
 public static void I2I(int[] I1, int[] X, int n)
 { for (int i=0; i<n; i++) I1[i]=X[i]; }

 // ========================
 // CHARS/BYTES CONVERSIONS
 // ========================

 public static int DigDec(char d)
 { return isDigit(d)? d-'0':-1; }
 public static char DecDig(int d)
 { return (char)(d%10+'0'); }
 /**
  * Adding '7' instead of '0' maps 10..15 onto 'A'..'F', e.g. 10+0x37 gives 'A'.
  */
 public static char HexDig(int d)
 { d&=0xf; return (char)(d+(d<=9? '0':'7')); }
 
 public static String I2hex(int d) { return I2hex(d,8); }
 public static String I2hex(int d,int n)
 {
  String S="";
  // Each pass prepends the lowest nibble, so the output is exactly n digits: I2hex(255,4) gives
  // 00FF, and higher nibbles are dropped.
  for (int i=0; i<n; i++,d>>>=4) S=HexDig(d)+S;
  return S;
 }
 public static String I2dec(int d,int n)
 {
  String S="";
  // Uses the same scheme in base ten: I2dec(7,2) gives 07 and I2dec(123,2) gives 23.
  for (int i=0; i<n; i++,d/=10) S=DecDig(d)+S;
  return S;
 }
 public static int dec2I(String S,int b,int n)
 {
  int x,d=0;
  while (n>0)
  {
   // A single non-digit among the n characters from b makes the whole result -1; an n of 0 yields
   // 0.
   if ((x=DigDec(S.charAt(b)))<0) return -1;
   d=d*10+x; n--; b++;
  }
  return d;
 }
 public static int dec2I(String S) { return dec2I(S,0,S.length()); }

 public static String B2Strsp(byte[] B,int b0,int l)
 { 
  if (l<=0) return "";
  char XX[]=new char[l]; for (int i=0; i<l; i++,b0++) XX[i]=A2U(B[b0]);
  return new String(XX);
 }
 
 public static String B2Str(byte[] B,int b0,int l)
 { return B2Strsp(B,b0,l).trim(); }
 public static String B2Str(byte[] B,int l)
 { return B2Str(B,0,l); }
 
 public static void Str2BLsp(byte[] B,int b0,String S,int l)
 {
  int i=0,k=S.length();
  // The text is left-aligned: at most l characters are copied, and the rest of the field is filled
  // with spaces.
  if (k>l) k=l;
  for (i=0; i<k; i++,b0++) B[b0]=U2A(S.charAt(i));
  while (i<l) { B[b0]=' '; i++; b0++; }
 }
 
 public static void Str2BL(byte[] B,int b0,String S,int l)
 {
  Str2BLsp(B,b0,S.trim(),l);
 }

 public static void Str2BR(byte[] B,int b0,String S,int l)
 {
  String T=S.trim();
  int i,k=T.length();
  if (k>l) k=l;
  // Writes backwards from the field's last byte, so the text is right-aligned. A longer string
  // keeps its first l characters, and the leading positions become spaces.
  for (i=k-1,b0+=l-1; i>=0; i--,l--,b0--) B[b0]=U2A(T.charAt(i));
  while (l>0) { B[b0]=' '; l--; b0--; }
 }

 public static String DT2Str(byte[] B,int b0)
 {
  VtDt Dt=new VtDt(); Dt.Load(B,b0);
  if (Dt.D==0) return "  /  /    ";
  return I2dec(Dt.GetD(),2)+"/"+I2dec(Dt.GetM(),2)+"/"+I2dec(Dt.GetY(),4);
 }
 public static Date DT2Date(byte[] B,int b0)
 {
  VtDt Dt=new VtDt(); Dt.Load(B,b0);
  return Dt.toDate();
 }

 public static String StrPad(String S,int l,boolean left)
 {
  String T=S.trim();
  int k=T.length();
  // The result is always exactly l characters of the trimmed text. It is cut at the end, or padded
  // on the left when left is true and on the right otherwise.
  if (k==l) return T;
  if (k>l) return T.substring(0,l);
  for (; k<l; k++)
   if (left) T=' '+T; else T=T+' ';
  return T;
 }
 
 // ====================
 // STRING HANDLING
 // ====================

 public static boolean isEmpty(String S)
 { return S.length()==0; }
 public static boolean isDigit(char b)
 { return (b>='0' && b<='9'); }
 public static boolean ChkNum(String S)
 {
  int l=S.length();
  for (int i=0; i<l; i++) if (DigDec(S.charAt(i))<0) return false;
  return true;
 }
 
 public static String SelectVal(String S,boolean ukr)
 { 
  int k=S.indexOf('|');
  if (k<0) return S;
  return ukr? S.substring(k+1):S.substring(0,k);
 }

 public static byte U2A(char c)
 {
  switch(c)
  {
   case 0x0490: return ((byte)0xa5);
   case 0x0491: return ((byte)0xb4);
   case 0x0401: return ((byte)0xa8);
   case 0x0404: return ((byte)0xaa);
   case 0x0407: return ((byte)0xaf);
   case 0x0406: return ((byte)0xb2);
   case 0x0451: return ((byte)0xb8);
   case 0x0456: return ((byte)0xb3);
   case 0x0457: return ((byte)0xbf);
   case 0x0454: return ((byte)0xba);
   case 0x2116: return ((byte)0xb9);
   // A character not listed above that has bit 0x400 set gets 0xb0 added and is then truncated to
   // a byte, so 0x0410 becomes 0x04C0 and then byte 0xC0. A2U undoes this by adding 0x350 to bytes
   // from 0xC0 up.
   default: if ((c&0x400)!=0) c+=0xb0;
  }
  return (byte)c;
 }

 public static char A2U(byte b)
 {
  switch(b)
  {
   case (byte)0xa5: return 0x0490;
   case (byte)0xa8: return 0x0401;
   case (byte)0xaa: return 0x0404;
   case (byte)0xaf: return 0x0407;
   case (byte)0xb2: return 0x0406;
   case (byte)0xb3: return 0x0456;
   case (byte)0xb4: return 0x0491;
   case (byte)0xb8: return 0x0451;
   case (byte)0xb9: return 0x2116;
   case (byte)0xba: return 0x0454;
   case (byte)0xbf: return 0x0457;
  }
  // The mask undoes Java's signed byte, so that 0xC0 is compared as 192 and not as a negative
  // value.
  char c=(char)b; c&=0xff; if (c>=0xc0) c+=0x350;
  return c;
 }
}
