package com.dorrono.clientbank.utilx_ru;

/*
 * Russian-language string constants used for UI labels, messages and error texts.
 */
class VLangRu {
    /**
     * Messages for the delayed-posting date check: err1 and err2 are standalone texts, while err3
     * opens with a line break so it can be appended to another message. It also ends with "на "
     * and a space, so a count of days is expected to follow when it is shown.
     */
    public static final String st_send_on_date_err2 = "Неправильный формат даты задержки отправки в проводку";
    public static final String st_send_on_date_mes = "Документ будет храниться в банке и отправится в проводку только с указанной даты !";
    /**
     * This text starts with "\n" and splits itself across lines with embedded "\n", so the dialog
     * that shows it must keep line breaks for the layout to hold.
     */
    public static final String st_send_on_date_err3 = "\nДата не может быть раньше текущей, а также\nпревышать ее больше чем на ";
    public static final String st_send_on_date_err1 = "Дата задержки отправки в проводку вне допустимых пределов.";
    /**
     * These two texts end with a trailing space so that a date can be appended directly after
     * them.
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
     * Each err_ prefix ends with ": " so that the underlying error text can be appended after it.
     */
    public static final String err_send_docs_in_bank = "Отправка платежей в банк: ";
    public static final String err_get_pdocs = "Получение списка проведенных: ";
    public static final String err_get_wdocs = "Получение списка непроведенных: ";
    public static final String st_check_egrpo = "Проверять код ЕГРПОУ";
    public static final String st_use_business_rules = "Использовать бизнес правила";
    public static final String err_get_dopndocs = "Получение списка непроведенных доп. платежей: ";
    public static final String printDocWithSomeData = "Отображать даты подписей платежа при печати";
    public static final String st_pin_code = "Пин код";
    public static final String st_pin_code1 = "Принять пин код";
    public static final String st_pin_code2 = "Введите пин код !";
    public static final String st_pin_code6 = "Авторизироваться на устройстве и получить список ключей";
    public static final String st_pin_code8 = "Ошибка ввода пин кода!";
    public static final String st_sec_not_found = "В файле XPort.ini не найдена секция ";
    public static final String new_letter = "Создать новое";
    public static final String new_letter2 = "Создать новое письмо в банк";
    /**
     * The "\n" splits this warning into two lines in the dialog. The code 546 is part of the
     * message text as shown to the user and is not looked up anywhere here.
     */
    public static final String error_reg = "Вы пытаетесь осуществить регистрацию с нелегального носителя СК (код 546)!\nЭта информация будет передана в банк.";
    /**
     * This label starts with a leading space, so joining it to a preceding label needs no extra
     * separator.
     */
    public static final String st_portZp = " При работе с зарплатным проектом использовать порт";
    /**
     * Ends with a space so the allowed number of days can be appended.
     */
    public static final String st_col_days = "Период между датами не должен превышать ";
    public static final String st_on_day = "За день";
    public static final String st_timeDoc4 = "Отображать в реестрах время проводки по выписке";
    public static final String st_sortExp = "Выполнять сортировку документов во время экспорта";
    public static final String st_SelInGroupAll = "отметить все";
    public static final String st_packet = "Размер пакета для отправки в банк(документов)";
    /**
     * st_sel_fields and st_sel_fields1 are two halves of one sentence; the field marker is meant
     * to be placed between them.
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
    public static final String st_first_reg = "Вы выполняете регистрацию новым секретным ключём.\nДля дальнейшей работы необходимо один раз выполнить\nзапрос на смену этого секретного ключа";
    public static final String st_renew_dct = "\nОбновите справочник банков.";
    public static final String st_reg_speed = "Скорость регистрации ";
    public static final String st_mobile1 = "Загрузка версии для мобильного";
    public static final String add_file_zp = "Файл зарп. проекта";
    public static final String add_file_zp2 = "Файл зарплатного проекта";
    public static final String st_timeDoc4Budg = "Отображать в таблицах проведенных и бюджетных платежей время проводки по выписке";
    public static final String st_per = "Период действия: ";
    /**
     * Opens with a line break and ends with a space so that a key name can follow when it is
     * appended to another message.
     */
    public static final String st_getM = "\nВозможно вы не нажали на клавишу ";
    public static final String st_hideSelAcc = "Скрыть отмеченные";

    public static final String st_next = "Далее";
    /**
     * The file name clisun.ini and the button label 'Сохранить' are quoted literally. They must
     * stay in sync with the actual file name and the save dialog's button text.
     */
    public static final String st_find_work_dir = "При поиске пути к рабочему каталогу,\nнеобходимо найти директорию с файлом clisun.ini,\nвыбрать его и нажать на клавишу 'Сохранить'.";
    public static final String st_work_d = "Каталог для установки";
    public static final String st_Print_View = "Печать/Просмотр";
    public static final String st_Print_View2 = "Печать/Просмотр выбранного доп. документа(ов)";
}
