package com.dorrono.clientbank.utilx_ru;

// Ukrainian UI text constants (dialogs, labels, messages and status texts) used by the client banking application.
class VLangUa
{

    public static final String st_SelFirm = "Вибір банку/підприємства";
    public static final String st_fSelFirm = "Пошук банку/підприємства";
    public static final String st_firms = "Підприємства";
    public static final String st_tree = "Відображати список рахунків у вигляді дерева";
public static final String st_RField = "Поле повинно містити 8 символів";
public static final String st_RInpID = "Ввод ідентифікатора";
/**
 * The <html> prefix and <br> tags only act as line breaks where the text is rendered as HTML.
 * Anywhere else the tags show up literally.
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
 * The padding makes this label 27 characters long, the same as st_RIDCli, so the colons line up in
 * a monospaced font. Keep both labels the same length when editing.
 */
public static final String st_RRegNum = "Реєстраційний номер       :";
public static final String st_RIDCli = "Ідентифікатор користувача :";
/**
 * This is the start of a message. The caller appends the time difference and then the
 * st_TimeServer1 or st_TimeServer2 unit suffix.
 */
public static final String st_TimeServer = "Системний час відрізняється від часу на сервері банку на ";
public static final String st_TimeServer2 = " сек. !";
public static final String st_TimeServer1 = " хв.";
public static final String st_SelIniFile = "Робочий каталог не знайдено";
/**
 * The file name clisun.ini is shown to the user verbatim.
 */
public static final String st_PathIni = "Шлях до файлу clisun.ini";
public static final String stStopAutoImpFile = "Автоімпорт зупинений !";
/**
 * The trailing newline puts any appended error detail on its own line.
 */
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
 * The leading spaces separate this text from whatever precedes it in the same line.
 */
public static final String stRealOst = "   ПРОГНОЗ: ";
public static final String stRealOst2 = "   Необмежений овердрафт, прогноз не обчислюється";
public static final String st_AutoODB1 = "Відісл. в проводку";
public static final String st_AutoODB2 = "Відісл. в ОДБ";
/**
 * The text ends after "Причина - " so the reason can be appended directly.
 */
public static final String st_AutoODB3 = "Документ в проводку НЕ відправлено.\nПричина - ";
public static final String st_SelConnFil = "Виберіть банк для підключення";
public static final String st_load_defaults = "Завантажити налаштунки за замовчуванням?";
public static final String st_ErrConnFilH = "Завантажити налагодження зв'язку";
/**
 * Code 534 is shown to the user as part of the message and should stay as written.
 */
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
 * The leading newline lets this text be appended to another message as a new line. The same
 * applies to st_nohosts1.
 */
public static final String st_nohosts = "\nНемає файла налаштувань на сервері банку або він заповнений неправильно.";
public static final String st_nohosts1 = "\nДля отримання налаштувань необхідно запускати програму з сайта банку.";
public static final String st_KeyButton = "Ключі";
public static final String st_podrobno = "Детально";
public static final String st_kratko = "Коротко";
public static final String st_close_podr_i = "Приховати відображення детальної інформації про документ";
public static final String st_report_sign_error = " не підписаний усіми необхідними підписами !";
public static final String st_DlgQuestion = "Ви впевнені, що дана опція підтримується банком ?";
/**
 * This ends with an opening quote, so the caller supplies the key name and the closing quote.
 */
public static final String st_ReqBill = "Відображати клавішу '";
public static final String st_newNDS = "Увага! Буде виконане обчислення ПДВ від вказаної суми.\nОбчислене ПДВ буде додане до введеної суми, а також відображене в призначенні платежу.\nПродовжити?";
public static final String st_ViewRegWindow = "Показувати вікно відображення ходу реєстрації";
/**
 * This is the first half of a sentence. The day count goes between it and st_CountDays2.
 */
public static final String st_CountDays = "Відображати виписки та документи за останні";
public static final String st_CountDays2 = " банківських дні(днів)";
public static final String st_doc_no_cb = " Документ сформований не в клієнт банку.";
public static final String stLoadVipiski = "Завантаження виписок і платежів ...";
public static final String stLoadVipiski3 = "Завантаження виписок ...";
public static final String stLoad3 = "Завантаження непроведених платежів ...";
public static final String stLoad4 = "Завантаження проведених платежів ...";
public static final String stLoad5 = "Завантаження видалених платежів ...";
public static final String stLoadVipiskiOk = " Виписка відсутня, натисніть 'Отримати виписку' ";
public static final String stAutoImportTime = "Частота автоімпорта (хв.)  ";
public static final String stAutoExportTime = "Частота автоекспорта (хв.)  ";
public static final String stCloseAplet = "Вийти з програми";
public static final String stCloseAplet1 = "Завершення роботи програми";

}
