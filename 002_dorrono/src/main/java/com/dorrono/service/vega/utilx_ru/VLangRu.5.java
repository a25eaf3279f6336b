package com.dorrono.service.vega.utilx_ru;

/**
 * Package-private holder of Russian user-facing text, so only classes in this package can use it.
 * All fields are compile-time constants, so Java copies their values into the classes that read
 * them, and those classes must be recompiled after a text change.
 */
class VLangRu {
  public static final String stVERR251="Код ошибки 251.\n"+
      "Неверна длина запроса." +
      "\nНеобходимо обратиться в службу поддержки банка.";
  public static final String stVERR252="Неверен тип запроса (код 252)." +
      "\nНеобходимо обратиться в службу поддержки банка.";
  /**
   * Starts with a newline so it can be appended directly after another message.
   */
  public static final String stVERRspb="\nНеобходимо обратиться в службу поддержки банка.";
  public static final String stReturnToStart="В начало";
  public static final String stReturn="Будет осуществлен возврат на стартовую панель.";
  public static final String stViewAndPrint="Возможно, в настройках операционной системы нет установленого принтера 'по умолчанию'.\n" +
      "Подключите нужный принтер и установите его использование вашей ОС по умолчанию.";
  public static final String stPrintErr = "Ошибка печати";
  /**
   * The trailing space lets a file name be appended directly.
   */
  public static final String stOpenErr = "Ошибка открытия файла ";
  public static final String stWrongNk = "Создано неправильное количество ключей с необходимыми номерами подписей."+
     "\nСоздайте ключи или измените количество подписей на созданных счетах.";
  /**
   * The trailing space lets the signature number follow directly.
   */
  public static final String stWrongNk1 ="Нет ключа с правом подписи ";
  /**
   * The trailing space lets the field name follow directly.
   */
  public static final String stLong="Превышение длины поля ";
  public static final String addAcc1=" Счета, подключаемые к создаваемому ключу ";
  public static final String addAcc11="Добавить счет";
  public static final String noAccVal="Не введен счет или код валюты!";
  public static final String noAccVal1="Такой счет уже есть в списке!";
  public static final String noAccVal2="Выберите счет из списка!";
  public static final String noAccVal3="В списке нет счетов!";
  public static final String stUsers=" Список добавляемых пользователей ";
  public static final String stUser=" Пользователь: ";
 public static final String stR_Exit="Выход";
 public static final String stAddDopSec = "Дополнительная защита";
 public static final String stDopSecKey = "Дополнительная защита ключа";
 public static final String stAddIp = "Привязка к IP адресу";
 public static final String stTypeSecKey = "Носитель секретных ключей";
 public static final String stTimeKey = "Временный ключ";
 public static final String stTokenKey = "Привязка к аппаратному криптографическому токену";
 public static final String stDopSecPayment = "Дополниетльная зашита платжей";
 public static final String stDopSecImage = "Запрашивать ввод комбинации картинок";
 public static final String stDopSecSms = "Запрашивать ввод секретного кода из смс";
 public static final String stDopSecOtp = "ввод секретного кода из токена \"Protectimus\"";
 public static final String stTypeSec = "Подтверждение платежей";
 public static final String stValidity = " Дата окончания срока действия ";
 public static final String stCountDays="(количество дней)";
 public static final String setSetCountDays = "Укажите срок действия временного ключа!";
 public static final String setFoneForDopSec = "Не указан номер телефона!";
 /**
  * The 90-day figure is only text here, and nothing in this class enforces it.
  */
 public static final String stMaxValidity = "Максимальный срок действия временного\n" +
                                            "    ключа не должен превышать 90 дней!";
 public static final String helpS19="Эта панель предназначена для выбора типа устройства и отправки смс на указанный телефонный номер этого устройства с адресом инсталляции мобильного клиентского места.";
 public static final String helpS18="Эта панель предназначена для печати подготовленных сертификатов.\n\n" +
     "Для завершения генерации сертификата необходимо указать код привязки, полученный во время подготовки сертификата.";
}
