package com.dorrono.service.vega.utilx_ru;

/**
 * Russian display strings, all compile-time constants. Static final Strings like these are inlined
 * into the classes that read them, so changing one means recompiling those classes too.
 */
class VLangRu
{
        /**
         * The button names in quotes are plain copied text, so renaming a button does not change
         * them here. Each help text ends in a blank line.
         */
        public static final String helpS3 =
        "Эта панель предназначена для проверки реквизитов, введенных в предыдущем окне.\n\n"+
        "Проверьте правильность введенных реквизитов. "+
        "Если Вы ошиблись, нажмите кнопку 'Назад' для исправления ошибок. "+
        "Если все реквизиты введены правильно, нажмите кнопку 'Далее' для продолжения регистрации.\n\n";
        
        /**
         * The limits stated here, 15 created keys and 1 prepared key, are only text. Nothing in
         * this class ties them to the values actually enforced.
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
	 * The leading spaces and trailing line breaks are part of each value and do the alignment.
	 * Trimming or reformatting them shifts the layout.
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
	public static final String st13="                        ЗАПРОС НА РЕГИСТРАЦИЮ КЛИЕНТА ";

	public static final String st14="                        ЗАПРОС НА ДОБАВЛЕНИЕ КЛЮЧЕЙ ";

	public static final String st15="                         Банк: ";                            

	/**
	 * The device names are kept in both spellings as separate constants, so editing one leaves the
	 * other unchanged.
	 */
	public static final String st16="Андроид смартфон";
	public static final String st17="Симбиан смартфон";
	/**
	 * The leading and trailing spaces are part of this hint. The format shown is only text, and
	 * nothing here checks input against it.
	 */
	public static final String st18="  (в формате 38 xxx yyyyyyy) ";
	public static final String st19="Android смартфон";
	public static final String st20="Symbian смартфон";
	public static final String st21="Обычный телефон";
	public static final String st22="ПАОКБ \"ТЕСТ-ФИНАНС\"";
	public static final String st23="№ Паспорта";
	public static final String st24="№ Паспорта (нов.)";
}
