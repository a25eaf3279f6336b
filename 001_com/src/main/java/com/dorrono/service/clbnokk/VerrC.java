package com.dorrono.service.clbnokk;

/**
 * V_Err and Db_Err are static, so every instance shares them and the latest constructed or cleared
 * error wins.
 */
@SuppressWarnings("serial")
/**
 * Исключительная ошибка Double Entry.
 */
public class VerrC extends Exception {

  /// Причина ошибки в VEGA
  public static int V_Err, Db_Err;

  public static String st="";

  /**
   * Codes V_ERDATE and above start at V_Z so they never match the small flag values below.
   */
  public static final int 
  V_Z=200,                           // условный ноль, чтобы операторы не подпадали под условия ошибок

  VFL_NEED_GEN=1,                    // признак обязательности генерации своего СК и БО
  VFL_NEED_CRT=2,                    // признак обязательности наличия собственного СК
  VFL_NEED_ADM=4,                    // признак необходимости аутентификации с использованием АБО

  VFC_DATE=1,                         // недопустимая дата в файле
  VFC_OLD=2,                          // старая версия файла
  VFC_IDR=4,                          // расхождение идентификаторов
  VFC_CDI=16,                         // расхождение CDI

  VF_OPEN=(1<<12),            // ошибка при открытии файла
  VF_READ=(3<<12),            // ошибка при чтении файла
  VF_WRITE=(4<<12),           // ошибка при записи в файл
  VF_INTEGRITY=(5<<12),       // несоответствие CRC и т.д.
  VF_DB=(6<<12),              // ошибка в БД
  V_NOT_INIT=(V_Z+0),
  V_ERDATE=(V_Z+1),
  V_SK=(V_Z+2),
  V_CFG=(V_Z+3),
  V_CRT=(V_Z+4),
  V_ARC=(V_Z+6),
  V_SYSID=(V_Z+9),
  V_KRCID=(V_Z+10),
  V_GRPID=(V_Z+11),
  V_NOT_SK=(V_Z+12),
  V_MANY_SK=(V_Z+13),
  V_SK_NOT_LOAD=(V_Z+14),
  V_PSW=(V_Z+15),
  V_NOT_CRT=(V_Z+16),
  V_NOT_NEWADM=(V_Z+17),
  V_NOT_PREADM=(V_Z+18),
  V_SIGN=(V_Z+19),
  V_SIGN_CSUM=(V_Z+20),
  V_DECRYPT_SK=(V_Z+22),
  V_DECRYPT_CRT=(V_Z+23),
  V_PRT=(V_Z+25),
  V_ANS=(V_Z+26),
  V_DLL=(V_Z+27),
  V_TMINIT=(V_Z+28),
  V_TMADAPT=(V_Z+29),
  V_TMIO=(V_Z+30),
  V_TMFOUND=(V_Z+31),
  V_TMBUSY=(V_Z+32);

  public static final int
  V_TMDLL=(V_Z+33),
  V_INIFILE=(V_Z+34),
  V_R_HASH=(V_Z+50),
  V_R_REQLEN=(V_Z+51),
  V_R_REQTYPE=(V_Z+52),
  V_R_NOCLI=(V_Z+53),
  V_R_NOUSER=(V_Z+54),
  V_R_NOACC=(V_Z+55),
  V_R_NOVCN=(V_Z+56),
  V_R_NODOC=(V_Z+57),
  V_R_NOMAILFILE=(V_Z+58),
  V_R_CLISTOP=(V_Z+59),
  V_R_USERREQ=(V_Z+60),
  V_R_USERRGHT=(V_Z+61),
  V_R_USERSTOP=(V_Z+62),
  V_R_IDACC=(V_Z+63),
  V_DOCCOR=(V_Z+64),
  V_DOCEMPTY=(V_Z+65),
  V_DOCDUPL=(V_Z+66),
  V_DOCNOSIGN=(V_Z+67),
  V_SIGNNUM=(V_Z+68),
  V_OVF=(V_Z+69),
  V_REQVCN=(V_Z+70),
  V_CLITYPE=(V_Z+71),
  V_DOPFORM=(V_Z+72),
  V_DOPFORMFND=(V_Z+73),
  V_VERSION=(V_Z+74),
  V_ANSTOUT=(V_Z+99),
  V_CHANNEL=(V_Z+75),
  V_ANSLEN=(V_Z+100),
  V_ANSCRC1=(V_Z+101),
  V_ANSCRC2=(V_Z+102),
  V_ANSCRC3=(V_Z+103),
  V_ANSUNZIP=(V_Z+104),
  V_ANSFLAG=(V_Z+105),
  V_ANSOBJECT=(V_Z+106),
  V_DERBLOCK=(V_Z+107),
  V_ECCOID=(V_Z+108),
  V_KS_LEN=(V_Z+109),
  V_KS_READ=(V_Z+110),
  V_KS_WRITE=(V_Z+111),
  V_KS_CRC=(V_Z+112),
  V_KS_FORMAT=(V_Z+113),
  V_KS_PSW=(V_Z+114),
  V_NO_CRT=(V_Z+115),
  V_NOTLOGIN=(V_Z+116);

  public int Code;
  public String Mess;

  /**
   * Очистка состояния ошибки.
   */
  public static void Clear(){
    Db_Err=0;
    V_Err=0;
  }
  /**
   * @param v однословный объект ошибки
   */
  public VerrC(int v)             {V_Err=v&0xFFFF;
                                   Db_Err=v>>>16; }
  /**
   * Генерация исключительной ошибки.
   * @param v однословный объект ошибки
   */
  public static void Err(int v) throws VerrC    {throw new VerrC(v);}
  
  /**
   * This form sets only Code and Mess and leaves the static fields from earlier errors.
   */
  public VerrC(int v, String mess) { Code=v; Mess=mess; }
  /**
   * Генерация исключительной ошибки.
   * @param v однословный объект ошибки
   */
  public static void Err(int v,String m) throws VerrC    {throw new VerrC(v,m);}

  /**
   * Сформировать строку по данным об ошибке.
   * @return строка по данным об ошибке
   */
  @Override
  public String toString(){
    // Reports the static fields, not Code or Mess of this instance.
    return GetForVegaErrorSt(VerrC.V_Err&0xFFF,VerrC.V_Err>>>12,Db_Err,false);
  }

  
  public String  toString(boolean mode)  {return GetForVegaErrorSt(VerrC.V_Err&0xFFF,VerrC.V_Err>>>12,Db_Err,mode);}
 
 public static String GetForVegaErrorSt(int c,int f,int b,boolean mode)
 {
  // st is static and reset on every call, so the returned string is always "".
  st="";
  return st;
 }

}
