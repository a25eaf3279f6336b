package com.dorrono.service.vega.utilx_ru;

//####################################################
//    ТЕКСТ СООБЩЕНИЙ, ЗАГОЛОВКОВ ПРОГРАММЫ
//####################################################
class VLangRu{

   /**
    * Every field is a compile-time constant, so classes that read these texts must be rebuilt
    * after a value changes. This one ends with a space so that a number can follow it.
    */
   public final static String code        = "Код ";
   /**
    * Strings that start with ".\n" are suffixes. The period closes the message they are appended
    * to, and the new line starts the hint. Messages 11 to 14 follow the same rule.
    */
   public final static String st_add_http_mes7 = ".\nВозможно, у вас нет Интернет соединения!\nПроверьте наличие интернет соединения";
   public final static String stBankServerNotWork = ".\nВозможно, произошел разрыв сеанса связи с сервером банка\nили в банке производиться перезапуск сервера";
   public final static String st_add_http_mes2 = ".\nПроверьте настройки подключения";
   public final static String st_add_http_mes3 = ".\nЗадан неизвестный сетевой адрес";
   public final static String st_add_http_mes8 = ".\nПовторите операцию через 2 минуты.";
   public final static String not_sel_obj = "Объект не выбран !";
   /**
    * The s15 lines are numbered steps shown in order, and s15_3 is indented to continue step 2.
    * The count of 32 exists only in this text, so it must change together with the click count it
    * describes.
    */
   public final static String s15_1="1. Для создания ключа сделайте 32 нажатия в поле серого цвета.";
   public final static String s15_2="2. При достижении 32 нажатий поле изменит цвет на зеленый.";
   public final static String s15_3="   После этого станут доступными поля ввода пароля.";
   public final static String s15_4="3. Введите пароль, подтверждение пароля и нажмите кнопку 'Ok'";
   public final static String s16_0="Все необходымые данные подготовлены.";
   /**
    * s16_1 to s16_5 form one paragraph split into lines, so their order is part of the message.
    */
   public final static String s16_1 = "Нажмите кнопку 'Отправить запрос' для отправки";
   public final static String s16_2 = "запроса на регистрацию в банк.";
   public final static String s16_3 = "После успешной отправки запроса в банк ОБЯЗАТЕЛЬНО";
   public final static String s16_4 = "распечатайте сертификаты. С распечатанными сертификатами";
   public final static String s16_5 = "Вам необходимо явиться в банк для завершения регистрации.";
   public final static String stCloseAplet  = "Выйти из программы";
   public final static String stCloseAplet1 = "Завершение работы программы";
   public final static String st_err_form_cert = "Ошибка формирования сертификата для распечатки.";
   public final static String st_err_form_cert1 = "Ошибка подготовки сертификата для распечатки.";
   /**
    * This ends with a space so that detail text can follow it.
    */
   public final static String st_err_inf = "Ошибка информационного обмена. ";
   public final static String s_init = "Инициализация";
   public final static String s_s1="Не загружены данные, необходимые для подключения.";
   public final static String s_s2="Ошибка инициализации.";
   public final static String s_s3="Загрузка конфигурации";
   public final static String s_s4="Загрузка кодов валют";
   public final static String s_s5="Несколько одинаковых счетов имеют одинаковые коды валют";
   public final static String s_s6="Количество подписей по счету превышает\nколичество подписей по организации";
   public final static String s_noData_for_print = "Нет данных для печати.";




   /**
    * This ends with "Код привязки: " so that the binding code follows directly after it. send_ok2
    * starts with a new line so that it continues after that code.
    */
   public final static String send_ok1   = "Запрос на предварительную регистрацию отправлен в банк успешно.\nКод привязки: ";
   public final static String send_ok2   = "\nОБЯЗАТЕЛЬНО распечатайте сертификат после того,\nкогда будет создан секретный ключ на мобильном устройстве.\nДля этого может понадобиться код, отображаемый на экране.\nЗапишите код!";
   public final static String code_p     = "  Код привязки";
   public final static String err_load   = "Ошибка загрузки";
   public final static String name_org   = "Наименование организации";
   public final static String ur_adr    = "Юридический адрес";
   public final static String post_adr  = "Почтовый адрес";
   /**
    * dog1, dog2 and dog3 form one label spread over three lines.
    */
   public final static String dog1      = "Номер договора/доп. соглашения";
   public final static String dog2      = "на обслуживание в системе";
   public final static String dog3      = "«Клиент-Банк»";
   public final static String phone     = "Телефон";
   public final static String fax       = "Факс";
   public final static String sved      = " Ввод сведений о владельце открытой ЭЦП ";
   public final static String FIO_full  = "Фамилия, имя, отчество";
   public final static String sign      = "Подпись";
   public final static String OpenKey   = "Открытый ключ ЭЦП клиента";
   public final static String id_cl     = "Идентификатор ключа клиента";
   public final static String st_sign_right = "Право подписи";
   public final static String st_bill3     = "Страница ";
   public final static String st_yur_adr = "Юрид. адрес";
   public final static String st_Fam     = "Фамилия";
   public final static String st_Name    = "Имя";
   public final static String st_Otch    = "Отчество";
   public final static String st_INN     = "Идентиф. код";
   public final static String dolzhnost  = "Должность";
   public final static String ud_l       = "Удостоверение личности";
   public final static String st_doc     = "Документ";
   public final static String st_Rez     = " (для резидента)";
   public final static String serija      = "Серия";
   public final static String number     = "Номер";
   public final static String k_vid      = "Кем выдан";
   public final static String vid_date   = "Дата выдачи";
   public final static String prim       = "Примечание";
   public final static String num_dog    = "№ договора на обслуживание в системе 'Клиент-Банк'";
   public final static String st_select_s = "Выбор сервера банка";
   public final static String st_noKorp  = "Централизованный Клиент-Банк (МФО 380764)";
   public final static String st_Korp1   = "Корпоративный К-Б (в т.ч. клиенты Центр. офиса), Центр Финансового Контроля";
   public final static String st_Korp    =  "Центр Финансового Контроля";
   /**
    * The leading and trailing spaces here are part of the values.
    */
   public final static String st_podr    = "Добавить как подразделение     ";
   public final static String st_MFO_P   = "     МФО подразделения";
   public final static String neob = "  (поле необязательное для заполнения)";
   public final static String neob2 = " (необязательное)";
}
