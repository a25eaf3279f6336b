package com.dorrono.service.vega.utilx_ru;

// Russian interface texts used by the program.
class VLangRu{

	/**
	 * All fields are compile-time constants, so Java copies their values into every class that
	 * uses them. After changing a text, recompile those classes too, or they keep showing the old
	 * text.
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


	public static final String	st_HTTP0="Ошибка";
	/**
	 * The trailing space here and in st_HTTP2 and st_HTTP6 is part of the value. It keeps any text
	 * placed right after it from running into the message.
	 */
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
	public static final String	st_password="Пароль";
	public static final String	st_password2="Подтверждение пароля";

	/**
	 * The leading and trailing spaces in this text and in st_d2, stMessage, st_question,
	 * st_createdKeys, st_atrib and st_key_gen are part of the value. Don't trim them.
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
	
	public static final String	st_add="Добавить";
	public static final String	st_addTip="Добавление нового счета";
	public static final String	st_addTip1="Добавление счета к ключу";
	public static final String	st_acc="Счет";
	public static final String	st_Name1="Название";
	public static final String	st_Adr="Адрес: ";
	public static final String	st_Port="Порт: ";
	public static final String	st_use_proxy="Использовать прокси-сервер";
	public static final String	st_empty_port="Не задан порт !";
	public static final String	st_empty_login="Не задан логин !";
	public static final String	st_empty_pass="Не задан пароль !";
	public static final String	st_empty_ip="Не задан IP !";
	public static final String	st_error_field="Ошибка заполнения поля IP !";
	/**
	 * Refers to the count of '.' separators in an entered IP address.
	 */
	public static final String	st_wrong_razd="Неправильное количество разделителей '.' !";
	public static final String	st_delAcc="Удалить счет";
	/**
	 * This has the same text as st_alert, but they are separate constants. Editing one leaves the
	 * other unchanged.
	 */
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
	public static final String	stOKPO="ЕГРПОУ";
	public static final String	stOKPOCode="Код ЕГРПОУ";
	public static final String	stOKPOCodeP="Код ЕГРПОУ предприятия";
	public static final String	stOKPOerr="Ошибка в коде ЕГРПОУ !";

	public static final String	st_without_sign="без подписи";
	public static final String	st_kol_signs="  Кол-во подписей";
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
	 * The trailing spaces pad this line and the next to the same width. st_s3 starts with four
	 * spaces so it reads as a continuation of item 2. Trimming any of them changes the layout.
	 */
	public static final String	st_s1="1. Проверьте правильность введенных реквизитов.                 ";
	public static final String	st_s2="2. Если введены неправильные реквизиты, воспользуйтесь          ";
	public static final String	st_s3="    кнопкой 'Назад' для изменения реквизитов.";
	public static final String	st_atrib=" Атрибуты ";
	/**
	 * The required length of 4 appears only as text here. It must be edited by hand if the
	 * accepted length changes.
	 */
	public static final String	st_error_id="Идентификатор фирмы должен содержать 4 символа";
	public static final String	st_key_gen=" Генерация ключа ";

	public static final String	st_ss1="1. Укажите должность владельца ключа, его фамилию и инициалы.";
	public static final String	st_ss2="2. Выберите номер подписи.";
	public static final String	st_ss3="3. Укажите каталог на флэш-накопителе, в который будет сохранен ключ.";
	public static final String	st_ss4="4. Для создания ключа нажмите кнопку 'Создать ключ'.";
	public static final String	st_ss5="    (В строке статуса будет отображаться количество созданных";
	/**
	 * This line and the next are alternatives that finish st_ss5. They differ only in the stated
	 * maximum number of keys, 15 or 1. Keep the leading four spaces so the continuation lines up
	 * under item 4.
	 */
	public static final String	st_ss6="    ключей. Максимальное количество ключей - 15.)";
	public static final String	st_ss6_1="    ключей. Максимальное количество ключей - 1.)";
	public static final String	st_ss7="5. Для удаления ключа выделите его и нажмите на 'Удалить ключ'.";
}
