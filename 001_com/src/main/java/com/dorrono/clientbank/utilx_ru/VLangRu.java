/*
 * Holds the Russian-language text of the client-bank user interface as compile-time string
 * constants. The constants cover labels, tooltips, dialog titles, confirmations and error
 * messages, grouped loosely by topic: signatures, registers, import/export, budget transfer, PIN
 * entry and certificates. The class is package-private, so only code in this package can read the
 * fields. Each field is a static final String set from a literal, so the compiler copies the text
 * into every class that uses it, and an edited value takes effect only after those classes are
 * recompiled. Several entries are fragments with leading or trailing spaces or newlines; they read
 * as a sentence only when joined with other text or a value.
 */
package com.dorrono.clientbank.utilx_ru;



/**
 * There are no instances, methods or mutable state, so nothing here depends on initialization
 * order.
 */
class VLangRu {
	/**
	 * Starts lower-case with no leading space, so it reads as the tail of a longer instruction and
	 * any text placed before it must supply its own separator.
	 */
	public static final String st_Key3 = "и введите пароль";
	/**
	 * The trailing space separates 'insert the media with' from the next word; followed by
	 * st_Key22 it reads 'insert the media with the user certificate'.
	 */
	public static final String st_Key11 = "Установите носитель с ";
	public static final String st_Key22 = "сертификатом пользователя";
	/**
	 * Pairs with st_Key44, whose leading space completes the phrase 'select the user certificate
	 * from the list'.
	 */
	public static final String st_Key33 = "Выберите сертификат пользователя";
	public static final String st_Key44 = " из списка";

	/**
	 * The abbreviation СК recurs in several labels here (media, files, password), so keep it
	 * consistent when editing related entries.
	 */
	public static final String st_Nositel        = "Носитель СК";
	public static final String st_FilesSK        = "Файлы СК";
	public static final String st_CertSK         = "Сертификаты";
	public static final String st_SKPW           = "Пароль к файлу СК";
	public static final String st_TimeP          = "Временный пароль";
	/**
	 * st_DelSign2 to st_DelSign6 are fragments. 'Remove signature No.' and ' in document No.' each
	 * end where a number goes. st_DelSign4 and st_DelSign5 differ only in singular versus plural
	 * 'signature(s) No.', and st_DelSign6 is the bare word 'and' for joining numbers.
	 */
	public static final String st_DelSign2       = "Снять подпись №";
	public static final String st_DelSign3       = " в документе №";
	public static final String st_DelSign4       = "Нет документов подписанных подписью №";
	public static final String st_DelSign5       = "Нет документов подписанных подписями №";
	public static final String st_DelSign6       = "и";
	public static final String st_DelSign        = "Снять подпись";
	public static final String st_DelSign1       = "Снятие подписи у выбранного документа(ов)";
	public static final String st_Cancel         = "Отмена";
	public static final String st_Refresh        = "Обновить";
	public static final String st_FilterSearch   = "Поиск/Фильтр";
	/**
	 * Padded with a space on each side, like the other section titles in this class (connection
	 * settings, local directories, import/export, catalogs, print signatures, letter category);
	 * removing the padding changes how the titles are spaced.
	 */
	public static final String st_Filter2        = " Фильтр ";
	public static final String st_port           = "Порт ";
	/**
	 * Ends with a space and contains no rate, so the percentage value has to follow it.
	 */
	public static final String st_Recl           = "Расчет налога на рекламу с процентной ставкой ";
	/**
	 * The leading spaces indent this heading; st_Procent and st_ReestrType use the same
	 * leading-space indent.
	 */
	public static final String st_DrukGraf       = "   Печать платежных документов в виде:";
	public static final String st_ConnCFG        = " Настройки соединения ";
	public static final String st_BanksServ      = "Адрес сервера банка основной";
	public static final String st_BanksServ1     = "Адрес сервера банка(резерв 1)";
	public static final String st_BanksServ2     = "Адрес сервера банка(резерв 2)";
	public static final String st_GetRegData     = "получать данные для подключения из банка";
	/**
	 * Begins with a newline, so when appended to another message the hint about a wrong port
	 * starts on its own line.
	 */
	public static final String st_bad_port       = "\nВозможно неправильно задан порт";
	public static final String st_Yes        	 = "Да";
	public static final String st_No  		     = "Нет";
	public static final String st_prod           = "Продолжить сохранение измененного документа ?";
	public static final String stToDef           = "Сделать заполненные поля значениями по умолчанию ?";
	public static final String stToDef2          = "Сделать заполненные поля значениями по умолчанию для этой формы";
	public static final String st_PlatDoc1       = "Оставлять заполненной форму платежного документа после его сохранения";
	public static final String st_ValDoc         = "Оставлять заполненной дополнительную форму после ее сохранения";
	public static final String st_NDS            = " НДС ";
	public static final String st_Procent        = "   Ставка НДС(%)";
	/**
	 * Parenthetical note saying that from this program version the VAT rate is set by the bank; it
	 * reads as a remark on st_Procent.
	 */
	public static final String st_ProcentPrim    = "(с этой версии программы ставка НДС устанавливается банком)";
	public static final String st_LocalDict      = " Локальные справочники ";
	public static final String st_AvtoSave       = "Автосохранение реквизитов корреспондента в справочнике";
	public static final String st_AvtoSavePay    = "Автосохранение назначения платежа в справочнике";
	public static final String st_no_sign        = "Выберите подпись для редактирования !";
	public static final String st_no_signDel     = "Выберите подпись для удаления !";
	/**
	 * The embedded newline puts the question 'Delete?' on a second line under the warning that the
	 * record will be removed.
	 */
	public static final String st_no_signDel1    = "Запись о подписи будет удалена.\nУдалить ?";
	public static final String st_Forma          = "Форма";
	public static final String st_Formed         = "сформирован ";
	public static final String st_NewSign        = "Новая подпись";
	public static final String st_sort_po        = "Сортировать по";
	public static final String st_noNewSign      = "Новая подпись не введена !";

