package com.dorrono.clientbank.utilx_ru;

// Russian interface string constants.
class VLangRu
{
	public static final String stPhoneAdd = "Добавить номер";

	public static final String stAddExportFile   = "Добавлять существующий файл автоэкспорта";


	public static final String stTermSK    = "Установка срока действия ключа";
	/**
	 * This and the next constant end with a space, so a value appended after them is kept apart
	 * from the label.
	 */
	public static final String stTermSK1   = "Дата начала действия ключа ";
	public static final String stTermSK2   = "Дата окончания действия ключа ";
	public static final String stTermSK3   = "Разрешать смену ключа в будущем";
	public static final String stTermSK4   = "Дата начала действия ключа не может быть раньше текущей";

	public static final String stActive 		= "Активные";

	/**
	 * The text ends with a space after the word for directory, so anything appended to it reads as
	 * a separate word. Keep that space if the wording changes.
	 */
	public static final String errorInitFont = "Ошибка инициализации шрифта cour.ttf.\nНеобходимо скопировать его в каталог ";

	public static final String stOn  = "Подключен";
	public static final String stVipPer = "Сформировать выписку за период";
	/**
	 * The leading space and the surrounding padding in similar labels are part of how the text is
	 * displayed. Keep them when editing.
	 */
	public static final String stCapsLock = " Включен Caps Lock !";


	public static final String stNoDopFormsForWork = "В банке для вас не задано дополнительных форм.";
	public static final String stCategory  = "Категория";
	public static final String stCategorySelect  = " Категория письма ";


	public static final String stCardStatus00 = "Карта активна";
	public static final String stCardStatus01 = "Карта аннулирована";
	public static final String stCardStatus02 = "Карта приостановлена";

	/**
	 * The numeric suffixes are 00, 07 and 02, not a running sequence. Match the suffix, not the
	 * position in this list, when adding or looking up a status.
	 */
	public static final String stAccStatus00 = "Счет активный";
	public static final String stAccStatus07 = "Счет замороженный";
	public static final String stAccStatus02 = "Счет закрытый";


	public static final String stUkrOnly = "Разрешен ввод символов только украинского алфавита.";
	public static final String stRusOnly = "Разрешен ввод символов только русского алфавита.";
	public static final String stEngOnly = "Разрешен ввод символов только английского алфавита.";

	public static final String stSelectCert = "Выбор сертификата";

	//select exp budget
	public static final String stBudgetExp2Bank = "На сервер банка";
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
	 * This ends with a colon and a space, so a count or value can be appended directly.
	 */
	public static final String stAccSelected = "Выбрано счетов: ";



	//users messages
	public static final String stBadKeyName = "Вы используете ключ с неправильным именем.\nВозможность смены ключа будет невозможна.\nПереименуйте ключ в: ";
	/**
	 * This ends with a trailing space, so text appended after "файл" stays separated. Dropping the
	 * space would run the two words together.
	 */
	public static final String st_NoDiskSpace = "Нет свободного места на диске.\nНевозможно записать файл ";

	public static final String st_DocOk = "Закрывать окно набора документов после нажатия кнопки 'Сохранить'";


	public static final String stPfxErrorStructure = "Неверная структура файла!";
	public static final String stAuthMethodX509 = "Запрашивать выбор способа аутентификации в режиме X.509";

	public static final String stTimeSmsExp = "Операция отклонена!\nВремя действия кода подтверждения истекло";
	public static final String stSelectPfxFile = "Выберите файл с сертификатами (.pfx)";
	public static final String stCertFile = "Выберите файл с хранилищем сертификатов (.pfx)";
	public static final String stPfxErrorExt = "Неверный формат файла (.pfx)";

	public static final String stError  = "Ошибка";
	public static final String stTimeLeft  = " Таймер ";
	public static final String stSec  = "сек";


	/**
	 * The embedded line breaks split the dialog text into separate lines. Keep them when rewording
	 * the message.
	 */
	public static final String stNoImport = "Отказано в импорте данных!\nФайл с набранными документами был создан либо изменён не в системе Клиент - Банк!\nЗарегистрируйтесь в режиме off-line и проверьте корректность набранных документов!";
	public static final String stForSignChange = "Внимание!!!\nСписок платежей был создан либо модифицирован не в системе Клиент - Банк!\nПроверьте корректность набранных документов!";
	public static final String stForSignChange2 = "Внимание!!!\nСписок платежей был создан либо модифицирован не в системе Клиент - Банк!\nПроверьте корректность импортируемых документов!";
	public static final String stSaveForSignChange = "Сохранить набранный документ?";
	public static final String stSaveForSignChange2 = "Продолжить импорт документов?";
	/**
	 * This starts and ends with a line break, so it can sit between two other texts and still
	 * appear on its own line. Removing either break merges it into the neighbouring line.
	 */
	public static final String stRenameToForSign = "\nПроблменый файл перемещён в каталог:\n";

	/**
	 * This stays untranslated because it is the name of a standard, not a word of the interface.
	 */
	public static final String stX509 = "X.509";

	public static final String stSignCertEmpty = "Отсутствуют сертификаты данной группы подписи";
	public static final String stCertNotFound = "Сертификаты не найдены";
	public static final String stGetKeyIdError = "Ошибка получения ответа от сервера:\nполучение идентификаторов пользователей";
	/**
	 * This ends with a colon and a space, so an error detail can be appended directly.
	 */
	public static final String stSignError = "Ошибка подписи документа: ";

	public static final String stUseFullTxtExport = "Использовать расширенный формат экспорта в txt файл";
	public static final String stInputMessageText = "Текст входящего сообщения";
	public static final String stExtensionsParserError = "Ошибка получения ключа центра сертификации";
	public static final String stCertificateParserError = "Ошибка получения серийного номера субъекта";
	public static final String stDelAllShablons = "Удалить все записи";
	public static final String stRemoveAll = "Удалить все";
}
