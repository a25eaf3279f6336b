/*
 * Holds fixed Ukrainian user-interface texts as public static final String constants: error
 * messages with numeric codes, notices, labels and text fragments that are meant to be joined
 * together. Every value is a literal or a concatenation of literals, so each one is a compile-time
 * constant that Java copies into any class that reads it. After changing a value, those classes
 * must be recompiled. The class is package-private, so only code in the same package can name
 * these fields.
 */
package com.dorrono.clientbank.utilx_ru;



// Ukrainian-language message constants (error codes, warnings and notices).
class VLangUa {
    /**
     * The singular message for code 257; the constant below is the plural form with the same code.
     */
    public static final String stVERR257 = "Документ був змінений іншим користувачем.\nОновіть список документів.\n(Код 257)";
    public static final String stVERR257_1 = "Документи були змінені іншим користувачем.\nОновіть список документів.\n(Код 257)";
    public static final String stVERR260 = "Код помилки 260.\nДля підтвердження платежу необхідно вказати номер телефону.\nЗверніться в службу підтримки банку.";
    public static final String stVERR261 = "Код помилки 261.\nПомилка прав доступу.\nЗверніться в службу підтримки банку.";
    public static final String stVERR272 = "Код помилки 272.\nНеобхідно підтвердження платежа.\nЗверніться в службу підтримки банку.";
    public static final String stVERR264 = "Код помилки 264.\nЗаборонений рахунок кореспондента.";
    /**
     * The first literal ends with a line break, so the second literal starts its own line when
     * shown. The + of literals keeps this a compile-time constant.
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
    /**
     * Three literals joined with + still form a single compile-time constant, and the embedded \n
     * breaks split it into three lines.
     */
    public static final String stVERR274 = "Неспівпадання версій клієнтської програми та сервера банка (код 274).\nОновіть версію програми або завантажте її з сайту банка.\n" +
            "За необхідності зверніться в службу підтримки банку.";
    public static final String stVERR001 = "Невірний системний час (код 1).\nНеобхідно перевірити системний час.";
    public static final String stVERR299 = "Немає зв'язку з Банком! (код 299)";
    /**
     * Unlike the messages around it, this text contains no "(код N)" marker.
     */
    public static final String stVERR298 = "Сервер банку зайнятий обробкою запитів\nабо виконується його перезавантаження";
    public static final String stVERR296 = "Виконується зупинка сервера!\nСпробуйте виконати операцію пізніше (код 296).";
    public static final String stVERR233 = "Досягнуто максимальний добовий ліміт на відсилання\nPush SMS на один номер (код 233).";
    public static final String stVERR547 = "Cертифікат підпису запиту відмінений (код 547).\nСпроба зміни старої копії секретного ключа.";
    public static final String stVERR549 = "Спроба відіслати документ у проводку\nбез коду підтвердження (код 549).\nНеобхідно звернутися в службу підтримки банку.";
    public static final String stVERR263 = "За цим рахунком видаткові операції в «Клієнт-Банк» заборонені.";

    public static final String stVERR16 = "Сертифікат відмінений (код 16).";
    /**
     * Begins with a line break, so when appended to another message such as stVERR16 it starts on
     * a new line.
     */
    public static final String stVERR16_1 = "\nНеобхідно перепідписати документ вказаними підписами!";

    public static final String stError1 = "Операцію відмінено.";

    public static final String stError3 = "Перевірте правильність заповнення файлу firmsun.ini !";

    /**
     * The leading \n makes this a suffix that goes on its own line after whatever message it is
     * appended to.
     */
    public static final String stRgAgain = "\nВиконайте перереєстрацію.";

    /**
     * Built from three literals. Line breaks end the first two parts, so the message shows as four
     * lines.
     */
    public static final String stError2 = "Під час реєстрації були отримані не всі дані.\n" +
            "Можливо, виник збій в роботі мережі\n або на сервері банку виконуються оновлення.\n" +
            "Оновіть списки виписок та документів через декілька хвилин.";

    public static final String stDateError1 = "Неправильно розставлені роздільники.\n";