	/**
	 * Sort-key labels in the dative case ('by number', 'by correspondent account', 'by
	 * correspondent name') that complete st_sort_po ('Sort by'). st_po_Summe, st_po_Date and the
	 * later st_po_ names extend the same set, and st_po_ybuvanijy and st_po_vozrastanijy give
	 * descending and ascending order.
	 */
	public static final String st_Po_nomery = "Номеру";
	public static final String st_po_Acc_Cor = "Счету корреспондента";
	public static final String st_po_Naim_Cor = "Наименованию корр-та";
	public static final String st_ClientsSigns = " Подписи ответственных лиц на форме печати ";

	public static final String st_addNewSign     = "Добавить новую подпись для печатной формы";
	public static final String st_addEditSign    = "Редактировать подпись для печатной формы";
	public static final String st_addDelSign     = "Удалить выбранную подпись";

	/**
	 * Summary labels padded with spaces and ending in a colon or space, followed by a count or
	 * amount.
	 */
	public static final String st_countPays = " Количество платежей: ";
	public static final String st_byDebet = " По дебету : ";
	public static final String st_byKredit = " По кредиту: ";
	public static final String st_naimen = "Наимен.: ";
	public static final String stMFO = "МФО";
	/**
	 * Upper-case heading with a trailing space before the account number.
	 */
	public static final String stDocsInAcc = "ПЛАТЕЖНЫЕ ДОКУМЕНТЫ ПО СЧЕТУ ";
	public static final String st_po_Summe = "Сумме";
	public static final String st_po_Date = "Дате";
	public static final String st_MFO_COR = "МФО корр.";
	public static final String st_DK = "Д/К";
	public static final String st_po_nazn_plat = "Назначению платежа";
	public static final String st_po_Date_val = "Дате валютирования";
	public static final String st_po_ybuvanijy = "по убыванию";
	public static final String st_po_vozrastanijy = "по возрастанию";

	public static final String st_Polz_Reg = "Пользов. реестр";
	public static final String st_Edit_Sign = "Редактировать";

	/**
	 * Titles for the registers of unposted, posted and deleted documents; st_Reestr1 is the
	 * genitive form 'of the register' for building other phrases.
	 */
	public static final String st_ReestrW = "Реестр непроведенных документов";
	public static final String st_ReestrP = "Реестр проведенных документов";
	public static final String st_ReestrD = "Реестр удаленных документов";
	public static final String st_Reestr  = "Реестры";
	public static final String st_ReestrTool = "Построение, сохранение и печать различных видов реестров";
	public static final String st_Reestr1 = "Реестра";

	public static final String st_ReestrType = "     Вид реестра";
	public static final String st_ReestrSave = "Сохранение реестра выбранного типа в файл";
	public static final String st_ReestrPrint = "Печать реестра выбранного типа";

	public static final String st_protection    = "Антифишинг";
	public static final String st_enter_docs    = "Набор документов";

	public static final String st_Imp_Exp    	= " Импорт/Экспорт ";
	public static final String st_Imp_Exp1    	= "Импорт/Экспорт платежных документов";
	public static final String st_Imp_Exp_v   	= "Импорт/Экспорт дополнительных форм";
	public static final String st_KB_export   	= "Экспорт клиент банка";
	public static final String st_cb_KB_export	= "Включить в экспорт Java машину";

