/*
 * Holds the Ukrainian interface text for a bank-client registration tool. It covers window titles,
 * button labels and tooltips, wizard step headings, numbered instructions, validation and date
 * errors, network and server error messages, and per-panel help. Every member is a public static
 * final String built only from literals, so the class has no state and no behavior. Many values
 * are fragments: a leading newline, a leading period, a trailing space or a trailing colon lets
 * them be joined to another constant or to runtime data. Limits quoted in the text, such as 15
 * keys or 6 password characters, are only words here, and nothing in this class enforces them.
 */
package com.dorrono.service.vega.utilx_ru;

/**
 * The class has no access modifier, so only types in the same package can reference it. Each field
 * is a constant variable, so a class that reads one gets the literal copied in when that class is
 * compiled. After changing a value here, rebuild the classes that use it, or they keep showing the
 * old text.
 */
class VLangUa {
    
    public static final String st_Cancel = "Скасування";
    public static final String stSprVal = "Довідник валют";
    public static final String stNoConnServ = "Неможливо підключитися до сервера банку";
    public static final String stConnect = "Підключення";
    public static final String stErrCheckKey = "Помилка перевірки ключа";
    public static final String stErrIdent = "Помилка ідентифікації";
    public static final String stIdent = "Ідентифікація";
    public static final String stAbout = "Про Програму";
    public static final String stHelp = "Допомога";    
    /**
     * The HTTP group has no entry numbered 7. st_HTTP1, st_HTTP2 and st_HTTP6 end with a space so
     * that a detail can follow them; appending 500 to st_HTTP6 gives "Помилка сервера банку 500".
     * The other entries in this group have no trailing space.
     */
    public static final String st_HTTP0 = "Помилка";
    public static final String st_HTTP1 = "Помилка підключення ";
    public static final String st_HTTP2 = "Помилка надсилання запиту ";
    public static final String st_HTTP3 = "Помилка читання відповіді сервера банку";
    public static final String st_HTTP4 = "Відповідь не отримано";
    public static final String st_HTTP5 = "Помилка структури відповіді";
    public static final String st_HTTP6 = "Помилка сервера банку ";
    public static final String st_HTTP8 = "Помилка структури відповіді(D)";
    public static final String stR_FrameName = "Реєстратор";

    /**
     * These field labels end with a colon, and st_32 has a space before its colon. Any layout that
     * places an input field after these labels relies on that punctuation staying part of the
     * value.
     */
    public static final String st_MFO = "МФО банку:";
    public static final String st_BankName = "Назва банку:";
    public static final String st_32 = "Рядок 32 символів :";
    public static final String st_password = "Пароль";
    public static final String st_password2 = "Підтвердження пароля";
    /**
     * st_d and st_d2 have a space on each side, as do several later titles such as st_createdKeys,
     * st_atrib, st_key_gen, stMessage and st_question. The padding is part of the value, so
     * trimming it changes how these titles are spaced where they are shown.
     */
    public static final String st_d = " Дії ";
    public static final String st_d2 = " Дія ";        
    public static final String st_autho = "Дані авторизації";
    public static final String st_proxy = "Установки проксі";
    public static final String st_proxy2 = "Виклик вікна налаштувань проксі";
    public static final String st_cl_m = "Створення клієнтського місця";
    public static final String st_cl_key = "Створення клієнтських ключів";
    public static final String st_cl_install = "Інсталяція мобільного клієнтського місця";
    public static final String st_id_firm = "Ідентифікатор фірми";    
    public static final String st_add = "Додати";
    public static final String st_addTip = "Додавання нового рахунку";
    /**
     * st_addTip and st_addTip1 are separate tooltips: one adds a new account, the other attaches
     * accounts to a key. Editing one leaves the other unchanged.
     */
    public static final String st_addTip1 = "Додавання рахунки до ключа";
    public static final String st_acc = "Рахунок";
    public static final String st_Name1 = "Назва";
    // P r o x y
    public static final String st_Adr = "Адреса: ";
    public static final String st_Port = "Порт: ";
    public static final String st_use_proxy = "Використовувати проксі-сервер";
    /**
     * The empty-field messages all use the same " !" ending, with a space before the exclamation
     * mark. Keep that form if another message is added to the group.
     */
    public static final String st_empty_port = "Не заданий порт !";
    public static final String st_empty_login = "Не заданий логін !";
    public static final String st_empty_pass = "Не заданий пароль !";
    public static final String st_empty_ip = "Не заданий IP !";
    /**
     * The message text quotes the '.' separator in single quotes, which need no escaping inside a
     * Java string. Only this text describes the IP separator rule; this class performs no parsing.
     */
    public static final String st_error_field = "Помилка заповнення поля IP !";
    public static final String st_wrong_razd = "Неправильна кількість роздільників '.' !";
    public static final String st_delAcc = "Видалити рахунок";
    /**
     * stWarning and st_alert hold the same word but are separate constants. Editing one does not
     * change the other.
     */
    public static final String stWarning = "Попередження";
    public static final String st_delAccTip = "Видалення вибраного рахунку";
    public static final String st_Yes = "Так";
    public static final String st_No = "Ні";
    public static final String stMessage = " Повідомлення ";
    public static final String st_question = " Питання ";
    public static final String st_accs = "Рахунки";
    public static final String st_OrgName = "Назва організації";
    public static final String st_edit = "Змінити";
    public static final String st_val = "Валюта";
    public static final String st_Signs = "Підписи";
    public static final String stOKPO = "ЄДРПОУ";
    public static final String stOKPOCode = "Код ЄДРПОУ";
    public static final String stOKPOCodeP = "Код ЄДРПОУ підприємства";
    public static final String stOKPOerr = "Помилка в коді ЄДРПОУ !";
    public static final String st_without_sign = "без підпису";
    /**
     * st_kol_signs starts with two spaces. The indent is part of the label.
     */
    public static final String st_kol_signs = "  Кількість підписів";
    
