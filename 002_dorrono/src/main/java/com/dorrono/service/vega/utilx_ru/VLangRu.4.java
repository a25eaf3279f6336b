package com.dorrono.service.vega.utilx_ru;

/**
 * Package-private holder of Russian UI message text. All members are compile-time constants, so
 * javac copies their values into classes that use them, and editing text here needs those classes
 * recompiled too.
 */
class VLangRu{
   /**
    * Prefixes like this end with a space so that a field name, date or code can be appended
    * directly.
    */
   public static final String st_MFO_err="Неправильно заполнено поле ";

   public static final String stIncorrData="Неправильно набрана дата !";
   /**
    * Date errors end with a newline so that several can be joined into one message, one per line.
    */
   public static final String stDateError1="Неправильно расставлены разделители.\n";
   public static final String stDateError2="Неправильно задан год.\n";
   public static final String stDateError3="Неправильно задан месяц.\n";
   public static final String stDateError4="Неправильно задано число в дате.\n";

   public static final String stDateError6="Неправильно задан год в дате 'По'.\n";
   public static final String stDateError7="Неправильно задан месяц в дате 'По'.\n";
   public static final String stDateError8="Неправильно задано число в дате 'По'.\n";
   public static final String  stDateError10="Указанная дата больше чем текущая.";
   public static final String stDateError11="Указанная дата больше чем текущая.";
   public static final String stDateError12="Указанная дата больше чем текущая.";

   public static final String stDateError13="Дата в поле 'С' попадает в архивный период.\n"+
   "Для получения данных за выбранный месяц перейдите на вкладку 'Архивные'.\n";

   public static final String stDateError15="Дата не попадает в архивный период.\n";

   public static final String stDateError20="Неправильно задано время в дате 'С'.";
   public static final String stDateError21="Неправильно задано время в дате 'По'.";

   public static final String stEnterNewPeriod="Выберите дату до ";

   public static final String stEnterТекPeriod="Текущий период: ";

   public static final String stDateErrorYear="Год должен быть в интервале 1900 - 2050.";

   public static final String stDateErrorMonth="Месяц должен быть в интервале 1 - 12.";

   public static final String stDateErrorDate="Число должно быть в интервале 0 - 31.";

   public static final String st_col_days="Период между датами не должен превышать ";

   public static final String st_mfo_cli="     МФО клиента";

   public static final String st_empty_path="Неправильно задан путь!";

   public static final String st_wrong_path="Указан путь не на флэш накопителе!\nВведите правильный путь.";

   /**
    * Russian plural forms of "day", each with a leading space for a number before it: " день"
    * after 1 or 21, " дня" after 2–4 or 22, " дней" after 0, 5–20 or 25. Teens always take "
    * дней", so 11 gives "11 дней".
    */
   public static final String stKeyTime1=" дней";
   public static final String stKeyTime2=" дня";
   public static final String stKeyTime3=" день";

   public static final String st_block="Блокировочное слово";

   public static final String st_sel_serv="Выберите сервер банка!";

   /**
    * Spaces on both sides let two counts be joined, as in "3 из 5".
    */
   public static final String st_iz=" из ";
   /**
    * The leading space lets this follow a count.
    */
   public static final String st_created=" создано.";
   public static final String st_p_key="Только подготовка ключа (для мобильных устройств)";
   public static final String st_p_key1="Подготовить ключ";

   public static final String st_p_key2=" Подготовленные ключи ";

   public static final String st_p_key3="Вызов формы подготовки нового ключа";
   public static final String st_p_key4=" подготовлено.";

   public static final String st_d_vl="Данные о владельце";
   public static final String st_num_phone="  Телефон получателя";
   public static final String st_device="  Устройство";

   public static final String st_send_sms="Отправка запроса на создание SMS-ссылки";


   public static final String st_error_enter="Ошибка заполнения поля ";
   /**
    * Suffixes that begin with a newline go after another message and start a new line.
    */
   public static final String st_error_enter1="\nПоле должно быть не меньше 12-ти символов.";
   public static final String st_error_type="Не выбран тип устройства!";

   public static final String st_ok="Операция выполнена успешно.";
   public static final String st_ok_sms="\nНа указанный номер будет отправлена SMS\nс адресом инсталяции мобильного приложения.";
   public static final String st_code_p6="Код привязки должен состоять из 6-ти символов!";

   public static final String st_error_create_dir="Ошибка создания рабочего каталога ";

   public static final String st_no_cert_for_kp="Не найден подготовленный сертификат для кода привязки ";
   public static final String st_no_cert_for_kp1="Убедитесь, что для данного кода привязки\nсертификат подготавливался с этого компьютера.";

   /**
    * Each message carries its numeric code in the text, so the code shows in the dialog.
    */
   public static final String stVERR230 ="Введен несуществующий код привязки (код 230).";
   public static final String stVERR231="Файл удаленной регистрации не найден (код 231).";
   public static final String stVERR232="Некорректный файл удаленной регистрации (код 232).\n"+
   "Убедитесь, что уже был сгенерирован секретный ключ из мобильного устройства\n"+
   "на основании ранее полученного кода привязки."
   ;
   public static final String stVERR233="Достигнут максимальный суточный лимит по отправке\n" +
   "Push SMS на один номер (код 233).";
   public static final String stVERR299="Нет связи с Банком! (код 299)";
   public static final String stRgAgain="\nПовторите регистрацию.";

   public static final String stVERR204 ="Ошибка базы сертификатов (код 204).\n"+
   "Необходимо проверить настройки подключения.";

   public static final String stVERR275="Ошибка синхронизации.\n"+
   "Необходимо выполнить новую регистрацию. (код 275)";

   public static final String stVERR271="Ошибка типа клиента(OnLine/OffLine/Mobile).\n"+
   "(Код 271)";

   public static final String stVERR261="Нет прав доступа.\n"+
                                    "Необходимо обратиться в службу поддержки банка (код 261).";
   public static final String stVERR250="Код ошибки 250.\n"+
                                    "Ошибка целостности запроса.\n"+
                                    "Необходимо обратиться в службу поддержки банка.";
}