	public static final String st_Directory = " Каталоги ";
	public static final String st_DirForExp = "Каталог для экспорта";
	public static final String st_zadat 	= "Задать";
	public static final String st_DirForImp = "Каталог для импорта";

    /**
     * The delayed-posting date messages come in three parts. err2 covers a malformed date and err1
     * an out-of-range date. err3 begins with a newline and ends with 'more than ', where the
     * allowed day limit follows.
     */
    public static final String st_send_on_date_err2 = "Неправильный формат даты задержки отправки в проводку";
    public static final String st_send_on_date_mes = "Документ будет храниться в банке и отправится в проводку только с указанной даты !";
    public static final String st_send_on_date_err3 = "\nДата не может быть раньше текущей, а также\nпревышать ее больше чем на ";
    public static final String st_send_on_date_err1 = "Дата задержки отправки в проводку вне допустимых пределов.";
    /**
     * Both labels end with a space before a date, so the local and bank server dates can be shown
     * side by side.
     */
    public static final String st_myDate = "Дата на вашем компьютере ";
    public static final String st_serverDate = "Дата на сервере банка ";
    public static final String selAll = "Выбрать все счета";
    public static final String selAccCli = "Выбор счета клиента";
    public static final String send_on_date = "Задержать отправку в проводку до";
    public static final String st_zp = "Зарплатный проект";
    public static final String st_zp2 = "Запуск зарплатного проекта";
    public static final String selectAcc = "Выбор счетов";
    /**
     * Error prefixes ending in ': ', placed before the specific failure text for sending payments
     * or fetching posted or unposted documents.
     */
    public static final String err_send_docs_in_bank = "Отправка платежей в банк: ";
    public static final String err_get_pdocs = "Получение списка проведенных: ";
    public static final String err_get_wdocs = "Получение списка непроведенных: ";
    public static final String st_check_egrpo = "Проверять код ЕГРПОУ";
    public static final String st_use_business_rules = "Использовать бизнес правила";
    /**
     * Same prefix pattern as err_get_wdocs, for unposted additional payments.
     */
    public static final String err_get_dopndocs = "Получение списка непроведенных доп. платежей: ";
    public static final String printDocWithSomeData = "Отображать даты подписей платежа при печати";
    public static final String st_pin_code = "Пин код";
    public static final String st_pin_code1 = "Принять пин код";
    public static final String st_pin_code2 = "Введите пин код !";
    public static final String st_pin_code6 = "Авторизироваться на устройстве и получить список ключей";
    public static final String st_pin_code8 = "Ошибка ввода пин кода!";
    /**
     * Ends with a space where the missing section name goes; the ini file name is part of the
     * literal, so renaming that file means editing this text too.
     */
    public static final String st_sec_not_found = "В файле XPort.ini не найдена секция ";
    public static final String new_letter = "Создать новое";
    public static final String new_letter2 = "Создать новое письмо в банк";
    /**
     * The numeric code shown to the user and the note that the event is reported to the bank are
     * both part of the literal, not separate fields.
     */
    public static final String error_reg = "Вы пытаетесь осуществить регистрацию с нелегального носителя СК (код 546)!\nЭта информация будет передана в банк.";
    public static final String st_portZp = " При работе с зарплатным проектом использовать порт";
    /**
     * Ends with a space, awaiting the maximum number of days.
     */
    public static final String st_col_days = "Период между датами не должен превышать ";
    public static final String st_on_day = "За день";
    public static final String st_timeDoc4 = "Отображать в реестрах время проводки по выписке";
    public static final String st_sortExp = "Выполнять сортировку документов во время экспорта";
    public static final String st_SelInGroupAll = "отметить все";
    public static final String st_packet = "Размер пакета для отправки в банк(документов)";
    /**
     * st_sel_fields and st_sel_fields1 bracket the marker of grouped fields: 'All fields marked
     * as' and 'must be either all empty or all filled!'.
     */
    public static final String st_sel_fields = "Все поля, помеченные как ";
    public static final String st_sel_fields1 = "должны быть или все пустыми или все заполненными !";
    public static final String st_running = "Выполняется...";

