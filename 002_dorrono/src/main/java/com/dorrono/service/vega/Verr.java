package com.dorrono.service.vega;

/*------------------------------------------------
    Класс ошибки
------------------------------------------------*/
public class Verr extends Exception
{
    public int V_Err;
    public int Db_Err;

//==========================================================================

       public static final int VFL_NEED_GEN = 1;     // признаки ошибок при обработке файлов
       public static final int VFL_NEED_CRT = 2;
       public static final int VFL_NEED_ADM = 4;
       public static final int VFC_DATE     = 1;     // признаки ошибок при работе с сертификатами
       public static final int VFC_OLD      = 2;
       public static final int VFC_IDR      = 4;
       public static final int VFC_CDI      = 16;

       /**
        * The file error codes are multiples of 4096 and are ORed with a structure's ErrC in
        * Vsign.CheckSY. OPEN is 0x1000, READ 0x3000, WRITE 0x4000, INTEGRITY 0x5000 and DB 0x6000,
        * so they are not independent bits.
        */
       public static final int VF_OPEN      = 4096;    //++++ признаки ошибок с открытием файла (файл либо отсутствует либо поврежден)
       public static final int VF_READ      = 12288;   // признаки ошибок при чтении из файла
       public static final int VF_WRITE     = 16384;   // признаки ошибок при записи в файл
       public static final int VF_INTEGRITY = 20480;   // нарушение целостности данных
       public static final int VF_DB        = 24576;   // ошибка базы данных (cлужб ведения справочников, сертификатов, и СКиПКал)

       /**
        * Package error codes in the 200s fit in the low 16 bits that become V_Err.
        */
       public static final int V_NOT_INIT       = 200; // Пакет не инициализирован
       public static final int V_ERDATE         = 201; // "Ошибка задания даты"
       public static final int V_SK             = 202; // "Отсутствует секретный ключ"
       public static final int V_CFG            = 203; // "Ошибка чтения в cfg-файле"
       public static final int V_CRT            = 204; // "Критичная ошибка при чтении из crt-файлов"
       public static final int V_ARC            = 206; // "Ошибка чтения в arc-файле"
       public static final int V_SYSID          = 209; // "Несовпадение номера системы"
       public static final int V_KRCID          = 210; // "Нет KRCID"
       public static final int V_GRPID          = 211; // "Нет GRPID"
       public static final int V_NOT_SK         = 212; // sk.vega отсутствует
       public static final int V_MANY_SK        = 213; // В sk.vega находится несколько ключей
       public static final int V_SK_NOT_LOAD    = 214; // Нельзя загрузить sk.vega
       public static final int V_PSW            = 215; // "Неверно задан пароль при чтении секретных ключей"
       public static final int V_NOT_CRT        = 216; // "Не удалось найти сертификат указанной системы"
       public static final int V_NOT_NEWADM     = 217; // Нет сертификата нового администратора
       public static final int V_NOT_PREADM     = 218; // Нет сертификата cтарого администратора
       public static final int V_SIGN           = 219; // "Ошибка при снятии подписи"
       public static final int V_SIGN_CSUM      = 220; // "Контрольная сумма подписи не сошлась" (повреждена)
       public static final int V_DECRYPT_SK     = 222; // "Ошибка дешифрования SK.VEGA".
       public static final int V_DECRYPT_CRT    = 223; // "Ошибка дешифрования CRT-файла(ов)"
       public static final int V_PRT            = 225; // "Длина ключа указана неверно".
       public static final int V_ANS            = 226; // "Ошибка передачи в/из aрхив системы"
       public static final int V_DLL            = 227; // "Не загружен vega.dll"
       public static final int V_TMINIT         = 228;//"Ошибка ини-файла или нет инициализации"
       public static final int V_TMADAPT        = 229;//"Неверный тип адаптера"
       public static final int V_TMIO           = 230;//"Ошибка ввода-вывода"
       public static final int V_TMFOUND        = 231;//"Ключ не опознан или не подключен"
       public static final int V_TMBUSY         = 232; // "Ключ или устройство занято"
       public static final int V_TMDLL          = 233;//"Ошибка работы библиотеки TMAPI_32"
       public static final int V_INIFILE        = 234;//"Ошибка ini-файла"

// коды внутренних ошибок службы связи
       public static final int V_R_HASH         = 250; // "Контроль хечирования пакета"
       public static final int V_R_REQLEN       = 251; // "Неверная длина пакета"
       public static final int V_R_REQTYPE      = 252; // "Неправильный тип пакета или не в той последовательности"
       public static final int V_R_NOCLI        = 253; // Нет клиентов - защита от дурака
       public static final int V_R_NOUSER       = 254; // "Абонент не прошел идентификацию при сеансе"
       public static final int V_R_NOACC        = 255; // "Пользователь не имеет доступа к указанному клиенту"
       public static final int V_R_NOVCN        = 256; // "Не указана версия для дозагрузки в клиента"
       public static final int V_R_NODOC        = 257; // документ не найден
       public static final int V_R_NOMAILFILE   = 258; // не получен (отсутствует) файл подкачки для формирования исходящей почты
       public static final int V_R_CLISTOP      = 259; // клиент остановлен по программной причине
       public static final int V_R_USERREQ      = 260; // пользователь запросил недоступный клиент
       public static final int V_R_USERRGHT     = 261; // не хватает прав доступа для открытия клиента
       public static final int V_R_USERSTOP     = 262; // запрет доступа пользователю

// коды сервисных ошибок администрирования клиентов
       public static final int V_R_IDACC    = 263; // Ошибка при задании проверки доступа
       public static final int V_DOCCOR     = 264; // грубая ошибка во внутренней структуре документа
       public static final int V_DOCEMPTY   = 265; // Попытка получить версию по пустому описателю документа
       public static final int V_DOCDUPL    = 266; // Ошибка при вставке описателя документа в клиента (и,вообще, есть описатель)
       public static final int V_DOCNOSIGN  = 267; // В сертификате документа нет сертификата подписанта
       public static final int V_SIGNNUM    = 268; // неверно установлен номер подписи (при добавлении)
       public static final int V_OVF        = 269; // нарушено ограничение на кол-во заявок/документов
       public static final int V_REQVCN     = 270; // указана невозможная версия на дозагрузку
       public static final int V_CLITYPE    = 271; // неизвестный тип клиента
       public static final int V_DOPFORM    = 272; // Ошибка при работе с дополнительн.формой клиента
       public static final int V_DOPFORMFND = 273; // Не найдена доп.форма запрашиваемого клиента
       public static final int V_VERSION    = 274; // неверный тип версии

       public static final int V_ANSTOUT    = 299; // Таймаут ожидания результата от почтового ящика

       public static final int V_ANSOBJECT  = 306; //"Неверно задан входной/выходной объект для обмена";



//==========================================================================

  public Verr(int v)
{
     // The low 16 bits hold the package error code and the high bits hold the database code. For
     // example, (3 << 16) | 223 gives V_Err 223 and Db_Err 3.
     V_Err  = v & 0xFFFF;
    Db_Err  = v >>> 16;
}

//==========================================================================

  public static void Err(int v) throws Verr
   { throw new Verr(v); }

//==========================================================================

  public static void Err(int v, String s) throws Verr
   { throw new Verr(v); }

//==========================================================================
//==========================================================================
//==========================================================================

} //---<end> class Verr

//==========================================================================
