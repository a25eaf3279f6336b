/*
 * Holds the Russian texts of a program that registers bank clients and creates their signing keys:
 * captions, tooltips, wizard step titles, numbered instructions, validation and server error
 * messages, help panels and about lines. There are no methods and no mutable state. Every field is
 * public static final and set from a literal or a concatenation of literals, so each is a
 * compile-time constant that Java copies into any class reading it; after editing a value here,
 * those classes must be recompiled to see it. The class has no access modifier, so only code in
 * this package can name these fields. Many values are fragments shaped for joining, ending in a
 * space or colon or beginning with a period and line break.
 */
package com.dorrono.service.vega.utilx_ru;



// Russian interface texts used by the program.
class VLangRu{

	/**
	 * The Cyrillic literals survive only if the compiler reads this file in the encoding it was
	 * saved in. With a mismatched encoding setting, these texts may compile and still show garbled
	 * at run time.
	 */
	public static final String	st_Cancel="Отмена";
	public static final String	stSprVal="Справочник валют";
	public static final String	stNoConnServ="Невозможно подключиться к серверу банка";
	public static final String	stConnect="Подключение";
	public static final String	stErrCheckKey="Ошибка проверки ключа";
	public static final String	stErrIdent="Ошибка идентификации";
	public static final String	stIdent="Идентификация";
	public static final String	stAbout="О Программе";
	public static final String	stHelp="Помощь";


	/**
	 * HTTP-stage error titles, running from a generic error through connecting, sending the
	 * request and reading the reply, to a missing reply, a bad reply structure and a server-side
	 * error. The suffixes run 0 to 6 and then 8. st_HTTP1, st_HTTP2 and st_HTTP6 end in a space,
	 * so a detail can follow directly.
	 */
	public static final String	st_HTTP0="Ошибка";
	public static final String	st_HTTP1="Ошибка подключения ";
	public static final String	st_HTTP2="Ошибка отправки запроса ";
	public static final String	st_HTTP3="Ошибка чтения ответа сервера банка";
	public static final String	st_HTTP4="Ответ не получен";
	public static final String	st_HTTP5="Ошибка структуры ответа";
	public static final String	st_HTTP6="Ошибка сервера банка ";
	public static final String	st_HTTP8="Ошибка структуры ответа(D)";

	public static final String	stR_FrameName="Регистратор";
	public static final String	st_MFO="МФО банка:";
	public static final String	st_BankName="Название банка:";
	public static final String	st_32="Строка из 32 символов :";
	/**
	 * Password and its confirmation label. The messages that pair with them are st_check_path1
	 * (passwords differ) and st_pass_right (at least six characters).
	 */
	public static final String	st_password="Пароль";
	public static final String	st_password2="Подтверждение пароля";

	/**
	 * The spaces around the word are part of the value, as in st_createdKeys, st_atrib and
	 * st_key_gen. Trimming them changes every place that shows these captions.
	 */
	public static final String	st_d=" Действия ";
	public static final String	st_d2=" Действие ";
	public static final String	st_autho="Данные авторизации";
	public static final String	st_proxy="Настройки прокси";
	public static final String	st_proxy2="Вызов окна настроек прокси";
	public static final String	st_cl_m="Создание клиентского места";
	public static final String	st_cl_key="Создание клиентских ключей";
	public static final String	st_cl_install="Инсталляция мобильного клиентского места";

	public static final String	st_id_firm="Идентификатор фирмы";
	
	/**
	 * st_add is the button caption. st_addTip and st_addTip1 are two tooltips for it: adding a new
	 * account, and adding an account to a key.
	 */
	public static final String	st_add="Добавить";
	public static final String	st_addTip="Добавление нового счета";
	public static final String	st_addTip1="Добавление счета к ключу";
	public static final String	st_acc="Счет";
	public static final String	st_Name1="Название";
	public static final String	st_Adr="Адрес: ";
	public static final String	st_Port="Порт: ";
	public static final String	st_use_proxy="Использовать прокси-сервер";
	/**
	 * Proxy-settings validation messages for an empty port, login, password or IP, for a bad IP
	 * field, and for a wrong count of '.' separators. A dotted IPv4 address has exactly three such
	 * separators. Each message ends with " !".
	 */
	public static final String	st_empty_port="Не задан порт !";
	public static final String	st_empty_login="Не задан логин !";
	public static final String	st_empty_pass="Не задан пароль !";
	public static final String	st_empty_ip="Не задан IP !";
	public static final String	st_error_field="Ошибка заполнения поля IP !";
	public static final String	st_wrong_razd="Неправильное количество разделителей '.' !";
	public static final String	st_delAcc="Удалить счет";
	public static final String	stWarning="Предупреждение";
	public static final String	st_delAccTip="Удаление выбранного счета";