    /**
     * st_change_on ends with a space so that the new value can be appended, for example a currency
     * code.
     */
    public static final String st_change_on = "Змінити на ";
    public static final String st_change_name_org = "Зміна назви обраної організації";
    public static final String st_change_Val = "Зміна назви валюти вибраного рахунку";
    public static final String st_change_kol_signs = "Зміна кількості підписів по вибраному рахунку";
    public static final String st_change_kol_signs2 = "Зміна кількості підписів";
    
    public static final String st_change_OKPO = "Зміна коду ЄДРПОУ вибраного рахунку";
    public static final String st_change_codeVal = "Зміна коду валюти";
    
    public static final String st_alert = "Попередження";
    /**
     * st_select_dir and st_save_dir hold identical text. A wording change has to be made in both
     * to keep them alike.
     */
    public static final String st_select_dir = "Вибір каталогу зберігання нових ключів";
    public static final String st_kat = "Флеш-накопичувач";
    public static final String st_status = "Статус";
    public static final String st_createdKeys = " Створені ключі ";
    public static final String st_createKey = "Створити ключ";
    public static final String st_createKeyTip = "Виклик форми генерації нового ключа";
    public static final String st_delKey = "Видалити ключ";
    public static final String st_delSelKey = "Видалити вибраний ключ?";
    public static final String st_delKeyTip = "Видалення вибраного ключа";
    public static final String st_del = "Видалення";
    public static final String st_next = "Далі";
    public static final String st_back = "Назад";    
    /**
     * st_s1, st_s2 and st_s3 form one three-line instruction. The first two are padded with
     * trailing spaces to a similar width, and st_s3 begins with four spaces so that it reads as
     * the continuation of item 2.
     */
    public static final String st_s1 =
        "1. Перевірте правильність введених реквізитів.                 ";
    public static final String st_s2 =
        "2. Якщо введені неправильні реквізити, скористайтесь          ";
    public static final String st_s3 =
        "    кнопкою 'Назад' для зміни реквізитів.";
    public static final String st_atrib = " Атрибути ";
    
    /**
     * The four-character length appears only in this message text; the length check itself is not
     * in this class.
     */
    public static final String st_error_id = "Ідентифікатор фірми повинен містити 4 символи";
    
    public static final String st_key_gen = " Генерація ключа ";
    /**
     * The st_ss texts form a numbered key-creation guide from 1 to 5. st_ss5 opens a parenthesis,
     * and either st_ss6 (maximum 15 keys) or st_ss6_1 (maximum 1 key) closes it. Those two differ
     * only in that number.
     */
    public static final String st_ss1 = "1. Вкажіть посаду власника ключа, його прізвище та ініціали.";
    public static final String st_ss2 = "2. Виберіть номер підпису.";
    public static final String st_ss3 = "3. Вкажіть каталог флеш-накопичувачі, в який буде збережено ключ.";
    public static final String st_ss4 = "4. Для створення ключа натисніть кнопку 'Створити ключ'.";
    public static final String st_ss5 = "    (У рядку стану відображатиметься кількість створених";
    public static final String st_ss6 = "    ключів. Максимальна кількість ключів - 15.)";
    public static final String st_ss6_1 = "    ключів. Максимальна кількість ключів - 1.)";
    public static final String st_ss7 = "5. Для видалення ключа виділіть його і натисніть на 'Видалити ключ'.";
      
    /**
     * These variants renumber the guide for the prepare-only flow. st_ss4_1 and st_ss5_1 make up
     * item 3 and st_ss7_1 is item 4, and st_ss5_1 opens a parenthesis in the same way as st_ss5.
     */
    public static final String st_ss4_1= "3. Щоб підготувати ключ для мобільного пристрою, натисніть кнопку";
    public static final String st_ss5_1 = "    'Підготувати ключ'. (У рядку стану буде відображено кількість";
    public static final String st_ss7_1 = "4. Для видалення ключа виділіть його і натисніть на 'Видалити ключ'.";
      