    public static final String no_index = "Индекс клиента не найден!\nВ документе указан неправильный счет или мфо клиента.";
    public static final String wrong_acc = "Введен неправильный счет.\nВыберите счет из справочника!";
    public static final String nadra_gaz = "Файл Надра газ";
    public static final String st_no_view_mess_let = "Не показывать предупреждение о наличии старых писем";
    public static final String st_key_to_u = "Запись ключа на устройство";
    public static final String st_no_sel_sk = "Файл СК не выбран!";
    public static final String st_no_sel_sk2 = "Неправильный формат файла СК!";
    public static final String st_copy_sk_to_dev = "Скопировать секретный ключ на Token?";
    public static final String st_not_dev = "Устройство не подключено.";
    public static final String st_mobile0 = "Мобильный КБ";
    public static final String st_enter_dev_pass = "Введите пин код для авторизации на устройстве";
    /**
     * Newlines split this notice into three lines telling the user, who registered with a new
     * secret key, to request a change of that key once.
     */
    public static final String st_first_reg = "Вы выполняете регистрацию новым секретным ключём.\nДля дальнейшей работы необходимо один раз выполнить\nзапрос на смену этого секретного ключа";
    /**
     * The leading newline places the hint to update the bank directory on its own line when
     * appended.
     */
    public static final String st_renew_dct = "\nОбновите справочник банков.";
    public static final String st_reg_speed = "Скорость регистрации ";
    public static final String st_mobile1 = "Загрузка версии для мобильного";
    public static final String add_file_zp = "Файл зарп. проекта";
    public static final String add_file_zp2 = "Файл зарплатного проекта";
    public static final String st_timeDoc4Budg = "Отображать в таблицах проведенных и бюджетных платежей время проводки по выписке";
    public static final String st_per = "Период действия: ";
    /**
     * Ends with a space where the name of the key the user may not have pressed is appended.
     */
    public static final String st_getM = "\nВозможно вы не нажали на клавишу ";
    public static final String st_hideSelAcc = "Скрыть отмеченные";

    public static final String st_next = "Далее";
    /**
     * Three-line instruction for locating the working directory by its ini file. The quoted button
     * name must match the real button caption for the instruction to make sense; st_DocOk quotes
     * the same caption.
     */
    public static final String st_find_work_dir = "При поиске пути к рабочему каталогу,\nнеобходимо найти директорию с файлом clisun.ini,\nвыбрать его и нажать на клавишу 'Сохранить'.";
    public static final String st_work_d = "Каталог для установки";
    public static final String st_Print_View = "Печать/Просмотр";
    public static final String st_Print_View2 = "Печать/Просмотр выбранного доп. документа(ов)";

	public static final String stPhoneAdd = "Добавить номер";

	public static final String stAddExportFile   = "Добавлять существующий файл автоэкспорта";


	/**
	 * Key validity-period labels. stTermSK1 and stTermSK2 end with a space before a date, and
	 * stTermSK4 is the error for a start date earlier than today.
	 */
	public static final String stTermSK    = "Установка срока действия ключа";
	public static final String stTermSK1   = "Дата начала действия ключа ";
	public static final String stTermSK2   = "Дата окончания действия ключа ";
	public static final String stTermSK3   = "Разрешать смену ключа в будущем";
	public static final String stTermSK4   = "Дата начала действия ключа не может быть раньше текущей";

	public static final String stActive 		= "Активные";

	/**
	 * Ends with 'into the directory ' so the target directory path follows; the font file name is
	 * fixed in the text.
	 */
	public static final String errorInitFont = "Ошибка инициализации шрифта cour.ttf.\nНеобходимо скопировать его в каталог ";

	public static final String stOn  = "Подключен";
	public static final String stVipPer = "Сформировать выписку за период";
	public static final String stCapsLock = " Включен Caps Lock !";


	public static final String stNoDopFormsForWork = "В банке для вас не задано дополнительных форм.";
	public static final String stCategory  = "Категория";
	public static final String stCategorySelect  = " Категория письма ";


	/**
	 * The numeric suffixes in these card and account status names are part of the identifiers
	 * only; this class holds no mapping from codes to texts.
	 */
	public static final String stCardStatus00 = "Карта активна";
	public static final String stCardStatus01 = "Карта аннулирована";
	public static final String stCardStatus02 = "Карта приостановлена";

	public static final String stAccStatus00 = "Счет активный";
	public static final String stAccStatus07 = "Счет замороженный";
	public static final String stAccStatus02 = "Счет закрытый";


	/**
	 * Input-restriction messages for fields that accept only Ukrainian, Russian or English
	 * letters.
	 */
	public static final String stUkrOnly = "Разрешен ввод символов только украинского алфавита.";
	public static final String stRusOnly = "Разрешен ввод символов только русского алфавита.";
	public static final String stEngOnly = "Разрешен ввод символов только английского алфавита.";

	public static final String stSelectCert = "Выбор сертификата";