	public static final String	st_Yes="Да";
	public static final String	st_No="Нет";
	public static final String	stMessage=" Сообщение ";
	public static final String	st_question=" Вопрос ";
	public static final String	st_accs="Счета";

	public static final String	st_OrgName="Название организации";
	public static final String	st_edit="Изменить";
	public static final String	st_val="Валюта";
	public static final String	st_Signs="Подписи";
	/**
	 * Labels for the organisation code shown as ЕГРПОУ, in short, long and enterprise forms.
	 * stOKPOerr reports a wrong value in it. Nothing here defines the code's format.
	 */
	public static final String	stOKPO="ЕГРПОУ";
	public static final String	stOKPOCode="Код ЕГРПОУ";
	public static final String	stOKPOCodeP="Код ЕГРПОУ предприятия";
	public static final String	stOKPOerr="Ошибка в коде ЕГРПОУ !";

	public static final String	st_without_sign="без подписи";
	public static final String	st_kol_signs="  Кол-во подписей";
	/**
	 * st_change_on ends in a space so that a new value can follow it. The other st_change_ texts
	 * are dialog titles for editing the organisation name, currency, signature count and code of a
	 * selected account.
	 */
	public static final String	st_change_on="Изменить на ";
	public static final String	st_change_name_org="Изменение названия выбранной организации";
	public static final String	st_change_Val="Изменение названия валюты выбранного счета";
	public static final String	st_change_kol_signs="Изменение количества подписей по выбранному счету";
	public static final String	st_change_kol_signs2="Изменение количества подписей";
	public static final String	st_change_OKPO="Изменение кода ЕГРПОУ выбранного счета";
	public static final String	st_change_codeVal="Изменение кода валюты";
	public static final String	st_alert="Предупреждение";

	public static final String	st_select_dir="Выбор каталога хранения новых ключей";
	public static final String	st_kat="Флэш-накопитель";
	public static final String	st_status="Статус";
	public static final String	st_createdKeys=" Созданные ключи ";

	public static final String	st_createKey="Создать ключ";
	public static final String	st_createKeyTip="Вызов формы генерации нового ключа";

	public static final String	st_delKey="Удалить ключ";
	public static final String	st_delSelKey="Удалить выбранный ключ?";
	public static final String	st_delKeyTip="Удаление выбранного ключа";

	public static final String	st_del="Удаление";
	public static final String	st_next="Далее";
	public static final String	st_back="Назад";

	/**
	 * The first two items of a checklist. st_s3 starts with four spaces so that it lines up as a
	 * continuation of item 2. The trailing spaces on st_s1 and st_s2 are part of the values.
	 */
	public static final String	st_s1="1. Проверьте правильность введенных реквизитов.                 ";
	public static final String	st_s2="2. Если введены неправильные реквизиты, воспользуйтесь          ";
	public static final String	st_s3="    кнопкой 'Назад' для изменения реквизитов.";
	public static final String	st_atrib=" Атрибуты ";
	/**
	 * Pairs with st_id_firm. The length of four lives only in this text, and nothing in this class
	 * ties it to a length check.
	 */
	public static final String	st_error_id="Идентификатор фирмы должен содержать 4 символа";
	public static final String	st_key_gen=" Генерация ключа ";