    /**
     * The step headings come in three sets: five steps (st_1 to st_5), four steps (st_1_1, st_4_1,
     * st_2_1, st_5_1) and two steps (st_1_2 with st_2_2 or st_2_2_1). In the four-step set the
     * field names do not follow the step numbers: st_4_1 is step 2 and st_2_1 is step 3, so pick a
     * heading by its text.
     */
    public static final String st_1 = " Крок 1(із 5). Первинні установки ";
    public static final String st_1_1 = " Крок 1(із 4). Первинні установки ";
    public static final String st_1_2 = " Крок 1(із 2). Первинні установки ";
    public static final String st_2 = " Крок 2(із 5). Реквізити клієнта ";
    public static final String st_2_1 = " Крок 3(із 4). Реквізити клієнта ";
    public static final String st_2_2 = " Крок 2(із 2). Відправка SMS ";
    public static final String st_2_2_1 = " Крок 2(із 2). Друк підготовлених сертифікатів ";
    public static final String st_3 = " Крок 3(із 5). Перевірка реквізитів клієнта ";
    public static final String st_4 = " Крок 4(з 5). Створення ключів ";
    public static final String st_4_1 = " Крок 2(із 4). Створення ключів ";
    public static final String st_5 = " Крок 5(із 5). Передача запиту в банк ";
    public static final String st_5_1 = " Крок 4(із 4). Передача запиту в банк ";
    /**
     * Read in the order st_4_11, st_4_22_1, st_4_33_1, st_4_44, st_4_55, st_4_66, st_4_67, these
     * texts form items 1 to 4 of one instruction block. The trailing "\n" or "\n\n" on each piece
     * supplies the line breaks and the blank lines between items.
     */
    public static final String st_4_11 =
        "1. Виберіть сервер банку.     \n\n";    
    public static final String st_4_44 =
        "3. Якщо Ви використовуєте для підключення до Інтернет через проксі-    \n";
    public static final String st_4_55 =
        "    сервер, вкажіть його адресу і порт. Для цього необхідно   \n";    
    public static final String st_4_66 =
        "    натиснути на клавішу 'Налаштування проксі'.                  \n\n";
    public static final String st_4_67 =
        "4. Перевірте наявність підключеного і налаштованого принтера.   ";    
    public static final String st_4_22_1 =
        "2. Виберіть режим роботи - створення клієнтського місця,    \n";
    /**
     * st_4_33_1 also breaks a line in the middle of its text, so this one value spans three lines.
     */
    public static final String st_4_33_1 =
        "    створення клієнтських ключів, інсталяція мобільного\n    клієнтського місця або друк підготовленого сертифіката.\n\n";
    
    /**
     * st_er2 covers a key directory that was not given, and st_er3 covers a directory name that is
     * invalid or does not exist.
     */
    public static final String st_er2 = "Не вказаний каталог збереження ключа.";
    public static final String st_er3 = "Некоректне ім'я каталогу або каталог відсутній.";
    public static final String st_creating_key = "Створення секретного ключа";
    public static final String st_login = "Логін";
    
    public static final String st_sign_count = "Кількість рахунків";
    public static final String st_val_code = "Код валюти";
    /**
     * stFormatDate starts with ".\n" to close the previous sentence. Joining stIncorrValDataF and
     * stFormatDate gives "Неправильний формат дати." followed by a second line, "Формат дати:
     * ДД/ММ/РРРР".
     */
    public static final String stIncorrValDataF ="Неправильний формат дати";
    public static final String stFormatDate = ".\nФормат дати: ДД/ММ/РРРР";
    public static final String stIncorrValData = "Дата поза допустимих меж.";
    public static final String st_key_count = "Кількість ключів";
    public static final String st_send_query = " Відправити запит ";
    public static final String st_send_query_tip = "Відправка підготовлених даних в банк";
    
    public static final String st_print_sert = "Друк сертифіката";
    public static final String st_view_sert = "Перегляд";
    public static final String st_print_serts = "Друк підготовлених сертифікатів";
    public static final String st_print_sert_tip = "Друк створеного сертифіката";
    public static final String st_view_sert_tip = "Перегляд створеного сертифіката";
    
    /**
     * stP starts with a newline, so appending it to st_del_key_question puts the question
     * "Продовжити?" on its own line.
     */
    public static final String st_del_key_question = "Всі створені ключі будуть видалені.";
    public static final String stP = "\nПродовжити?";
    public static final String st_not_sel_key = "Не обрано жодного ключа !";
    public static final String st_save = "Зберегти";    
    public static final String st_save_dir = "Вибір каталогу зберігання нових ключів";
    /**
     * st_check_path is a password-check title and st_check_path1 says the two passwords differ.
     * The six-character minimum in st_pass_right is only text.
     */
    public static final String st_check_path = "Перевірка пароля";
    public static final String st_check_path1 = "Паролі не збігаються.";
    public static final String st_pass_right 
            = "Пароль повинен бути не менше 6-ти символів !";
    
    public static final String st_check_r = "Перевірка реквізитів";
    
    public static final String st_field_not = "Поле 'Посада' не заповнено.";
    /**
     * The limit of 15 accounts is only stated here, matching the 15 keys in st_ss6. Changing a
     * limit elsewhere means updating these texts by hand.
     */
    public static final String st_maxAcc
        = "Максимальна кількість рахунків не може перевищувати 15.";
    public static final String field_not = "Не всі необхідні поля заповнені.";
    public static final String ip_not = "Не вірно вказаний IP адреса!";
    public static final String ip_field = "Вкажіть адресу IP";
    public static final String incorrectValue = "Неприпустиме значення ";
    /**
     * ipSec1Range gives 1 to 223, which is for the first part of the address, and ipSecRange gives
     * 1 to 255. incorrectValue ends with a space so that the rejected value can follow it.
     */
    public static final String ipSec1Range = 
            "Вкажіть значення в діапазоні від 1 до 223";    
    public static final String ipSecRange = 
            "Вкажіть значення в діапазоні від 1 до 255";    
    /**
     * signs_on_acc ends with a space so that a count can follow it.
     */
    public static final String signs_on_acc = "Підписів за рахунком ";
    public static final String change_name_firm = "Зміна назви організації";
    public static final String id_key = "Ідентифікатор ключа";
    public static final String write_by_bank = "заповнюється банком";
    public static final String key_owner = "Власник ключа";
    public static final String open_key_sign = "Відкритий ключ підпису";
    public static final String data_ok = "Дані вірні.";
    public static final String org_dir = "Керівник організації";
    public static final String fio = "ПІБ";
    