    public static final String st_SelFirm = "Вибір банку/підприємства";
    public static final String st_fSelFirm = "Пошук банку/підприємства";
    public static final String st_firms = "Підприємства";
    public static final String st_tree = "Відображати список рахунків у вигляді дерева";
/**
 * Only text stating the 8-character rule; nothing in this class enforces that length.
 */
public static final String st_RField = "Поле повинно містити 8 символів";
public static final String st_RInpID = "Ввод ідентифікатора";
/**
 * Starts with <html> and breaks lines with <br> tags rather than \n, because inside HTML markup a
 * plain newline does not start a new line.
 */
public static final String st_RInpOk = "<html>Ідентифікатор збережено.<br><br>Необхідно зареєструватись в системі повторно<br><br>";
    /**
     * The nine &nbsp; entities indent this fragment only in HTML rendering. It ends with a space,
     * so the key text is appended right after it.
     */
    public static final String st_withKey = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;з ключем ";
public static final String st_RInpQ = "Введіть ідентифікатор і натисніть кнопку 'OK'";
public static final String st_RInpOk1 = "Встановлення додатку успішно закінчене.\nДля правильної роботи необхідно перезапустити програму!";
/**
 * The spaces pad the label so the colon lines up with st_RIDCli. Both labels are 26 characters
 * before the colon: 19 letters and spaces plus 7 padding spaces here, and 25 plus 1 in st_RIDCli.
 */
public static final String st_RRegNum = "Реєстраційний номер       :";
public static final String st_RIDCli = "Ідентифікатор користувача :";
/**
 * A prefix ending in a space, meant to be followed by a number and a unit suffix. For example,
 * this text plus 90 plus st_TimeServer2 reads "...на 90 сек. !".
 */
public static final String st_TimeServer = "Системний час відрізняється від часу на сервері банку на ";
public static final String st_TimeServer2 = " сек. !";
/**
 * An alternative unit suffix to st_TimeServer2, giving minutes instead of seconds; it also starts
 * with a space to separate it from the number.
 */
public static final String st_TimeServer1 = " хв.";
public static final String st_SelIniFile = "Робочий каталог не знайдено";
public static final String st_PathIni = "Шлях до файлу clisun.ini";
public static final String stStopAutoImpFile = "Автоімпорт зупинений !";
public static final String stDonotImpFile = "Помилка запису в базу імпорта !\n";
public static final String stFileIniS1 = "Вказати шлях до робочого каталога";
public static final String stFileIniS2 = "Створити нову конфігурацію";
public static final String stTimeDoc00 = "Створення документа  ";
public static final String stTimeDoc22 = "Прийнято в кл. банк";
public static final String stTimeDoc11 = "Остання операція клієнта";
public static final String stTimeDoc0 = "Час створення документа ";
public static final String stTimeDoc1 = "Час останньої операції клієнта ";
public static final String stTimeDoc3 = "Час останньої операції банка ";
/**
 * The three leading spaces indent this label and st_RealOst2 when they are placed after other text
 * on one line.
 */
public static final String stRealOst = "   ПРОГНОЗ: ";
public static final String stRealOst2 = "   Необмежений овердрафт, прогноз не обчислюється";
public static final String st_AutoODB1 = "Відісл. в проводку";
public static final String st_AutoODB2 = "Відісл. в ОДБ";
/**
 * Ends with "Причина - " so that the reason text can be appended directly after it.
 */
public static final String st_AutoODB3 = "Документ в проводку НЕ відправлено.\nПричина - ";
public static final String st_SelConnFil = "Виберіть банк для підключення";
public static final String st_load_defaults = "Завантажити налаштунки за замовчуванням?";
public static final String st_ErrConnFilH = "Завантажити налагодження зв'язку";
public static final String st_ErrConnFilM = "Налагодження з'єднання не завантажені (код 534).";
public static final String st_ProxyAuth = "Дані авторизації";
public static final String st_ProxyAuthL = "Логін ";
public static final String st_ProxyAuthP = "Пароль ";
public static final String st_No_mem = "Немає вільної пам'яті.\nПерезапустіть програму.";
public static final String st_ExportDoc = "Експорт документів виконано успі.";
public static final String st_UtvSign = "Затверджуючий підпис";
public static final String st_UtvSign1 = "Підписати затверджуючим підписом";
public static final String st_RemoveChk = "Зняти відмітки";
public static final String st_PathToKey = "Диск користувача";
/**
 * Both this and st_nohosts1 begin with \n, so each adds a new line when appended to a preceding
 * message.
 */
public static final String st_nohosts = "\nНемає файла налаштувань на сервері банку або він заповнений неправильно.";
public static final String st_nohosts1 = "\nДля отримання налаштувань необхідно запускати програму з сайта банку.";
public static final String st_KeyButton = "Ключі";
public static final String st_podrobno = "Детально";
public static final String st_kratko = "Коротко";
public static final String st_close_podr_i = "Приховати відображення детальної інформації про документ";
/**
 * The leading space lets this suffix follow the name or number of a document without a separating
 * space being added.
 */
public static final String st_report_sign_error = " не підписаний усіми необхідними підписами !";
public static final String st_DlgQuestion = "Ви впевнені, що дана опція підтримується банком ?";
/**
 * Ends with an opening apostrophe, so a button name and a closing apostrophe must be appended to
 * complete the phrase.
 */
public static final String st_ReqBill = "Відображати клавішу '";
public static final String st_newNDS = "Увага! Буде виконане обчислення ПДВ від вказаної суми.\nОбчислене ПДВ буде додане до введеної суми, а також відображене в призначенні платежу.\nПродовжити?";
public static final String st_ViewRegWindow = "Показувати вікно відображення ходу реєстрації";
/**
 * Forms a sentence with st_CountDays2, which begins with a space and the word for "banking days".
 * A day count goes between them; with 5 it reads "...за останні5 банківських дні(днів)" unless a
 * space is added before the number.
 */
public static final String st_CountDays = "Відображати виписки та документи за останні";
public static final String st_CountDays2 = " банківських дні(днів)";
public static final String st_doc_no_cb = " Документ сформований не в клієнт банку.";
public static final String stLoadVipiski = "Завантаження виписок і платежів ...";
public static final String stLoadVipiski3 = "Завантаження виписок ...";
public static final String stLoad3 = "Завантаження непроведених платежів ...";
public static final String stLoad4 = "Завантаження проведених платежів ...";
public static final String stLoad5 = "Завантаження видалених платежів ...";
/**
 * The leading and trailing spaces pad the text inside whatever field displays it.
 */
public static final String stLoadVipiskiOk = " Виписка відсутня, натисніть 'Отримати виписку' ";
/**
 * This and stAutoExportTime end with two spaces, leaving a gap before an input placed after the
 * label.
 */
public static final String stAutoImportTime = "Частота автоімпорта (хв.)  ";
public static final String stAutoExportTime = "Частота автоекспорта (хв.)  ";
public static final String stCloseAplet = "Вийти з програми";
public static final String stCloseAplet1 = "Завершення роботи програми";
}
