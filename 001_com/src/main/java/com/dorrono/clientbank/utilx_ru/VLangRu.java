package com.dorrono.clientbank.utilx_ru;

/**
 * Package-private holder of Russian UI strings as compile-time constants; callers get the values
 * inlined, so changing a text here needs every user recompiled, not just this class.
 */
class VLangRu {
	/**
	 * st_Key3, st_Key11, st_Key22, st_Key33 and st_Key44 are prompt fragments meant to be
	 * concatenated, so their leading and trailing spaces matter; st_Key3 has no leading space and
	 * relies on the piece before it ending with one.
	 */
	public static final String st_Key3 = "и введите пароль";
	public static final String st_Key11 = "Установите носитель с ";
	public static final String st_Key22 = "сертификатом пользователя";
	public static final String st_Key33 = "Выберите сертификат пользователя";
	public static final String st_Key44 = " из списка";

	public static final String st_Nositel        = "Носитель СК";
	public static final String st_FilesSK        = "Файлы СК";
	public static final String st_CertSK         = "Сертификаты";
	public static final String st_SKPW           = "Пароль к файлу СК";
	public static final String st_TimeP          = "Временный пароль";
	/**
	 * st_DelSign2 and st_DelSign3 frame two numbers: st_DelSign3 starts with a space so a number
	 * can be appended directly after st_DelSign2 and again after st_DelSign3.
	 */
	public static final String st_DelSign2       = "Снять подпись №";
	public static final String st_DelSign3       = " в документе №";
	/**
	 * st_DelSign4 is the singular form and st_DelSign5 the plural; st_DelSign6 carries no spaces,
	 * so whoever joins signature numbers with it has to supply them.
	 */
	public static final String st_DelSign4       = "Нет документов подписанных подписью №";
	public static final String st_DelSign5       = "Нет документов подписанных подписями №";
	public static final String st_DelSign6       = "и";
	public static final String st_DelSign        = "Снять подпись";
	public static final String st_DelSign1       = "Снятие подписи у выбранного документа(ов)";
	public static final String st_Cancel         = "Отмена";
	public static final String st_Refresh        = "Обновить";
	public static final String st_FilterSearch   = "Поиск/Фильтр";
	/**
	 * Values padded with spaces on both sides, like this one, st_ConnCFG, st_NDS, st_LocalDict,
	 * st_Imp_Exp and st_Directory, follow the pattern of group titles and keep a gap from the
	 * border line; trimming them changes the layout.
	 */
	public static final String st_Filter2        = " Фильтр ";
	public static final String st_port           = "Порт ";
	/**
	 * Ends with a space because the rate is appended after it.
	 */
	public static final String st_Recl           = "Расчет налога на рекламу с процентной ставкой ";
	public static final String st_DrukGraf       = "   Печать платежных документов в виде:";
	public static final String st_ConnCFG        = " Настройки соединения ";
	public static final String st_BanksServ      = "Адрес сервера банка основной";
	public static final String st_BanksServ1     = "Адрес сервера банка(резерв 1)";
	public static final String st_BanksServ2     = "Адрес сервера банка(резерв 2)";
	public static final String st_GetRegData     = "получать данные для подключения из банка";
	/**
	 * Starts with a newline so it can be appended to an existing error message as a separate line.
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
	/**
	 * The leading spaces indent this label in its form; st_DrukGraf and st_ReestrType use the same
	 * padding.
	 */
	public static final String st_Procent        = "   Ставка НДС(%)";
	public static final String st_ProcentPrim    = "(с этой версии программы ставка НДС устанавливается банком)";
	public static final String st_LocalDict      = " Локальные справочники ";
	public static final String st_AvtoSave       = "Автосохранение реквизитов корреспондента в справочнике";
	public static final String st_AvtoSavePay    = "Автосохранение назначения платежа в справочнике";
	public static final String st_no_sign        = "Выберите подпись для редактирования !";
	public static final String st_no_signDel     = "Выберите подпись для удаления !";
	/**
	 * Contains an embedded newline, so the question shows on its own line in the dialog.
	 */
	public static final String st_no_signDel1    = "Запись о подписи будет удалена.\nУдалить ?";
	public static final String st_Forma          = "Форма";
	public static final String st_Formed         = "сформирован ";
	public static final String st_NewSign        = "Новая подпись";
	public static final String st_sort_po        = "Сортировать по";
	public static final String st_noNewSign      = "Новая подпись не введена !";

	public static final String st_Po_nomery = "Номеру";
	public static final String st_po_Acc_Cor = "Счету корреспондента";
	public static final String st_po_Naim_Cor = "Наименованию корр-та";
	public static final String st_ClientsSigns = " Подписи ответственных лиц на форме печати ";

	public static final String st_addNewSign     = "Добавить новую подпись для печатной формы";
	public static final String st_addEditSign    = "Редактировать подпись для печатной формы";
	public static final String st_addDelSign     = "Удалить выбранную подпись";

	/**
	 * st_countPays, st_byDebet and st_byKredit have a value appended; st_byKredit has one space
	 * fewer before the colon than st_byDebet, so changing either can break their alignment.
	 */
	public static final String st_countPays = " Количество платежей: ";
	public static final String st_byDebet = " По дебету : ";
	public static final String st_byKredit = " По кредиту: ";
	public static final String st_naimen = "Наимен.: ";
	public static final String stMFO = "МФО";
	/**
	 * Upper case and a trailing space so the account number follows directly in a heading.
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
}