    /**
     * file_write_err ends with a space so that a file name can be appended. sert_saves_in_file
     * ends with a colon so that a path can follow it.
     */
    public static final String file_write_err = "Помилка запису файлу ";
    public static final String sert_saves_in_file = "Сертифікати збережені у файл:";
    /**
     * The ampersand in kluch_error is a literal character. The two IBAN messages separate a failed
     * check digit from a bank code that does not match the current one.
     */
    public static final String kluch_error = "Помилка ключування МФО & Рахунок.";
    public static final String iban_error = "Помилка контрольного розряду ІБАН";
    public static final String iban_mfo_error = "МФО банку в ІБАН не збігається з поточним";
    /**
     * send_ok1 ends with ": " and send_ok2 starts with "\n". Joining send_ok1, a code such as
     * 123456 and send_ok2 therefore puts the code at the end of the first message line and the
     * warning on the lines below. The six-character rule for this code is stated in st_code_p6.
     */
    public static final String send_ok = "Запит на реєстрацію відправлено в банк успішно.\nОБОВ'ЯЗКОВО роздрукуйте сертифікати.";        
    public static final String send_ok1 = "Запит на попередню реєстрацію відправлено в банк успішно.\nКод прив'язки: ";
    
    public static final String send_ok2 = "\nОБОВ'ЯЗКОВО роздрукуйте сертифікат після того,\nколи буде створений секретний ключ на мобільному пристрої.\nДля цього може знадобитися код, який відображається на екрані.\nЗапишіть код!";
        
    public static final String code_p = "  Код прив'язки";
    public static final String err_load = "Помилка завантаження";
    
    public static final String name_org = "Найменування організації";
    public static final String ur_adr = "Юридична адреса";
    public static final String post_adr = "Поштова адреса";
    /**
     * dog1, dog2 and dog3 are three lines of one agreement label. dog3 uses typographic angle
     * quotes, which need no escaping.
     */
    public static final String dog1 = "Номер договору/додаткової угоди";
    public static final String dog2 = "на обслуговування у системі";
    public static final String dog3 = "«Клієнт-Банк»";
    public static final String phone = "Телефон";
    public static final String fax = "Факс";
    public static final String sved = " Введення відомостей про власника відкритої ЕЦП ";
    public static final String FIO_full = "Прізвище, ім'я, по батькові";
    public static final String sign = "Підпис";
    public static final String OpenKey = "Відкритий ключ ЕЦП клієнта";
    public static final String id_cl = "Ідентифікатор ключа клієнта";
    public static final String st_sign_right = "Право підпису";
    public static final String code = "Код ";

    /**
     * Each of these hints starts with ".\n", so it closes the preceding error sentence and starts
     * a new line. st_HTTP3 followed by st_add_http_mes7 gives "Помилка читання відповіді сервера
     * банку." and then the hint lines. The two-minute wait in st_add_http_mes8 is only text.
     */
    public static final String st_add_http_mes7 = ".\nМожливо, у вас немає Інтернет-з'єднання!\nПеревірте наявність інтернет з'єднання";

    public static final String stBankServerNotWork = ".\nМожливо, стався розрив сеансу зв'язку з сервером банку\nабо в банку проводитися перезапуск сервера";
    public static final String st_add_http_mes2 = ".\nПеревірте налаштування підключення";
    public static final String st_add_http_mes3 = ".\nЗадано невідомий мережевий адресу";
    public static final String st_add_http_mes8 = ".\nПовторіть операцію через 2 хвилини.";
    
    public static final String not_sel_obj = "Об'єкт не вибрано !";
    public static final String st_yur_adr = "Юриди. адреса";
    public static final String st_Fam = "Прізвище";
    public static final String st_Name = "Ім'я";
    public static final String st_Otch = "По батькові";
    public static final String st_INN = "Ідентиф. код";
    
    public static final String dolzhnost = "Посада";
    public static final String ud_l = "Посвідчення особи";
    public static final String st_doc = "Документ";
    /**
     * st_Rez starts with a space and carries its own parentheses, so it can be appended directly
     * to a label.
     */
    public static final String st_Rez = " (для резидента)";
    public static final String serija = "Серія";
    public static final String number = "Номер";
    public static final String k_vid = "Ким виданий";
    public static final String vid_date = "Дата видачі";
    public static final String prim = "Примітка";
    public static final String num_dog = "№ договору на обслуговування у системі 'Клієнт-Банк'";
    public static final String st_select_s = "Вибір сервера банку";
    /**
     * st_Korp1 is a longer label that contains st_Korp's text. Changing one of them does not
     * update the other.
     */
    public static final String st_noKorp = "Централізований Клієнт-Банк (МФО 380764)";
    public static final String st_Korp1 = "Корпоративний До-Б (в т. ч. клієнти Центр. офісу), Центр Фінансового Контролю";
    public static final String st_Korp = "Центр Фінансового Контролю";
    /**
     * st_podr is padded with trailing spaces and st_MFO_P with leading spaces. st_MFO_err ends
     * with a space so that a field name can follow it.
     */
    public static final String st_podr = "Додати як підрозділ     ";
    public static final String st_MFO_P = "     МФО підрозділу";
    public static final String st_MFO_err = "Неправильно заповнено поле ";
    public static final String stIncorrData = "Неправильно набрана дата !";
    
    /**
     * The s15 lines are a four-line guide: 32 clicks in a grey field, which then turns green, and
     * then password entry. The count and the colors are only text here.
     */
    public static final String s15_1 = "1. Для створення ключа зробіть 32 натискання в поле сірого кольору.";
    public static final String s15_2 = "2. При досягненні 32 натискань поле змінить колір на зелений.";
    public static final String s15_3 = "   Після цього стануть доступними поля введення пароля.";
    public static final String s15_4 = "3. Введіть пароль, підтвердження пароля і натисніть кнопку 'Ok'";
            
