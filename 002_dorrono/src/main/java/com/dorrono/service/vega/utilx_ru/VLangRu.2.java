package com.dorrono.service.vega.utilx_ru;

/**
 * Языковой файл,
 * в котором хранятся надписи и оповещения
 */
class VLangRu {
	
	
	/**
	 * This line and the next are two halves of one instruction sentence, split across two
	 * constants.
	 */
	public static final String st_ss4_1="3. Чтобы подготовить ключ для мобильного устройства нажмите кнопку"; 
	public static final String st_ss5_1="    'Подготовить ключ'. (В строке статуса будет отображено количество"; 
	public static final String st_ss7_1="4. Для удаления ключа выделите его и нажмите на 'Удалить ключ'.";
	
	/**
	 * Step headers come in three series: out of 5, out of 4 and out of 2. In the 4-step series key
	 * creation (st_4_1) is step 2 and client details (st_2_1) step 3, so the suffixes do not
	 * follow step order.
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
	 * These constants make up one numbered instruction text. Padding spaces and "\n\n" between
	 * items assume they are joined in this order.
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
	public static final String stIncorrValDataF="Неправильный формат даты" ;
	/**
	 * Starts with ".\n" so it follows stIncorrValDataF as one message: "Неправильный формат
	 * даты.\nФормат даты - ДД/ММ/ГГГГ".
	 */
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
	public static final String st_del_key_question ="Все созданные ключи будут удалены.";	
	/**
	 * The leading newline lets it be appended to a statement such as st_del_key_question to form a
	 * confirmation prompt.
	 */
	public static final String stP ="\nПродолжить?" ;	
	public static final String st_not_sel_key ="Не выбрано ни одного ключа !" ;	
	public static final String st_save ="Сохранить" ;
	public static final String st_save_dir ="Выбор каталога хранения новых ключей" ;
	public static final String st_check_path ="Проверка пароля" ;
	public static final String st_check_path1 ="Пароли не совпадают." ;
	/**
	 * The 6-character minimum is fixed in the text and must match the length check.
	 */
	public static final String st_pass_right ="Пароль должен быть не менее 6-ти знаков !" ;
	public static final String st_check_r ="Проверка реквизитов" ;	
	public static final String st_field_not ="Поле 'Должность' не заполнено." ;
	/**
	 * The limit of 15 is fixed in the text and must match the account-count check.
	 */
	public static final String st_maxAcc ="Максимальное количество счетов не может превышать 15." ;
	public static final String field_not ="Не все необходимые поля заполнены." ;
	public static final String ip_not ="Не верно указан IP адрес!" ;
	public static final String ip_field ="Укажите IP адрес" ;	
	/**
	 * Ends with a space so the rejected value can be appended.
	 */
	public static final String incorrectValue ="Недопустимое занчение ";
	/**
	 * The first IP octet is limited to 1–223, the others to 1–255.
	 */
	public static final String ipSec1Range  ="Укажите значение в диапазоне от 1 до 223" ;
	public static final String ipSecRange  ="Укажите значение в диапазоне от 1 до 255" ;
	public static final String signs_on_acc  ="Подписей по счету ";
	public static final String change_name_firm ="Изменение названия организации" ;
	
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
	public static final String send_ok="Запрос на регистрацию отправлен в банк успешно.\n"+
			"ОБЯЗАТЕЛЬНО распечатайте сертификаты.";
}