	/**
	 * Key-generation instructions for create mode. In order st_ss1, st_ss2, st_ss3, st_ss4,
	 * st_ss5, st_ss6 and st_ss7, they read as items 1 to 5. st_ss5 opens a parenthesis that st_ss6
	 * closes, giving a limit of 15 keys.
	 */
	public static final String	st_ss1="1. Укажите должность владельца ключа, его фамилию и инициалы.";
	public static final String	st_ss2="2. Выберите номер подписи.";
	public static final String	st_ss3="3. Укажите каталог на флэш-накопителе, в который будет сохранен ключ.";
	public static final String	st_ss4="4. Для создания ключа нажмите кнопку 'Создать ключ'.";
	public static final String	st_ss5="    (В строке статуса будет отображаться количество созданных";
	public static final String	st_ss6="    ключей. Максимальное количество ключей - 15.)";
	/**
	 * Alternative closing line with a limit of 1 instead of 15, matching the prepared-key limit
	 * stated in helpS4. It closes the parenthesis opened by st_ss5_1.
	 */
	public static final String	st_ss6_1="    ключей. Максимальное количество ключей - 1.)";
	public static final String	st_ss7="5. Для удаления ключа выделите его и нажмите на 'Удалить ключ'.";
	
	
	/**
	 * Prepare-mode replacements for items 3 and 4. Read as st_ss1, st_ss2, st_ss4_1, st_ss5_1,
	 * st_ss6_1 and st_ss7_1, the instructions run 1 to 4, with no step for choosing a key folder.
	 */
	public static final String st_ss4_1="3. Чтобы подготовить ключ для мобильного устройства нажмите кнопку"; 
	public static final String st_ss5_1="    'Подготовить ключ'. (В строке статуса будет отображено количество"; 
	public static final String st_ss7_1="4. Для удаления ключа выделите его и нажмите на 'Удалить ключ'.";
	
	/**
	 * Step titles for three wizard flows. The five-step flow is st_1 to st_5. The two-step flow is
	 * st_1_2, then st_2_2 or st_2_2_1. In the four-step flow the suffixes do not follow the step
	 * order: st_1_1 is step 1, st_4_1 is step 2 (key creation), st_2_1 is step 3 (client details)
	 * and st_5_1 is step 4.
	 */
	public static final String st_1=" Шаг 1(из 5). Первичные установки ";
	public static final String st_1_1=" Шаг 1(из 4). Первичные установки ";
	public static final String st_1_2=" Шаг 1(из 2). Первичные установки ";
	public static final String st_2 =" Шаг 2(из 5). Реквизиты клиента ";
	public static final String st_2_1=" Шаг 3(из 4). Реквизиты клиента ";
	public static final String st_2_2=" Шаг 2(из 2). Отправка SMS ";
	public static final String st_2_2_1=" Шаг 2(из 2). Печать подготовленных сертификатов ";
	public static final String st_3 =" Шаг 3(из 5). Проверка реквизитов клиента ";
	public static final String st_4 =" Шаг 4(из 5). Создание ключей ";
	public static final String st_4_1=" Шаг 2(из 4). Создание ключей ";
	public static final String st_5 =" Шаг 5(из 5). Передача запроса в банк ";
	public static final String st_5_1=" Шаг 4(из 4). Передача запроса в банк "; 
	