    /**
     * The s16 lines together form one six-line closing message for the final step, split at fixed
     * points.
     */
    public static final String s16_0 = "Всі необхідні дані підготовлені.";
    public static final String s16_1 = "Натисніть кнопку 'Відправити запит\" для відправки";
    public static final String s16_2 = "запиту на реєстрацію в банк.";
    public static final String s16_3 = "Після успішної відправки запиту в банк ОБОВ'ЯЗКОВО";
    public static final String s16_4 = "роздрукуйте сертифікати. З роздрукованими сертифікатами";
    public static final String s16_5 = "Вам необхідно з'явитися в банк для завершення реєстрації.";
    public static final String stCloseAplet = "Вийти з програми";
    public static final String stCloseAplet1 = "Завершення роботи програми";
    public static final String st_err_form_cert = "Помилка формування сертифіката для роздрукування.";
    public static final String st_err_form_cert1 = "Помилка підготовки сертифіката для роздрукування.";
    public static final String st_err_inf = "Помилка інформаційного обміну. ";
    public static final String s_init = "Ініціалізація";
    public static final String s_s1 = "Не завантажені дані, необхідні для підключення.";
    public static final String s_s2 = "Помилка ініціалізації.";
    public static final String s_s3 = "Завантаження конфігурації";
    public static final String s_s4 = "Завантаження кодів валют";    
    /**
     * s_s5 and s_s6 state the same two account rules that helpS2 explains in prose. If either rule
     * changes, both the message and the help text need the same edit. s_s6 also breaks its line in
     * the middle.
     */
    public static final String s_s5 = "Кілька однакових рахунків мають однакові коди валют";    
    public static final String s_s6 = "Кількість підписів за рахунком перевищує\nкількість підписів з організації";
    
    public static final String neob = "  поле необов'язкове для заповнення)";    
    /**
     * neob2 starts with a space and contains both of its parentheses, so it can be appended to a
     * field label.
     */
    public static final String neob2 = " (необов'язкове)";    
    public static final String s_noData_for_print = "Немає даних для друку.";
    
    public static final String st_bill3 = "Сторінка ";
    
    /**
     * Each of these date messages ends with "\n", so several can be joined into one multi-line
     * report; stDateError2 followed by stDateError3 gives two lines. The numbering has gaps,
     * stDateError10, 11 and 12 hold identical text, and stDateError13 is joined from two literals
     * into a single constant.
     */
    public static final String stDateError1 = "Неправильно розставлені роздільники.\n";
    public static final String stDateError2 = "Неправильно поставлене рік.\n";
    public static final String stDateError3 = "Неправильно поставлене місяць.\n";
    public static final String stDateError4 = "Неправильно задано число в даті.\n";
    public static final String stDateError6 = "Неправильно поставлене рік в даті 'За'.\n";
    public static final String stDateError7 = "Неправильно поставлене місяць до дати 'За'.\n";
    public static final String stDateError8 = "Неправильно задано число в даті 'За'.\n";
    public static final String stDateError10 = "Зазначена дата більше ніж поточна.";
    public static final String stDateError11 = "Зазначена дата більше ніж поточна.";
    public static final String stDateError12 = "Зазначена дата більше ніж поточна.";
    public static final String stDateError13 = "Дата в полі 'З' потрапляє в архівний період.\n"
      + "Для отримання даних за вибраний місяць перейдіть на вкладку 'Архівні'.\n";
    public static final String stDateError15 = "Дата не потрапляє в архівний період.\n";
    public static final String stDateError20 = "Неправильно задано час в даті 'З'.";
    public static final String stDateError21 = "Неправильно задано час в даті 'По'.";
    /**
     * stEnterNewPeriod ends with a space so that a date can follow it. The next identifier
     * contains non-ASCII letters, so any reference must use exactly the same characters.
     */
    public static final String stEnterNewPeriod = "Виберіть дату ";
    public static final String stEnterТекPeriod = "Поточний період: ";
    /**
     * The year, month and day ranges given in these three messages are only words; no check in
     * this class applies them.
     */
    public static final String stDateErrorYear = "Рік повинен бути в інтервалі 1900 - 2050.";
    public static final String stDateErrorMonth = "Місяць повинен бути в інтервалі 1 - 12.";
    public static final String stDateErrorDate = "Число повинно бути в інтервалі 0 - 31.";
    /**
     * st_col_days ends with a space so that a day count can follow it.
     */
    public static final String st_col_days = "Період між датами не повинен перевищувати ";
    public static final String st_mfo_cli = "     МФО клієнта";
    public static final String st_empty_path = "Неправильно вказаний шлях!";
    public static final String st_wrong_path = "Вказаний шлях не на флеш накопичувачі!\nВведіть правильний шлях.";

    /**
     * These are the three Ukrainian forms of "day", and the count decides which one is used: 1 and
     * 21 take " день", 2 to 4 take " дня", and 5 to 20 take " днів". Each form starts with a space
     * so that it can follow the number directly.
     */
    public static final String stKeyTime1 = " днів";
    public static final String stKeyTime2 = " дня";
    public static final String stKeyTime3 = " день";
    public static final String st_block = "Блокувальний слово";
    public static final String st_sel_serv = "Виберіть сервер банку!";
    /**
     * Joining 3, st_iz, 15 and st_created gives "3 з 15 створено.", a progress line for keys.
     * st_p_key4 is the same kind of ending for prepared keys.
     */
    public static final String st_iz = " з ";
    public static final String st_created =" створено.";
    public static final String st_p_key = "Тільки підготовка ключа (для мобільних пристроїв)";
    
