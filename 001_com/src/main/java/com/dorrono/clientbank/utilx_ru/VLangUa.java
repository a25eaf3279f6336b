package com.dorrono.clientbank.utilx_ru;

// Ukrainian-language message constants (error codes, warnings and notices).
class VLangUa {
    /**
     * Messages embed "\n" line breaks and usually state their numeric code in the text, so
     * renumbering a code means editing the string too.
     */
    public static final String stVERR257 = "Документ був змінений іншим користувачем.\nОновіть список документів.\n(Код 257)";
    /**
     * Plural form of stVERR257 with the same code 257, for when several documents changed at once.
     */
    public static final String stVERR257_1 = "Документи були змінені іншим користувачем.\nОновіть список документів.\n(Код 257)";
    public static final String stVERR260 = "Код помилки 260.\nДля підтвердження платежу необхідно вказати номер телефону.\nЗверніться в службу підтримки банку.";
    public static final String stVERR261 = "Код помилки 261.\nПомилка прав доступу.\nЗверніться в службу підтримки банку.";
    public static final String stVERR272 = "Код помилки 272.\nНеобхідно підтвердження платежа.\nЗверніться в службу підтримки банку.";
    public static final String stVERR264 = "Код помилки 264.\nЗаборонений рахунок кореспондента.";
    /**
     * Split across two literals joined with "+"; the first part keeps its trailing "\n", so the
     * second part prints on its own line.
     */
    public static final String stVERR265 = "Код помилки 265.\nНе всі необхідні реквізити документа заповнені.\n"
            + "Можливо змінилося МФО або ім'я введеного банку.";
    public static final String stVERR267 = "Документ не підписано всіма підписами (код 267).";
    public static final String stVERR268 = "Код помилки 268.\nНевірний номер підпису.\nНеобхідно звернутися в службу підтримки банка.";
    public static final String stVERR270 = "Помилка обробки запиту на виписку (код 270).\nНеобхідно звернутися в службу підтримки банка.";
    public static final String stVERR271 = "Помилка типа клієнта(OnLine/OffLine/Mobile).\n(Код 271)";
    public static final String stVERR275 = "Помилка синхронізації (код 275).\nНеобхідно завершити поточний сеанс і виконати нову реєстрацію.";
    public static final String stVERR276 = "Вказане МФО не знайдене в довіднику банків.\nМожливо змінилося МФО вказаного банку (код 276).";
    public static final String stVERR277 = "Заборонено зберігати, змінювати або відправляти в проводку\nдод. документи старого формату (код 277).";
    public static final String stVERR279 = "Одне з полів додаткового документу заповнене неправильно (код 279).";
    public static final String stVERR107 = "Помилка структури пакета (код 107).\nНеобхідно звернутися в службу підтримки банка.";
    public static final String stVERR273 = "Форму не знайдено (код 273).\nНеобхідно звернутися в службу підтримки банка.";
    public static final String stVERR274 = "Неспівпадання версій клієнтської програми та сервера банка (код 274).\nОновіть версію програми або завантажте її з сайту банка.\n" +
            "За необхідності зверніться в службу підтримки банку.";
    public static final String stVERR001 = "Невірний системний час (код 1).\nНеобхідно перевірити системний час.";
    public static final String stVERR299 = "Немає зв'язку з Банком! (код 299)";
    /**
     * Unlike its neighbours, this text carries no "(код N)" suffix even though the name suggests
     * code 298.
     */
    public static final String stVERR298 = "Сервер банку зайнятий обробкою запитів\nабо виконується його перезавантаження";
    public static final String stVERR296 = "Виконується зупинка сервера!\nСпробуйте виконати операцію пізніше (код 296).";
    public static final String stVERR233 = "Досягнуто максимальний добовий ліміт на відсилання\nPush SMS на один номер (код 233).";
    public static final String stVERR547 = "Cертифікат підпису запиту відмінений (код 547).\nСпроба зміни старої копії секретного ключа.";
    public static final String stVERR549 = "Спроба відіслати документ у проводку\nбез коду підтвердження (код 549).\nНеобхідно звернутися в службу підтримки банку.";
    public static final String stVERR263 = "За цим рахунком видаткові операції в «Клієнт-Банк» заборонені.";

    public static final String stVERR16 = "Сертифікат відмінений (код 16).";
    /**
     * Starts with a newline, so it reads as its own line when appended after another message such
     * as stVERR16.
     */
    public static final String stVERR16_1 = "\nНеобхідно перепідписати документ вказаними підписами!";

    public static final String stError1 = "Операцію відмінено.";

    /**
     * Names the settings file firmsun.ini literally; renaming that file means changing this text
     * as well.
     */
    public static final String stError3 = "Перевірте правильність заповнення файлу firmsun.ini !";

    /**
     * Starts with a newline, so it can be appended to another message and still read as a separate
     * line.
     */
    public static final String stRgAgain = "\nВиконайте перереєстрацію.";

    public static final String stError2 = "Під час реєстрації були отримані не всі дані.\n" +
            "Можливо, виник збій в роботі мережі\n або на сервері банку виконуються оновлення.\n" +
            "Оновіть списки виписок та документів через декілька хвилин.";

    /**
     * Ends with a newline, so any text appended after it starts on a new line.
     */
    public static final String stDateError1 = "Неправильно розставлені роздільники.\n";
}