	/**
	 * Start-panel instructions in four items. A double line break ends each item, and a single one
	 * breaks a line inside an item. The padding spaces before each break belong to the layout.
	 * st_4_33_1 is a concatenation of two literals, folded into one constant at compile time.
	 */
	public static final String st_4_11=
			"1. Выберите сервер банка.     \n\n";
	public static final String st_4_22_1=
			"2. Выберите режим работы - создание клиентского места,    \n";	
	public static final String st_4_33_1=
			"    создание клиентских ключей, инсталляция мобильного\n" +
			"    клиентского места или печать подготовленного сертификата.\n\n";	
	public static final String st_4_44=
			"3. Если Вы используете для подключения к Интернет прокси-    \n";	
	public static final String st_4_55=
			"    сервер, укажите его адрес и порт. Для этого необходимо   \n";    			
	public static final String st_4_66=
			"    нажать на клавишу 'Настройки прокси'.                  \n\n";	
	public static final String st_4_67=
			"4. Проверьте наличие подключенного и настроенного принтера.   ";	
	public static final String st_er2 ="Не указан каталог сохранения ключа." ;	
	public static final String st_er3 ="Некорректное имя каталога или каталог отсутствует." ;	
	public static final String st_creating_key ="Создание секретного ключа" ;	
	public static final String st_login ="Логин" ;	
	public static final String st_sign_count ="Количество счетов" ;	
	public static final String st_val_code ="Код валюты" ;
	/**
	 * Date validation texts. stFormatDate begins with a period and a line break, so placed after
	 * stIncorrValDataF it reads "Неправильный формат даты." followed by the format line with the
	 * DD/MM/YYYY pattern.
	 */
	public static final String stIncorrValDataF="Неправильный формат даты" ;
	public static final String stFormatDate=".\nФормат даты - ДД/ММ/ГГГГ" ;	
	public static final String stIncorrValData="Дата вне допустимых пределов.";	
	public static final String st_key_count ="Количество ключей" ;
	public static final String st_send_query =" Отправить запрос " ;
	public static final String st_send_query_tip ="Отправка подготовленных данных в банк" ;
	public static final String st_print_sert ="Печать сертификата" ;
	public static final String st_view_sert ="Просмотр" ;
	public static final String st_print_serts ="Печать подготовленных сертификатов" ;	
	public static final String st_print_sert_tip ="Печать созданного сертификата" ;	
	public static final String st_view_sert_tip ="Просмотр созданного сертификата" ;	
	/**
	 * stP begins with a line break. Joined after st_del_key_question, it gives the warning on one
	 * line and the question "Продолжить?" on the next.
	 */
	public static final String st_del_key_question ="Все созданные ключи будут удалены.";	
	public static final String stP ="\nПродолжить?" ;	
	public static final String st_not_sel_key ="Не выбрано ни одного ключа !" ;	
	public static final String st_save ="Сохранить" ;
	/**
	 * Same text as st_select_dir. The two separate constants let either be edited without touching
	 * the other.
	 */
	public static final String st_save_dir ="Выбор каталога хранения новых ключей" ;
	public static final String st_check_path ="Проверка пароля" ;
	public static final String st_check_path1 ="Пароли не совпадают." ;
	/**
	 * The minimum of six characters exists only in this message, and no check in this class
	 * enforces it.
	 */
	public static final String st_pass_right ="Пароль должен быть не менее 6-ти знаков !" ;
	public static final String st_check_r ="Проверка реквизитов" ;	
	public static final String st_field_not ="Поле 'Должность' не заполнено." ;
	/**
	 * States a limit of 15 accounts, the same figure st_ss6 gives for keys. The figure is plain
	 * text in both.
	 */
	public static final String st_maxAcc ="Максимальное количество счетов не может превышать 15." ;
	public static final String field_not ="Не все необходимые поля заполнены." ;
	public static final String ip_not ="Не верно указан IP адрес!" ;
	public static final String ip_field ="Укажите IP адрес" ;	
	/**
	 * incorrectValue ends in a space so that the offending value can follow it. The two range
	 * prompts differ only in their upper bound, 223 against 255.
	 */
	public static final String incorrectValue ="Недопустимое занчение ";
	public static final String ipSec1Range  ="Укажите значение в диапазоне от 1 до 223" ;
	public static final String ipSecRange  ="Укажите значение в диапазоне от 1 до 255" ;
	public static final String signs_on_acc  ="Подписей по счету ";
	public static final String change_name_firm ="Изменение названия организации" ;
	
	/**
	 * Field labels for the printed certificate: key id, a "filled in by the bank" marker, key
	 * owner, public signing key, the head of the organisation and the full name.
	 */
	public static final String id_key= "Идентификатор ключа";
	public static final String write_by_bank= "заполняется банком";
	public static final String key_owner= "Владелец ключа";
	public static final String open_key_sign= "Открытый ключ подписи";
	public static final String data_ok= "Данные верны.";
	public static final String org_dir= "Руководитель организации";
	public static final String fio= "ФИО";
	public static final String file_write_err= "Ошибка записи файла ";
	public static final String sert_saves_in_file= "Сертификаты сохранены в файл:";
	public static final String kluch_error= "Ошибка ключевания МФО & Счет.";
	public static final String iban_error= "Ошибка контрольного разряда ИБАН";
	public static final String iban_mfo_error= "МФО банка в ИБАН не совпадает с текущим";
	/**
	 * Success message of two lines joined by "+". The line break puts the demand to print
	 * certificates on its own line.
	 */
	public static final String send_ok="Запрос на регистрацию отправлен в банк успешно.\n"+
			"ОБЯЗАТЕЛЬНО распечатайте сертификаты.";