    public static final String st_p_key1 = "Підготувати ключ";
    public static final String st_p_key2 = " Підготовлені ключі ";
    public static final String st_p_key3 = "Виклик форми підготовки нового ключа";
    public static final String st_p_key4 = " підготовлено.";
    
    public static final String st_d_vl = "Дані про власника";
    
    /**
     * These two labels start with two spaces. The st18 hint gives the phone format that
     * st_num_phone expects.
     */
    public static final String st_num_phone = "  Телефон одержувача";
    public static final String st_device = "  Пристрій";
      
    public static final String st_send_sms = "Відправка запиту на створення SMS-посилання";
    /**
     * st_error_enter ends with a space so that a field name can follow it. st_error_enter1 then
     * adds the 12-character rule on a new line.
     */
    public static final String st_error_enter = "Помилка заповнення поля ";
    public static final String st_error_enter1
            = "\nПоле повинно бути не менше 12-ти символів.";
    
    public static final String st_error_type = "Не вибрано тип пристрою!";
    public static final String st_ok = "Операція виконана успішно.";
    /**
     * st_ok_sms starts with a newline and is joined from two literals, so it can be appended to
     * st_ok as extra lines.
     */
    public static final String st_ok_sms = "\nНа вказаний номер буде відправлено SMS\n"
            + "з адресою інсталяції мобільного додатку.";

    public static final String st_code_p6
            = "Код прив'язки повинен складатися з 6-ти символів!";
    
    public static final String st_error_create_dir
            = "Помилка створення робочого каталогу ";
    /**
     * st_no_cert_for_kp ends with a space so that the code can be appended. st_no_cert_for_kp1 is
     * a separate two-line follow-up text.
     */
    public static final String st_no_cert_for_kp
            = "Не знайдено підготовлений сертифікат для коду прив'язки ";
    public static final String st_no_cert_for_kp1
            = "Переконайтеся, що для даного коду прив'язки\n"
            + "сертифікат підготовлений з цього комп'ютера.";
    
    /**
     * Each stVERR text ends with the same numeric code as its field name, for example 230 in
     * stVERR230. Keep the name and the text in step if a code is renumbered.
     */
    public static final String stVERR230
            = "Введено неіснуючий код прив'язки (код 230).";
    public static final String stVERR231
            = "Файл видаленої реєстрації не знайдений (код 231).";
    
    public static final String stVERR232
            = "Некоректний файл видаленої реєстрації (код 232).\n"
            + "Переконайтеся, що вже був згенерований особистий ключ з мобільного пристрою\n"
            + "на основі раніше отриманого коду прив'язки.";
    
    public static final String stVERR233
            = "Досягнутий максимальний добовий ліміт по відправці\nPush SMS на один номер (код 233).";
    public static final String stVERR299
            = "Немає зв'язку з Банком! (код 299)";
    /**
     * stRgAgain and stVERRspb both start with "\n", so they can be appended after another message
     * as a new line.
     */
    public static final String stRgAgain = "\nПовторіть реєстрацію.";
    public static final String stVERR204
            = "Помилка бази сертифікатів (код 204).\n"
            + "Необхідно перевірити налаштування підключення.";
    public static final String stVERR275
            = "Помилка синхронізації.\n"
            + "Необхідно виконати нову реєстрацію. (код 275)";
    public static final String stVERR271
            = "Помилка типу клієнта(OnLine/OffLine/Mobile).\n(Код 271)";
    public static final String stVERR261
            = "Немає прав доступу.\n"
            + "Необхідно звернутися в службу підтримки банку (код 261).";
    
    public static final String stVERR250
            = "Код помилки 250.\n"
            + "Помилка цілісності запиту.\nНеобхідно звернутися в службу підтримки банку.";
    public static final String stVERR251
            = "Код помилки 251.\n"
            + "Невірна довжина запиту.\nНеобхідно звернутися в службу підтримки банку.";
    public static final String stVERR252
            = "Невірний тип запиту (код 252).\n"
            + "Необхідно звернутися в службу підтримки банку.";
    
    public static final String stVERRspb
            = "\nНеобхідно звернутися в службу підтримки банку.";
    
    public static final String stReturnToStart = "На початок";
    /**
     * stReturn explains the action behind the stReturnToStart label: a return to the start panel.
     */
    public static final String stReturn =
            "Буде здійснено повернення на стартову панель.";
    
    /**
     * The four literals joined with "+" still form one constant expression, so stViewAndPrint is a
     * single compile-time constant like the rest.
     */
    public static final String stViewAndPrint
            = "Можливо, в налаштуваннях операційної системи немає встановленого "
            + "принтера 'за замовчуванням'.\n"
            + "Підключіть потрібний принтер і встановіть його використання "
            + "вашої ОС за замовчуванням.";
    public static final String stPrintErr = "Помилка друку";
    public static final String stOpenErr = "Помилка відкриття файлу ";
    public static final String stWrongNk
        = "Створено неправильна кількість ключів з необхідними номерами підписів.\n"
        + "Створіть ключі або змінити кількість підписів на створених рахунках.";
    /**
     * stWrongNk1 ends with a space so that a sign number can follow it, and stLong ends with a
     * space so that a field name can follow it.
     */
    public static final String stWrongNk1 = "Немає ключа з правом підпису ";
    public static final String stLong = "Перевищення довжини поля ";
    