	//select exp budget
	public static final String stBudgetExp2Bank = "На сервер банка";
	/**
	 * Choice captions for budget export, answering the stBudgetExp question; the import group
	 * below mirrors them with 'from' wording.
	 */
	public static final String stBudgetExp2File = "В файл";
	public static final String stBudgetExp = "Выберите способ экспорта бюджета:";
	public static final String stBudgCatalog = "Каталог для сохранения бюджета";
	//select imp budget
	public static final String stBudgetImpFromBank = "Из сервера банка";
	public static final String stBudgetImpFromFile = "Из файла";
	public static final String stBudgetImp = "Выберите способ импорта бюджета:";
	public static final String stBudgetChoose = "Выбор файла импорта для бюджета";

	//Certificates messages
	public static final String stKeyStoreOpenErr = "Ошибка при открытии хранилища ключей.";
	/**
	 * Trailing space before the count of selected accounts.
	 */
	public static final String stAccSelected = "Выбрано счетов: ";



	//users messages
	public static final String stBadKeyName = "Вы используете ключ с неправильным именем.\nВозможность смены ключа будет невозможна.\nПереименуйте ключ в: ";
	/**
	 * The first line says the disk is full; the second ends with 'Cannot write file ' and a space,
	 * so the file name comes after it.
	 */
	public static final String st_NoDiskSpace = "Нет свободного места на диске.\nНевозможно записать файл ";

	public static final String st_DocOk = "Закрывать окно набора документов после нажатия кнопки 'Сохранить'";


	public static final String stPfxErrorStructure = "Неверная структура файла!";
	/**
	 * The authentication mode name appears as literal text here and again in stX509; keep the two
	 * consistent.
	 */
	public static final String stAuthMethodX509 = "Запрашивать выбор способа аутентификации в режиме X.509";

	/**
	 * Two-line rejection for a confirmation code whose validity time has expired.
	 */
	public static final String stTimeSmsExp = "Операция отклонена!\nВремя действия кода подтверждения истекло";
	public static final String stSelectPfxFile = "Выберите файл с сертификатами (.pfx)";
	public static final String stCertFile = "Выберите файл с хранилищем сертификатов (.pfx)";
	public static final String stPfxErrorExt = "Неверный формат файла (.pfx)";

	public static final String stError  = "Ошибка";
	/**
	 * Padded title and the unit 'sec' for a countdown display.
	 */
	public static final String stTimeLeft  = " Таймер ";
	public static final String stSec  = "сек";


	/**
	 * Three-line import refusal. stForSignChange and stForSignChange2 differ only in their last
	 * line (typed versus imported documents), and stSaveForSignChange and stSaveForSignChange2 are
	 * the matching follow-up questions.
	 */
	public static final String stNoImport = "Отказано в импорте данных!\nФайл с набранными документами был создан либо изменён не в системе Клиент - Банк!\nЗарегистрируйтесь в режиме off-line и проверьте корректность набранных документов!";
	public static final String stForSignChange = "Внимание!!!\nСписок платежей был создан либо модифицирован не в системе Клиент - Банк!\nПроверьте корректность набранных документов!";
	public static final String stForSignChange2 = "Внимание!!!\nСписок платежей был создан либо модифицирован не в системе Клиент - Банк!\nПроверьте корректность импортируемых документов!";
	public static final String stSaveForSignChange = "Сохранить набранный документ?";
	public static final String stSaveForSignChange2 = "Продолжить импорт документов?";
	/**
	 * Starts and ends with a newline, so a directory path appended after it sits on its own line.
	 */
	public static final String stRenameToForSign = "\nПроблменый файл перемещён в каталог:\n";

	public static final String stX509 = "X.509";

	public static final String stSignCertEmpty = "Отсутствуют сертификаты данной группы подписи";
	public static final String stCertNotFound = "Сертификаты не найдены";
	/**
	 * The newline separates the general server-response error from the specific step, fetching
	 * user identifiers.
	 */
	public static final String stGetKeyIdError = "Ошибка получения ответа от сервера:\nполучение идентификаторов пользователей";
	/**
	 * Ends with ': ' so the signing error detail follows.
	 */
	public static final String stSignError = "Ошибка подписи документа: ";

	public static final String stUseFullTxtExport = "Использовать расширенный формат экспорта в txt файл";
	public static final String stInputMessageText = "Текст входящего сообщения";
	public static final String stExtensionsParserError = "Ошибка получения ключа центра сертификации";
	public static final String stCertificateParserError = "Ошибка получения серийного номера субъекта";
	/**
	 * 'Delete all records', a longer caption than stRemoveAll's 'Delete all'.
	 */
	public static final String stDelAllShablons = "Удалить все записи";
	public static final String stRemoveAll = "Удалить все";
}