   /**
    * code ends in a space for a number to follow. Each st_add_http_mes and stBankServerNotWork
    * text begins with a period and a line break. Placed after a title such as st_HTTP1 plus a
    * detail, they close that sentence and add a hint on a new line.
    */
   public final static String code        = "Код ";
   public final static String st_add_http_mes7 = ".\nВозможно, у вас нет Интернет соединения!\nПроверьте наличие интернет соединения";
   public final static String stBankServerNotWork = ".\nВозможно, произошел разрыв сеанса связи с сервером банка\nили в банке производиться перезапуск сервера";
   public final static String st_add_http_mes2 = ".\nПроверьте настройки подключения";
   public final static String st_add_http_mes3 = ".\nЗадан неизвестный сетевой адрес";
   public final static String st_add_http_mes8 = ".\nПовторите операцию через 2 минуты.";
   public final static String not_sel_obj = "Объект не выбран !";
   /**
    * Key-entropy instructions. Item 1 asks for 32 presses in a grey field, and item 2 says the
    * field turns green at 32 presses. s15_3 is indented as a continuation of item 2 (password
    * fields become available), and s15_4 is item 3. The count of 32 appears only in these texts.
    */
   public final static String s15_1="1. Для создания ключа сделайте 32 нажатия в поле серого цвета.";
   public final static String s15_2="2. При достижении 32 нажатий поле изменит цвет на зеленый.";
   public final static String s15_3="   После этого станут доступными поля ввода пароля.";
   public final static String s15_4="3. Введите пароль, подтверждение пароля и нажмите кнопку 'Ok'";
   /**
    * Closing instructions shown as six separate lines. s16_1 and s16_2 together form one sentence
    * about sending the request, and s16_3 to s16_5 form the demand to print certificates and bring
    * them to the bank.
    */
   public final static String s16_0="Все необходымые данные подготовлены.";
   public final static String s16_1 = "Нажмите кнопку 'Отправить запрос' для отправки";
   public final static String s16_2 = "запроса на регистрацию в банк.";
   public final static String s16_3 = "После успешной отправки запроса в банк ОБЯЗАТЕЛЬНО";
   public final static String s16_4 = "распечатайте сертификаты. С распечатанными сертификатами";
   public final static String s16_5 = "Вам необходимо явиться в банк для завершения регистрации.";
   public final static String stCloseAplet  = "Выйти из программы";
   public final static String stCloseAplet1 = "Завершение работы программы";
   public final static String st_err_form_cert = "Ошибка формирования сертификата для распечатки.";
   public final static String st_err_form_cert1 = "Ошибка подготовки сертификата для распечатки.";
   public final static String st_err_inf = "Ошибка информационного обмена. ";
   public final static String s_init = "Инициализация";
   /**
    * Initialisation messages. s_s6 holds its own line break, so it needs no extra joining.
    */
   public final static String s_s1="Не загружены данные, необходимые для подключения.";
   public final static String s_s2="Ошибка инициализации.";
   public final static String s_s3="Загрузка конфигурации";
   public final static String s_s4="Загрузка кодов валют";
   public final static String s_s5="Несколько одинаковых счетов имеют одинаковые коды валют";
   public final static String s_s6="Количество подписей по счету превышает\nколичество подписей по организации";
   public final static String s_noData_for_print = "Нет данных для печати.";




   /**
    * send_ok1 ends with the label "Код привязки: " and send_ok2 begins with a line break. Together
    * they frame a binding code placed between them, and the user is told to write that code down.
    */
   public final static String send_ok1   = "Запрос на предварительную регистрацию отправлен в банк успешно.\nКод привязки: ";
   public final static String send_ok2   = "\nОБЯЗАТЕЛЬНО распечатайте сертификат после того,\nкогда будет создан секретный ключ на мобильном устройстве.\nДля этого может понадобиться код, отображаемый на экране.\nЗапишите код!";
   /**
    * The leading spaces in code_p, like those in st_MFO_P, neob and st_mfo_cli, are part of the
    * label text.
    */
   public final static String code_p     = "  Код привязки";
   public final static String err_load   = "Ошибка загрузки";
   public final static String name_org   = "Наименование организации";
   public final static String ur_adr    = "Юридический адрес";
   public final static String post_adr  = "Почтовый адрес";
   public final static String dog1      = "Номер договора/доп. соглашения";
   public final static String dog2      = "на обслуживание в системе";
   public final static String dog3      = "«Клиент-Банк»";
   public final static String phone     = "Телефон";
   public final static String fax       = "Факс";
   /**
    * Header for the section on the owner of the public signature. Its surrounding spaces match the
    * other framed captions.
    */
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
   public final static String st_podr    = "Добавить как подразделение     ";
   public final static String st_MFO_P   = "     МФО подразделения";
   /**
    * Markers for optional fields, in a long form and a short form. Each starts with spaces so that
    * it can be appended to a field label.
    */
   public final static String neob = "  (поле необязательное для заполнения)";
   public final static String neob2 = " (необязательное)";
   public static final String st_MFO_err="Неправильно заполнено поле ";