    /**
     * addAcc1 is padded with a space on each side like the other titles. The noAccVal texts cover
     * an empty entry, a duplicate account, a missing selection and an empty list.
     */
    public static final String addAcc1 = " Рахунки, що підключаються до створюваного ключу ";
    public static final String addAcc11 = "Додати рахунок";
    public static final String noAccVal = "Не введено рахунок або код валюти!";
    public static final String noAccVal1 = "Такий рахунок вже є в списку!";
    public static final String noAccVal2 = "Виберіть зі списку!";
    public static final String noAccVal3 = "У списку немає рахунків!";
    
    
    public static final String stUsers = " Список користувачів додані ";
    public static final String stUser = " Користувач: ";
    
    public static final String stR_Exit = "Вихід";
    public static final String stAddDopSec = "Додатковий захист";        
    /**
     * The NOI18N end-of-line markers are plain comments and do not change any value.
     */
    public static final String stDopSecKey = "Додатковий захист ключа"; //NOI18N             
    public static final String stAddIp = "Прив'язка до IP адресою"; //NOI18N             
    public static final String stTypeSecKey = "Носій секретних ключів"; //NOI18N                
    public static final String stTimeKey = "Тимчасовий ключ"; //NOI18N             
    public static final String stTokenKey = "Прив'язка до апаратного криптографічному токена"; //NOI18N             
    public static final String stDopSecPayment = "Додатковий захист платежів"; //NOI18N           
    public static final String stDopSecImage = "Запитувати введення комбінації картинок"; //NOI18N               
    public static final String stDopSecSms = "Запитувати введення секретного коду з смс"; //NOI18N    
    /**
     * The escaped double quotes are part of the value, and this text starts with a lowercase
     * letter.
     */
    public static final String stDopSecOtp = "введення секретного коду сертифіката \"Protectimus\""; //NOI18N                
    public static final String stTypeSec = "Підтвердження платежів"; //NOI18N    
    public static final String stValidity = " Дата закінчення строку дії "; //NOI18N             
    public static final String stCountDays = "(кількість днів)"; //NOI18N             
    public static final String setSetCountDays = "Вкажіть термін дії тимчасового ключа!"; //NOI18N                
    public static final String setFoneForDopSec = "Не вказано номер телефону!"; //NOI18N         
    /**
     * The second literal starts with four spaces so that the wrapped line is indented. The 90-day
     * maximum is only text.
     */
    public static final String stMaxValidity = "Максимальний термін дії тимчасового\n" +
    "    ключа не повинен перевищувати 90 днів!"; //NOI18N    
    /**
     * The helpS texts are the help pages for the panels. The labels they quote, such as 'Далі',
     * 'Назад' and 'Створити ключ', match other constants here, so renaming a button label means
     * editing the help text too.
     */
    public static final String helpS19 = "Ця панель призначена для вибору типу пристрою і відправки смс на вказаний телефонний номер цього пристрої з адресою інсталяції мобільного клієнтського місця.";
        public static final String helpS18 = "Ця панель призначена для друку підготовлених сертифікатів.\n\nДля завершення генерації сертифіката необхідно вказати код прив'язки, отриманий під час підготовки сертифіката.";
    /**
     * helpS0 describes four modes that match st_cl_m, st_cl_key, st_cl_install and st_print_serts.
     * Paragraphs are separated by "\n\n".
     */
    public static final String helpS0 = "Ця панель призначена для налаштування підключення до сервера банку і подальшого підключення до сервера банку для отримання інформації, необхідної для подальшої роботи програми 'Реєстратор'.\n\nВиберіть МФО вашого банку. Виберіть режим - створення нового клієнтського місця, створення клієнтських ключів для існуючого клієнтського місця. Якщо Ви використовуєте для підключення до інтернету проксі-сервер, вкажіть його адресу і порт. Після цього натисніть кнопку 'Далі'. В заголовку вікна програми буде відображатися стадія процесу підключення до банку.\n\nЯкщо вибрано режим 'Клієнтське місце', то в разі успішного підключення та отримання необхідних даних від сервера банку, програма відобразить вікно 'Реквізити клієнта', якщо вибрано режим 'Клієнтські ключі', то буде відображено вікно 'Створення ключів', якщо вибрано режим 'Інсталяція мобільного клієнтського місця', то буде відображена форма відправки смс, якщо вибрано режим 'Друк підготовленого сертифіката' - буде відображена форма печатки підготовлених сертифікатів.\n\n";
    
