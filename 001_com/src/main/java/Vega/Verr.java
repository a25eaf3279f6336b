/*
 * Exception carrying a Vega error code and a database error code unpacked from one int, plus the
 * code constants used across the package: bit flags in VFL_ and VFC_, operation groups in VF_, and
 * numbered V_ errors. The static Err helpers build and throw it, and the one-argument form turns
 * code 2 into 107 first.
 */
package Vega;

public class Verr extends Exception
{ 
 public int V_Err;
 public int Db_Err;

 public final static int VFL_NEED_GEN=1;
 public final static int VFL_NEED_CRT=2;
 /**
  * VFL_ values are distinct powers of two, so several can be ORed into one mask.
  */
 public final static int VFL_NEED_ADM=4;
 
 /**
  * These values equal the bits Vsign.CheckGet ORs into its result: 1 when the signature date is
  * after V_InitD, 2 when S.St precedes V_InitD, 4 for a matching IdR, and 16 when the date is on
  * or after the certificate's Di.
  */
 public final static int VFC_DATE=1;
 public final static int VFC_OLD =2;
 public final static int VFC_IDR =4;
 public final static int VFC_CDI =16;
 public final static int VFC_107 =107;
 
 /**
  * Group codes are multiples of 0x1000, which leaves the low 12 bits for a code ORed in, as
  * Vsign.CheckSY does with ErrC()|0x5000.
  */
 public final static int VF_OPEN     =0x1000; 
 public final static int VF_READ     =0x3000;
 public final static int VF_WRITE    =0x4000;
 public final static int VF_INTEGRITY=0x5000;
 public final static int VF_DB       =0x6000;
 
 public final static int V_NOT_INIT =200;
 public final static int V_ERDATE   =201;
 public final static int V_SK       =202;
 public final static int V_CFG      =203;
 public final static int V_CRT      =204;
 public final static int V_ARC      =206;
 public final static int V_SYSID    =209;
 public final static int V_KRCID    =210;
 public final static int V_GRPID    =211;
 public final static int V_NOT_SK   =212;
 public final static int V_MANY_SK  =213;
 public final static int V_SK_NOT_LOAD=214;
 public final static int V_PSW      =215;
 public final static int V_NOT_CRT  =216;
 public final static int V_NOT_NEWADM=217;
 public final static int V_NOT_PREADM=218;
 public final static int V_SIGN     =219;
 public final static int V_SIGN_CSUM=220;
 
 public final static int V_DECRYPT_SK=222;
 public final static int V_DECRYPT_CRT=223;
 public final static int V_PRT=225;
 public final static int V_ANS=226;
 public final static int V_DLL=227;
 public final static int V_TMINIT=228;
 public final static int V_TMADAPT=229;
 public final static int V_TMIO=230;
 public final static int V_TMFOUND=231;
 public final static int V_TMBUSY=232;
 public final static int V_TMDLL=233;
 public final static int V_INIFILE=234;
 
 public final static int V_R_HASH=250;

 public final static int V_R_REQLEN=251;
 public final static int V_R_REQTYPE=252;
 public final static int V_R_NOCLI=253; 
 public final static int V_R_NOUSER=254;
 public final static int V_R_NOACC=255;
 public final static int V_R_NOVCN=256;
 public final static int V_R_NODOC=257;
 public final static int V_R_NOMAILFILE=258;
 public final static int V_R_CLISTOP=259;
 public final static int V_R_USERREQ=260;
 public final static int V_R_USERRGHT=261;
 public final static int V_R_USERSTOP=262;
 public final static int V_R_IDACC=263;

 public final static int V_DOCCOR =264;
 public final static int V_DOCEMPTY=265;
 public final static int V_DOCDUPL =266;
 
 public final static int V_DOCNOSIGN=267;
 public final static int V_SIGNNUM =268;
 public final static int V_OVF =269;
 
 public final static int V_REQVCN=270;
 public final static int V_CLITYPE=271;
 public final static int V_DOPFORM=272;
 public final static int V_DOPFORMFND=273;
 public final static int V_VERSION   =274;
 
 
 public final static int V_ANSTOUT =299;
 
 public final static int V_ANSOBJECT =306;
 
 // low 16 bits hold the Vega error, high 16 bits the database error
 public Verr(int Vv)
  { V_Err=Vv&0xFFFF; Db_Err=Vv>>>16; }
 /**
  * Db_Err uses >>>, so a negative argument still yields 0..65535; for example 0x00030000|219 gives
  * V_Err 219 and Db_Err 3.
  */
 public Verr(int Vv,String Str) 
  { super(Str); V_Err=Vv&0xFFFF; Db_Err=Vv>>>16; }
 static public void Err(int Vv) throws Verr
  { if(Vv==2) Vv=107; throw new Verr(Vv); }
 static public void Err(int Vv,String Str) throws Verr
  { throw new Verr(Vv,Str); }
 
}