   /**
    * Date parsing errors. stDateError1 to 4 and 6 to 8 each end in a line break, so several can be
    * stacked in one message. The names skip 5 and 9. 'С' and 'По' are the names of the start and
    * end date fields.
    */
   public static final String stIncorrData="Неправильно набрана дата !";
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

   /**
    * Two-line message built from two literals. It points the user to the 'Архивные' tab when the
    * start date falls in the archive period.
    */
   public static final String stDateError13="Дата в поле 'С' попадает в архивный период.\n"+
   "Для получения данных за выбранный месяц перейдите на вкладку 'Архивные'.\n";

   public static final String stDateError15="Дата не попадает в архивный период.\n";

   public static final String stDateError20="Неправильно задано время в дате 'С'.";
   public static final String stDateError21="Неправильно задано время в дате 'По'.";

   /**
    * stEnterNewPeriod ends in a space for a date to follow.
    */
   public static final String stEnterNewPeriod="Выберите дату до ";

   /**
    * The name mixes Latin and Cyrillic letters, which Java identifiers allow. Any reference to it
    * must use the same characters. The value ends in a space for a period to follow.
    */
   public static final String stEnterТекPeriod="Текущий период: ";

   /**
    * Range texts for year, month and day. The bounds written here are plain text, so a change to
    * accepted ranges elsewhere does not reach them.
    */
   public static final String stDateErrorYear="Год должен быть в интервале 1900 - 2050.";

   public static final String stDateErrorMonth="Месяц должен быть в интервале 1 - 12.";

   public static final String stDateErrorDate="Число должно быть в интервале 0 - 31.";

   /**
    * Ends in a space so that a day count can follow.
    */
   public static final String st_col_days="Период между датами не должен превышать ";

   public static final String st_mfo_cli="     МФО клиента";

   public static final String st_empty_path="Неправильно задан путь!";

   /**
    * Holds a line break, so the request to enter a correct path shows on its own line.
    */
   public static final String st_wrong_path="Указан путь не на флэш накопителе!\nВведите правильный путь.";

   /**
    * Three Russian plural forms of "day", each with a leading space. By Russian grammar, a count
    * ending in 1 (but not 11) takes " день", for example 21 день. A count ending in 2 to 4 (but
    * not 12 to 14) takes " дня", for example 3 дня. Every other count takes " дней", for example
    * 5, 12 or 90 дней.
    */
   public static final String stKeyTime1=" дней";
   public static final String stKeyTime2=" дня";
   public static final String stKeyTime3=" день";

   public static final String st_block="Блокировочное слово";

   public static final String st_sel_serv="Выберите сервер банка!";

   /**
    * Pieces for a progress line. A count, st_iz, a total and st_created give, for example, "3 из
    * 15 создано."; st_p_key4 is the ending used for prepared keys.
    */
   public static final String st_iz=" из ";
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


   /**
    * st_error_enter ends in a space for a field name. st_error_enter1 begins with a line break and
    * states the twelve-character minimum.
    */
   public static final String st_error_enter="Ошибка заполнения поля ";
   public static final String st_error_enter1="\nПоле должно быть не меньше 12-ти символов.";
   public static final String st_error_type="Не выбран тип устройства!";

   /**
    * st_ok_sms begins with a line break, so after st_ok it adds, on a new line, that an SMS with
    * the install address will be sent.
    */
   public static final String st_ok="Операция выполнена успешно.";
   public static final String st_ok_sms="\nНа указанный номер будет отправлена SMS\nс адресом инсталяции мобильного приложения.";
   /**
    * The six-character length matches the binding code that send_ok1 introduces. It exists here
    * only as text.
    */
   public static final String st_code_p6="Код привязки должен состоять из 6-ти символов!";

   public static final String st_error_create_dir="Ошибка создания рабочего каталога ";

   /**
    * Ends in a space so that the binding code can follow. st_no_cert_for_kp1 holds its own line
    * break.
    */
   public static final String st_no_cert_for_kp="Не найден подготовленный сертификат для кода привязки ";
   public static final String st_no_cert_for_kp1="Убедитесь, что для данного кода привязки\nсертификат подготавливался с этого компьютера.";