    /**
     * helpS2 names the list columns shown by st_accs, st_OrgName, st_val, st_Signs and stOKPO, and
     * it repeats the rules in s_s5 and s_s6.
     */
    public static final String helpS2 = "Ця панель призначена для введення реквізитів клієнта і додавання рахунків, які належать клієнту.\n\nВ полі 'Назва' потрібно ввести назву Вашої організації, в полі 'Код ЄДРПОУ' необхідно ввести код ЄДРПОУ Вашої організації. Виберіть кількість підписів, необхідна для накладення на документ, щоб він міг бути прийнятий банком до виконання(зазвичай 2, директор і бухгалтер).\n\nВ полі 'Рахунок' введіть рахунок вашої організації в банку і натисніть кнопку 'Додати'. Після цього списки 'Рахунки', 'Назва організації', 'Валюта', 'Підпис', 'ЄДРПОУ' заповнятьcя автоматично. У всіх списках можлива зміна введених значень. Рекомендується змінювати значення в списках у тому випадку, якщо доданий рахунок буде корпоративним. Не допускається для двох однакових рахунків завдання одного і того ж коду валюти.\n\nНе допускається задання кількості підписів за рахунком, більшого ніж кількість підписів за організації(задано в спадному списку вгорі вікна).\n\nПісля введення всіх необхідних даних, натисніть кнопку \"Далі\".\n\nУ тому випадку, якщо всі реквізити були задані правильно, програма відобразить вікно 'Перевірка реквізитів клієнта.'\n\n";
    /**
     * helpS2_1 separates its paragraphs with a newline, a space and another newline, not with
     * "\n\n" as the other help texts do.
     */
    public static final String helpS2_1 = "Ця панель призначена для введення реквізитів клієнта, для успішної ідентифікації клієнта працівником банку.\n \nВ полі 'Код ЄДРПОУ' необхідно ввести код ЄДРПОУ Вашої організації.\n \nВ полі 'Назва' потрібно ввести назву Вашої організації.\n \nТакож слід ввести поле: 'Юридична адреса'.\n \nПісля введення всіх необхідних даних, натисніть кнопку \"Далі\".\n \nУ тому випадку, якщо всі реквізити були задані правильно, програма відобразить вікно 'Передача запиту в банк.'\n\n";
    public static final String helpS3 = "Ця панель призначена для перевірки реквізитів, введених в попередньому вікні.\n\nПеревірте правильність введених реквізитів. Якщо Ви помилилися, натисніть кнопку 'Назад' для виправлення помилок. Якщо всі реквізити введено правильно, натисніть кнопку \"Далі\" для продовження реєстрації.\n\n";
    /**
     * helpS4 repeats the 15-key maximum from st_ss6. Unlike most help texts, it has no trailing
     * blank line.
     */
    public static final String helpS4 = "Ця панель призначена для створення секретних ключів користувачів.\n \nДля створення секретного ключа користувача заповніть поля 'Посада, Прізвище, Ім'я, по Батькові'.\nВиберіть 'Право підпису' і каталог на флеш-накопичувачі для збереження створюваних секретних ключів. Після цього для створення ключа натисніть кнопку 'Створити ключ' і виконуйте всі дії згідно рекомендацій, які описані у відкритому новому вікні. Після успішного створення ключа, ключ буде збережений в зазначений вище каталог, а у списку 'Створені ключі' буде відображена деяка інформація про створені ключі. Максимальна кількість ключів, які може бути створено дорівнює 15.\n \nДля видалення ключа, виберіть секретний ключ у списку 'Створені ключі' або 'Підготовлені ключі' і натисніть кнопку 'Видалити ключ'.\n \nПісля створення необхідної кількості секретних ключів натисніть кнопку \"Далі\" для продовження реєстрації.";
    public static final String helpS5 = "Ця панель призначена для відправки запиту на реєстрацію в банк і друку відкритих ключів користувача для остаточної реєстрації клієнта в банку.\n \nДля відправлення в банк запиту на реєстрацію натисніть кнопку 'Відправити запит'. Після вдалого відправлення запиту в банк буде видано відповідне повідомлення. Після цього сформується і буде відображений текстовий файл, що містить реєстраційну інформацію клієнта і відкриті ключі користувачів. ОБОВ'ЯЗКОВО роздрукуйте цей файл, з роздрукованим документом Вам необхідно з'явитися в банк для остаточної реєстрації.\n\n";
    /**
     * st1 to st11 are lines of the about box. Each is centered with literal leading spaces and
     * ends with one or two newlines, so the lines are meant to be shown in this order.
     */
    public static final String st1 = "       Система захисту інформації \"ВЕГА'\n";
    public static final String st2 = "від";
    public static final String st3 = "             експертна оцінка\n";
    public static final String st4 = "    №05/02/02-1686 ДСТСЗІ СБУ від17.04.2015\n\n";
    public static final String st5 = "              2003-2015 ТЕСТСОФТ      \n";
    public static final String st6 = "               Розробники:\n";
    public static final String st7 = "      Іваненко Петро, Степан Коваль\n";
    public static final String st8 = "              Бондар Андрій\n\n";
    public static final String st9 = "        Персональна подяка:\n";
    public static final String st10 = "                Кравець О.П.\n\n";
    public static final String st11 = "  Реєстратор On-Line";    
    
    public static final String st12 = "Зміна коду ОКПО";     
    /**
     * st13 and st14 are request headings indented with leading spaces. st15 is a label that ends
     * with a space so that a bank name can follow it.
     */
    public static final String st13 = "                        ЗАПИТ НА РЕЄСТРАЦІЮ КЛІЄНТА ";
    public static final String st14 = "                        ЗАПИТ НА ДОДАВАННЯ КЛЮЧІВ ";
    public static final String st15 = "                         Банк: ";    
    /**
     * st16 and st17 name the same two device platforms as st19 and st20, one pair transliterated
     * and the other in Latin letters. st21 covers an ordinary phone.
     */
    public static final String st16 = "Андроїд смартфон";
    public static final String st17 = "Сімбіан смартфон";
    public static final String st18 = "  (у форматі 38 xxx yyyyyyy) ";
    public static final String st19 = "Android смартфон";
    public static final String st20 = "Symbian смартфон";
    public static final String st21 = "Звичайний телефон";
    /**
     * The escaped double quotes in st22 are part of the name. st23 and st24 are passport-number
     * labels.
     */
    public static final String st22 = "ПАТКБ \"ЗРАЗОКФІН\"";
    public static final String st23 = "№ Паспорта";
    public static final String st24 = "№ Паспорта (нов.)";
    
    }