   /**
    * Server error texts. In stVERR230 to stVERR299, the code in parentheses matches the number in
    * the name, except that stVERR250 and stVERR251 lead with "Код ошибки" instead. stRgAgain
    * begins with a line break, ready to follow one of these.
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
  public static final String stVERR251="Код ошибки 251.\n"+
      "Неверна длина запроса." +
      "\nНеобходимо обратиться в службу поддержки банка.";
  public static final String stVERR252="Неверен тип запроса (код 252)." +
      "\nНеобходимо обратиться в службу поддержки банка.";
  /**
   * Shared suffix beginning with a line break. It carries the same sentence that stVERR204,
   * stVERR250, stVERR251 and stVERR252 already include.
   */
  public static final String stVERRspb="\nНеобходимо обратиться в службу поддержки банка.";
  public static final String stReturnToStart="В начало";
  public static final String stReturn="Будет осуществлен возврат на стартовую панель.";
  public static final String stViewAndPrint="Возможно, в настройках операционной системы нет установленого принтера 'по умолчанию'.\n" +
      "Подключите нужный принтер и установите его использование вашей ОС по умолчанию.";
  public static final String stPrintErr = "Ошибка печати";
  public static final String stOpenErr = "Ошибка открытия файла ";
  /**
   * Two-line message built from two literals. stWrongNk1 ends in a space so that a signature
   * number can follow.
   */
  public static final String stWrongNk = "Создано неправильное количество ключей с необходимыми номерами подписей."+
     "\nСоздайте ключи или измените количество подписей на созданных счетах.";
  public static final String stWrongNk1 ="Нет ключа с правом подписи ";
  public static final String stLong="Превышение длины поля ";
  public static final String addAcc1=" Счета, подключаемые к создаваемому ключу ";
  public static final String addAcc11="Добавить счет";
  /**
   * Messages for the account list: missing account or currency code, a duplicate account, no
   * account selected, and an empty list.
   */
  public static final String noAccVal="Не введен счет или код валюты!";
  public static final String noAccVal1="Такой счет уже есть в списке!";
  public static final String noAccVal2="Выберите счет из списка!";
  public static final String noAccVal3="В списке нет счетов!";
  public static final String stUsers=" Список добавляемых пользователей ";
  public static final String stUser=" Пользователь: ";
 public static final String stR_Exit="Выход";
 /**
  * Captions for the extra protection options: IP binding, key storage type, a temporary key, a
  * hardware token, and payment confirmation by picture combination, SMS code or token code.
  */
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
  * Two lines joined by "+". The second line keeps four leading spaces so that it sits under the
  * first. The limit of 90 days is written only here.
  */
 public static final String stMaxValidity = "Максимальный срок действия временного\n" +
                                            "    ключа не должен превышать 90 дней!";
 /**
  * Help text for the panel that picks a device type and sends an install-address SMS to it.
  */
 public static final String helpS19="Эта панель предназначена для выбора типа устройства и отправки смс на указанный телефонный номер этого устройства с адресом инсталляции мобильного клиентского места.";
 /**
  * Help text for the certificate-printing panel. It states that a binding code from the
  * preparation step is required.
  */
 public static final String helpS18="Эта панель предназначена для печати подготовленных сертификатов.\n\n" +
     "Для завершения генерации сертификата необходимо указать код привязки, полученный во время подготовки сертификата.";
        /**
         * Help text for the panel that checks the entered details. The value ends in a double line
         * break like the other help texts.
         */
        public static final String helpS3 =
        "Эта панель предназначена для проверки реквизитов, введенных в предыдущем окне.\n\n"+
        "Проверьте правильность введенных реквизитов. "+
        "Если Вы ошиблись, нажмите кнопку 'Назад' для исправления ошибок. "+
        "Если все реквизиты введены правильно, нажмите кнопку 'Далее' для продолжения регистрации.\n\n";
        
        /**
         * Help text for the key-creation panel. It covers create and prepare modes, the 15 and 1
         * key limits, the folder field being disabled in prepare mode, and deleting keys from
         * either list.
         */
        public static final String helpS4 =
        
        "Эта панель предназначена для создания секретных ключей пользователей.\n\n" +
        "Также есть режим подготовки ключа. В этом случае в программе производиться"+
        " ввод всех необходимых данных для генерации нового ключа, а сам ключ"+
        " генерируется из клиентского места.\n\n"+
        "Для создания секретного ключа пользователя заполните поля 'Должность, Фамилия, Имя, Отчество'.\n"+
        "Выберите 'Право подписи' и каталог на флэш-накопителе для сохранения создаваемых секретных ключей. "+
        "После этого для создания ключа нажмите кнопку 'Создать ключ' и выполняйте все действия"+
        " согласно рекомендациям, которые описаны в открывшемся новом окне. "+
        "После успешного создания ключа, ключ будет сохранен в указанный выше каталог, "+
        "а в списке 'Созданные ключи' будет отображена некоторая информация о созданном ключе. "+
        "Максимальное количество ключей, которое может быть создано равняется 15.\n\n"+
        "Если выбран режим подготовки ключа, то указание каталога хранения ключей не актуально, поле деактивируется.\n"+
        "Максимальное количество ключей, которые могут быть подготовлены равняются 1.\n\n"+
        "Для удаления ключа, выберите секретный ключ в списке 'Созданные ключи' или 'Подготовленные ключи' "+
        "и нажмите кнопку 'Удалить ключ'.\n\n"+
        "После создания необходимого количества секретных ключей нажмите кнопку 'Далее' для продолжения регистрации.\n\n";
        
        /**
         * Help text for the panel that sends the registration request and shows the text file of
         * public keys to print.
         */
        public static final String helpS5 =
        "Эта панель предназначена для отправки запроса на регистрацию в банк "+
        "и печати открытых ключей пользователя для окончательной регистрации клиента в банке.\n\n"+
        "Для оправки в банк запроса на регистрацию нажмите кнопку 'Отправить запрос'. "+
        "После удачной отправки запроса в банк будет выдано соответствующее сообщение. "+
        "После этого сформируется и будет отображен текстовый файл, содержащий "+
        "регистрационную информацию клиента и открытые ключи пользователей. "+
        "ОБЯЗАТЕЛЬНО распечатайте этот файл, с распечатанным документом Вам необходимо явиться "+
        "в банк для окончательной регистрации.\n\n";
        
	/**
	 * Lines of the about text. Their layout is carried entirely by the leading spaces, line breaks
	 * and double line breaks inside the literals. st2 is a bare word with no padding.
	 */
	public static final String st1="       Система защиты информации 'ВЕГА'\n";
	public static final String st2="от";
	public static final String st3="             экспертная оценка\n";
	public static final String st4="    №05/02/02-1686 ДСТСЗИ СБУ от 17.04.2015\n\n"; 
	public static final String st5="              2003-2015 ПРИМЕР      \n";

	public static final String st6="               Разработчики:\n";
	public static final String st7="      Иванов Иван, Петров Петр\n";
	public static final String st8="              Сидоров Сидор\n\n";
	public static final String st9="        Персональная благодарность:\n";
	public static final String st10="                Кузнецов К.К.\n\n";

	public static final String st11="  Регистратор On-Line";
	public static final String st12="Изменение кода ОКПО";
	/**
	 * Report headings for a client registration request and for a request to add keys. Their long
	 * runs of leading spaces are part of the values.
	 */
	public static final String st13="                        ЗАПРОС НА РЕГИСТРАЦИЮ КЛИЕНТА ";

	public static final String st14="                        ЗАПРОС НА ДОБАВЛЕНИЕ КЛЮЧЕЙ ";

	public static final String st15="                         Банк: ";                            

	/**
	 * st16 and st19 name the same smartphone platform, spelled once in Cyrillic and once in Latin
	 * letters. st17 and st20 do the same for another platform, and st21 is a plain phone.
	 */
	public static final String st16="Андроид смартфон";
	public static final String st17="Симбиан смартфон";
	/**
	 * Phone number format hint, in parentheses and padded with spaces.
	 */
	public static final String st18="  (в формате 38 xxx yyyyyyy) ";
	public static final String st19="Android смартфон";
	public static final String st20="Symbian смартфон";
	public static final String st21="Обычный телефон";
	public static final String st22="ПАОКБ \"ТЕСТ-ФИНАНС\"";
	/**
	 * Passport number labels, with st24 marked for the new form of the document.
	 */
	public static final String st23="№ Паспорта";
	public static final String st24="№ Паспорта (нов.)";
}
