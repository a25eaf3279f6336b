/*
 * Holds the English user-interface text for the registration program as public static final String
 * constants: window titles, button labels and tooltips, wizard step headers, instructions,
 * validation and server error messages, help pages and the about text. The class has no methods
 * and no mutable state, so callers in the same package just read the fields directly. Many
 * constants are fragments meant to be joined. Some begin with a line break or a period and only
 * read as sentences when placed after another message. Numbered series such as st_ss1 to st_ss7
 * are separate lines of one instruction block.
 */
package com.dorrono.service.vega.utilx_ru;

/**
 * The class has no access modifier, so it and its public fields can be reached only from package
 * com.dorrono.service.vega.utilx_ru. It declares no constructor, so only the implicit default one
 * exists, and nothing here needs an instance.
 */
class VLangEn {
    /**
     * Every field is set from a string literal or a concatenation of literals, which makes it a
     * compile-time constant. The compiler copies its text into each class that uses it, so a
     * changed value reaches those classes only after they are recompiled too.
     */
    public static final String st_Cancel = "Cancel";
    
    public static final String stSprVal = "Reference currency";
    /**
     * This is a complete sentence on its own. The constants further down whose text starts with
     * ".\n" are shaped to be appended to a message like this one, where they add a cause or a hint
     * on a new line.
     */
    public static final String stNoConnServ = "Cannot connect to the server of the Bank";
    public static final String stConnect = "Connection";
    public static final String stErrCheckKey = "Validation error key";
    public static final String stErrIdent = "Error identification";
    public static final String stIdent = "Identification";
    
    public static final String stAbout = "About";
    public static final String stHelp = "Help";
    
    // HTTP Errors
    public static final String st_HTTP0 = "Error";
    /**
     * st_HTTP1 to st_HTTP4 each name the stage that failed. The trailing space in st_HTTP1 and
     * st_HTTP2 keeps any text concatenated after them from running into the last word.
     */
    public static final String st_HTTP1 = "Connection error ";
    public static final String st_HTTP2 = "Error sending the request ";
    public static final String st_HTTP3 = "Error reading server response Bank";
    public static final String st_HTTP4 = "A response is not received";
    /**
     * This literal is not ASCII, so it compiles to the intended characters only when the compiler
     * reads the source in the encoding the file was saved in (for javac, set with -encoding). The
     * same applies to the "№" characters near the end of the class.
     */
    public static final String st_HTTP5 = "Ошибка структуры ответа";
    /**
     * st_HTTP6 ends in a space for appended detail. st_HTTP8 has the same wording plus "(D)",
     * which is the only thing telling the two messages apart on screen.
     */
    public static final String st_HTTP6 = "The error structure of the response ";
    public static final String st_HTTP8 = "The error structure of the response(D)";
    
    public static final String stR_FrameName = "Registrar";
    public static final String st_MFO = "Bank code:";
    public static final String st_BankName = "Name of the Bank:";
    public static final String st_32 = "Row 32 characters :";
    /**
     * st_password and st_password2 label the entry and confirmation fields. Their related rule
     * texts are st_check_path1 for a mismatch and st_pass_right for the length.
     */
    public static final String st_password = "Password";
    public static final String st_password2 = "Confirm password";
    /**
     * st_d and st_d2 hold identical text. The leading and trailing spaces are part of the value,
     * and every caller receives them.
     */
    public static final String st_d = " Action ";
    public static final String st_d2 = " Action "; // Действие:
    public static final String st_autho = "Authorization data";
    public static final String st_proxy = "Proxy settings";
    public static final String st_proxy2 = "The dialog proxy settings";
    public static final String st_cl_m = "Creating client space";
    public static final String st_cl_key = "Creating client keys";
    public static final String st_cl_install = "Installing the mobile client space";
    public static final String st_id_firm = "The ID of the company";
    public static final String st_add = "Add";
    public static final String st_addTip = "Adding a new account";
    public static final String st_addTip1 = "Add the account to the key";
    public static final String st_acc = "Account";
    public static final String st_Name1 = "Name";
    public static final String st_Adr = "Address: ";
    public static final String st_Port = "Port: ";
    public static final String st_use_proxy = "Use proxy";
    /**
     * The proxy-dialog validation messages up to st_wrong_razd each end with " !" and stand alone
     * without any suffix.
     */
    public static final String st_empty_port = "Do not specify a port !";
    public static final String st_empty_login = "Not specified login !";
    public static final String st_empty_pass = "The password is not set !";
    public static final String st_empty_ip = "Is not set IP !";
    public static final String st_error_field = "Error fields are IP !";
    /**
     * The single quotes around the period are literal characters inside the value, not Java
     * quoting.
     */
    public static final String st_wrong_razd = "Incorrect number of delimiters '.' !";
    public static final String st_delAcc = "Delete account";
    public static final String stWarning = "Warning";
    public static final String st_delAccTip = "Deletes the selected account";
    public static final String st_Yes = "Yes";
    public static final String st_No = "No";
    
    /**
     * stMessage and st_question are padded with a space on each side, the same way as the other
     * titles in this class that begin and end with a space.
     */
    public static final String stMessage = " Message ";
    public static final String st_question = " Question ";
    public static final String st_accs = "Account";
    public static final String st_OrgName = "The name of the organization";
    public static final String st_edit = "To change";
    public static final String st_val = "Currency";
    public static final String st_Signs = "Signature";
    /**
     * The EDRPOU texts come in two kinds: labels (stOKPO, stOKPOCode, stOKPOCodeP) and one error
     * message (stOKPOerr). st12 further down holds a separate label that uses the word OKPO.
     */
    public static final String stOKPO = "EDRPOU";
    public static final String stOKPOCode = "Code EDRPOU";
    public static final String stOKPOCodeP = "EDRPOU code of the enterprise";
    public static final String stOKPOerr = "Error in code EDRPOU !";
    public static final String st_without_sign = "unsigned";
    /**
     * The two leading spaces are part of the value, so the label shows indented wherever it is
     * placed as is.
     */
    public static final String st_kol_signs = "  The number of signatures";
    
    /**
     * The trailing space separates whatever follows. For example, "Change to " + "980" gives
     * "Change to 980".
     */
    public static final String st_change_on = "Change to ";
    public static final String st_change_name_org = "The change of name of the selected organization";
    public static final String st_change_Val = "Changing the name of the currency of the selected account";
    public static final String st_change_kol_signs = "Changing the number of signatures for the selected account";
    public static final String st_change_kol_signs2 = "Changing the number of signatures";
    public static final String st_change_OKPO = "Change the EDRPOU of the selected enterprise accounts";
    public static final String st_change_codeVal ="Change currency code";
    
    public static final String st_alert = "Warning";
    
    /**
     * st_select_dir and st_save_dir hold the same text, so either one shows the same dialog title.
     */
    public static final String st_select_dir = "The selection of the storage directory of new keys";
    
    public static final String st_kat = "Flash drive";
    public static final String st_status = "Status";
    
    /**
     * The padded form " Generated keys " matches the other space-wrapped titles, such as st_atrib
     * and st_key_gen.
     */
    public static final String st_createdKeys = " Generated keys ";
    public static final String st_createKey = "To create a key";
    public static final String st_createKeyTip = "The press generate a new key";
    public static final String st_delKey = "Delete key";
    public static final String st_delSelKey = "To remove a selected key?";
    public static final String st_delKeyTip = "Removes the selected key";
    public static final String st_del = "Removal";
    public static final String st_next = "Next";
    public static final String st_back = "Back";
    
    /**
     * st_s1 to st_s3 are three lines of one instruction. The trailing spaces pad st_s1 and st_s2,
     * and st_s3 starts with four spaces so it reads as the continuation of item 2.
     */
    public static final String st_s1 ="1. Check the correctness of the details.                 ";
    public static final String st_s2 ="2. If you enter the incorrect details, use the          ";
    public static final String st_s3 ="    click 'Back' to change details.";

    public static final String st_atrib = " Attributes ";
    /**
     * This is message text only; the four-character rule it states is not checked anywhere in this
     * class.
     */
    public static final String st_error_id = "The firm ID must contain 4 characters";
    
    public static final String st_key_gen = " Key generation ";
    /**
     * st_ss1 to st_ss7 form the numbered key-generation instructions. The sentence begun in st_ss5
     * finishes in st_ss6, or in st_ss6_1, which gives a maximum of 1 key instead of 15.
     */
    public static final String st_ss1 = "1. Specify the position of the key owner, his name and initials.";
    public static final String st_ss2 = "2. Select the number of signatures.";
    public static final String st_ss3 = "3. Specify the directory on the flash drive to which to save the key.";
    public static final String st_ss4 = "4. To create a key, click 'Create key'.";
    public static final String st_ss5 = "    (In the status line will display the number of created";
    public static final String st_ss6 = "    keys. The maximum number of keys is 15.)";
    public static final String st_ss6_1 = "    keys. The maximum number of keys - 1.)";
    public static final String st_ss7 = "5. To remove a key, select it and press 'Delete key'.";
    /**
     * st_ss4_1, st_ss5_1 and st_ss7_1 are the key-preparation variant, in which items are numbered
     * 3 and 4. Placed where st_ss4 and st_ss7 would go, they keep the list in sequence after items
     * 1 and 2.
     */
    public static final String st_ss4_1 = "3. To prepare the key for a mobile device, click";
    public static final String st_ss5_1 = "    'Prepare the key'. (In the status line will display the number";
    public static final String st_ss7_1 = "4. To remove a key, select it and press 'Delete key'.";

    /**
     * The same "Initial settings" header exists for three flows, and only the step total differs:
     * 5 in st_1, 4 in st_1_1 and 2 in st_1_2.
     */
    public static final String st_1 = " Step 1(of 5). Initial settings ";
    public static final String st_1_1 = " Step 1(of 4). Initial settings ";
    public static final String st_1_2 = " Step 1(of 2). Initial settings ";
    
    public static final String st_2 = " Step 2(of 5). Customer's details ";
    /**
     * The header text, not the name suffix, sets the step number shown. Read by their text, the
     * 4-step flow runs st_1_1 (step 1), st_4_1 (step 2), st_2_1 (step 3) and st_5_1 (step 4).
     */
    public static final String st_2_1 = " Step 3(of 4). Customer's details ";
    /**
     * st_2_2 and st_2_2_1 are two different second steps of the 2-step flow: sending an SMS or
     * printing prepared certificates.
     */
    public static final String st_2_2 = " Step 2(of 2). Sending SMS ";
    public static final String st_2_2_1 = " Step 2(of 2). Print prepared certificates ";

    public static final String st_3 = " Step 3(of 5). Verification of customer details ";

    public static final String st_4 = " Step 4(of 5). Create keys ";
    /**
     * This puts key creation at step 2 of 4, ahead of customer details at step 3 of 4, which is
     * the reverse of the 5-step flow.
     */
    public static final String st_4_1 = " Step 2(of 4). Create keys ";

    public static final String st_5 = " Step 5(of 5). Transfer request to the Bank ";
    public static final String st_5_1 = " Step 4(of 4). Transfer request to the Bank ";

    /**
     * These lines carry their own "\n" and "\n\n" breaks. Joined in the order st_4_11, st_4_22_1,
     * st_4_33_1, st_4_44, st_4_55, st_4_66, st_4_67, they form items 1 to 4, with a blank line
     * after each of items 1 to 3.
     */
    public static final String st_4_11 = "1. Select the server of the Bank.     \n\n";
    public static final String st_4_44 = "3. If You are using to connect to the Internet proxy    \n";
    public static final String st_4_55 = "    server, specify its address and port. This requires   \n";
    public static final String st_4_66 = "    press 'proxy Settings'.                  \n\n";
    public static final String st_4_67 = "4. Check connected and configured printer.   ";
    public static final String st_4_22_1 = "2. Select the operating mode - creating a client places    \n";
    /**
     * The embedded "\n" inside this value splits item 2 across two lines. The final "\n\n" leaves
     * a blank line before item 3.
     */
    public static final String st_4_33_1 = "    creating client keys, installation mobile\n    the client places or printing the prepared certificate.\n\n";
    
    // Errors
    public static final String st_er2 = "Do not specify a directory in which to save the key.";
    /**
     * st_er2 covers a directory that was not specified, and st_er3 covers one that is invalid or
     * missing.
     */
    public static final String st_er3 = "Invalid directory name or directory is missing.";
    
    public static final String st_creating_key = "Create a secret key";
    public static final String st_login = "Login";

    public static final String st_sign_count = "The number of accounts";
    public static final String st_val_code = "Currency code";
    
    public static final String stIncorrValDataF = "The date format is incorrect";
    /**
     * The value begins with ".\n", so it completes another message. For example, stIncorrValDataF
     * + stFormatDate gives "The date format is incorrect." followed by a new line "The date format
     * is DD/MM/YYYY".
     */
    public static final String stFormatDate = ".\nThe date format is DD/MM/YYYY";
    public static final String stIncorrValData = "Date is out of range.";
    public static final String st_key_count = "The number of keys";
    public static final String st_send_query = " Send a request ";
    public static final String st_send_query_tip = "Sending the prepared data to the Bank";
    
    public static final String st_print_sert = "Print certificate";
    public static final String st_view_sert = "Viewing";
    public static final String st_print_serts = "Print prepared certificates";
    public static final String st_print_sert_tip = "Print the certificate you created";
    public static final String st_view_sert_tip = "View the generated certificate";
    public static final String st_del_key_question = "All generated keys are deleted.";
    /**
     * The value starts with a line break, so st_del_key_question + stP gives "All generated keys
     * are deleted." with "Continue?" on the next line.
     */
    public static final String  stP = "\nContinue?";
    public static final String st_not_sel_key = "Do not choose any key !";
    public static final String st_save = "Save";
    public static final String st_save_dir = "The selection of the storage directory of new keys";
    public static final String st_check_path = "Password authentication";
    public static final String st_check_path1 = "Passwords do not match.";
    /**
     * The six-character minimum appears only as message text here; no length is checked in this
     * class.
     */
    public static final String st_pass_right = "The password must be at least 6 characters !";
    public static final String st_check_r = "Check details";
    public static final String st_field_not = "Field 'Position' is not filled.";
    /**
     * The limit of 15 accounts is message text only, and it matches the key maximum stated in
     * st_ss6.
     */
    public static final String st_maxAcc = "The maximum number of accounts may not exceed 15.";
    public static final String field_not ="Not all fields are filled in.";
    public static final String ip_not = "Not the correct IP address!";
    public static final String ip_field = "Enter the IP address";
    
    public static final String incorrectValue = "Invalid value ";
    /**
     * ipSec1Range and ipSecRange give two different allowed ranges. incorrectValue ends in a space
     * so the rejected value can follow it.
     */
    public static final String ipSec1Range = "Specify a value in the range from 1 to 223"; 
    public static final String ipSecRange = "Specify a value in the range of 1 to 255"; 
    
    public static final String signs_on_acc = "Signatures on the account ";

    public static final String change_name_firm = "Change the name of the organization";
    public static final String id_key = "Key ID";
    public static final String write_by_bank = "be filled by the Bank";
    public static final String key_owner = "The owner of the key";
    public static final String open_key_sign = "Public key signatures";
    public static final String data_ok = "The data is correct.";
    public static final String org_dir = "The head of the organization";
    public static final String fio = "MFI";
    public static final String file_write_err = "Error writing file ";
    public static final String  sert_saves_in_file = "Certificates stored in file:";
    public static final String  kluch_error = "MFI key error & Account.";
    public static final String  iban_error = "IBAN check digit error";
    public static final String  iban_mfo_error = "MFI Bank in IBAN does not coincide with the current";

    /**
     * send_ok is the complete success text. send_ok1 ends with "Binding code: " so the code can
     * follow, and send_ok2 starts with "\n". For example, send_ok1 + "123456" + send_ok2 puts the
     * code on the same line and the reminder below it.
     */
    public static final String  send_ok = "A registration request is sent to the Bank successfully.\nBe SURE to print the certificates.";
    public static final String  send_ok1 = "Request for pre-registration sent to the Bank successfully.\nBinding code: ";
    /**
     * The literals joined with + are folded into one constant at compile time, with the line
     * breaks embedded, so the message is a single String.
     */
    public static final String  send_ok2 = "\nBe SURE to print the certificate after,\n"
                                + "once you have created your secret key on a mobile device.\n"
                                + "This may require that the code displayed on the screen.\n"
                                + "Write code!";
    public static final String  code_p = "  Binding code";
    
    public static final String  err_load = "Error download";
    
    public static final String  name_org = "Name of the organization";
    public static final String  ur_adr = "Legal address";
    public static final String  post_adr = "Postal address";

    public static final String  dog1 = "The number of the contract/supplementary agreements";
    public static final String  dog2 = "the service in the system";
    public static final String  dog3 = "\u00abClient-Bank\u00bb";

    public static final String  phone = "Phone";
    public static final String  fax = "Fax";

    public static final String  sved = " Enter information about the owner of open EDS ";
    public static final String  FIO_full = "Surname, name, patronymic";
    public static final String  sign = "Signature";
    public static final String  OpenKey = "Public EDS key of the customer";
    public static final String  id_cl = "Key ID client";
    public static final String st_sign_right = "Right signature";
    public static final String code = "Code ";
    
    /**
     * st_add_http_mes7, stBankServerNotWork, st_add_http_mes2, st_add_http_mes3 and
     * st_add_http_mes8 all begin with ".\n". Each one closes the sentence it is appended to and
     * adds its hint on a new line.
     */
    public static final String st_add_http_mes7 = ".\nYou may not have Internet connection!\n"
            + "Check the Internet connection";
    public static final String stBankServerNotWork = ".\nPerhaps there was a break of the session with the server of the Bank\n"
            + "or the Bank made the server restart";
    public static final String st_add_http_mes2 = ".\nCheck the connection settings";
    public static final String st_add_http_mes3 = ".\nSet the unknown network address";
    public static final String st_add_http_mes8 = ".\nRepeat the operation after 2 minutes.";
    
    public static final String not_sel_obj = "The object is not selected !";
    
    /**
     * s15_1 to s15_4 are the lines of the key-creation instructions. s15_3 starts with spaces
     * because it continues item 2.
     */
    public static final String s15_1 = "1. To create a key, make 32 clicking in the gray box.";
    public static final String s15_2 = "2. When reaching the 32 taps field will change color to green.";
    public static final String s15_3 = "   After this it will be available in the password input field.";
    public static final String s15_4 = "3. Enter password, confirm password and click 'Ok'";
    
    /**
     * s16_0 to s16_5 are six consecutive lines of one notice, split into separate constants with
     * no line breaks of their own.
     */
    public static final String s16_0 = "All necessary data is prepared.";
    public static final String s16_1 = "Click 'Send request' to send";
    public static final String s16_2 = "the registration request to the Bank.";
    public static final String s16_3 = "After successfully sending a request to the Bank BE SURE to";
    public static final String s16_4 = "print out the certificates. With printed certificates";
    public static final String s16_5 = "You need to visit the Bank to complete the registration.";
    
    public static final String stCloseAplet = "Exit the program";
    public static final String stCloseAplet1 = "The completion of the program";
    public static final String st_err_form_cert  = "Error constructing the certificate for printing.";
    public static final String st_err_form_cert1  = "Error training certificate to print out.";
    public static final String st_err_inf = "Error information exchange. ";
    
    public static final String s_init = "Initialization";
    public static final String s_s1 = "Not loaded the data necessary for the connection.";
    public static final String s_s2 = "Initialization error.";
    public static final String s_s3 = "Configuration download";
    public static final String s_s4 = "Download currency codes";
    public static final String s_s5 = "Several similar accounts have the same currency codes";
    /**
     * The embedded "\n" breaks this single message across two lines.
     */
    public static final String s_s6 = "The number of signatures on the account exceeds\nthe number of signatures on organization";
    /**
     * neob and neob2 start with spaces so they can be appended directly after a field label, for
     * example "Fax" + neob2 gives "Fax (optional)".
     */
    public static final String neob = "  (field is optional)";
    public static final String neob2 = " (optional)";
    public static final String s_noData_for_print = "There is no data to print.";
    public static final String st_bill3 = "Page ";
    public static final String st_yur_adr = "Legal address";
    public static final String st_Fam = "Surname";
    public static final String st_Name = "Name";
    public static final String st_Otch = "Patronymic";
    public static final String st_INN = "The Ref. code";
    public static final String dolzhnost = "The post";
    public static final String ud_l = "ID";
    public static final String st_doc = "Document";
    public static final String st_Rez = " (for resident)";
    public static final String serija = "Series";
    public static final String number = "Number";
    public static final String k_vid = "Issued by";
    public static final String vid_date = "Issue date";
    public static final String prim = "Note";
    public static final String num_dog = " No. service contract in the system 'Client-Bank'";
    
    public static final String st_select_s = "Select server Bank";
    public static final String st_noKorp = "Centralized Client-Bank (MFI 380764)";
    public static final String st_Korp1 = "Corporate K-B (including clients of the Centre. office), Financial Control Center";
    public static final String st_Korp = "Financial Control Center";

    /**
     * The extra spaces in st_podr and st_MFO_P are part of the values.
     */
    public static final String st_podr = "Add as a unit     ";
    public static final String st_MFO_P = "     MFI units";  
    public static final String st_MFO_err = "Incorrectly filled field ";
    public static final String stIncorrData = "Mistyped the date !";
    /**
     * Each of these date errors ends in "\n", so several can be joined into one multi-line report.
     * For example, stDateError2 + stDateError3 gives two lines, one per problem.
     */
    public static final String stDateError1 = "Misplaced delimiters.\n";
    public static final String stDateError2 = "Incorrect year.\n";
    public static final String stDateError3 = "Incorrectly set to the month.\n";
    public static final String stDateError4 = "Incorrect number in date.\n";
    
    public static final String stDateError6 = "Invalid year in date 'At'.\n";
    public static final String stDateError7 = "Invalid month in date 'At'.\n";
    public static final String stDateError8 = "Incorrect number in date 'At'.\n";
    
    /**
     * stDateError10, stDateError11 and stDateError12 hold the same sentence, so whichever one is
     * shown, the user sees identical text.
     */
    public static final String stDateError10 = "The specified date is more than current.";
    public static final String stDateError11 = "The specified date is more than current.";
    public static final String stDateError12 = "The specified date is more than current.";
    
    /**
     * This message spans two lines through its embedded "\n" and ends with a line break, like the
     * numbered date errors above it.
     */
    public static final String stDateError13 = "The date in the 'From' goes to the archive period.\nTo retrieve data for the selected month, click the tab 'Archive'.\n";
    public static final String stDateError15 = "Date is not in the archived period.\n";
    public static final String stDateError20 = "Incorrect time in the date 'From'.";
    public static final String stDateError21 = "Incorrectly set time date.";
    /**
     * stEnterNewPeriod ends in a space, and the next constant ends in ": ", so a date can be
     * appended to either.
     */
    public static final String stEnterNewPeriod = "Select a date to ";
    /**
     * The identifier contains non-Latin letters, which Java allows in names. Any reference must
     * use exactly the same characters, because look-alike Latin letters form a different name.
     */
    public static final String stEnterТекPeriod = "The current period: ";
    /**
     * stDateErrorYear, stDateErrorMonth and stDateErrorDate state ranges as text only; nothing
     * here checks them.
     */
    public static final String stDateErrorYear = "Year must be between 1900 - 2050.";
    public static final String stDateErrorMonth = "Month should be in the range 1 - 12.";
    public static final String stDateErrorDate = "The number must be in the range 0 - 31.";
    /**
     * The trailing space lets a number follow, for example st_col_days + 31 gives "Between the
     * dates should not exceed 31".
     */
    public static final String st_col_days = "Between the dates should not exceed ";

    public static final String st_mfo_cli = "     MFI client";
    public static final String st_empty_path = "Incorrect way!";
    public static final String st_wrong_path = "The specified path is not on the flash drive!\n"
            + "Type the correct path.";
    /**
     * The day-count suffixes start with a space, so 5 + stKeyTime1 gives "5 days". stKeyTime2 and
     * stKeyTime3 hold the same text.
     */
    public static final String stKeyTime1 = " days";
    public static final String stKeyTime2 = " day";
    public static final String stKeyTime3 = " day";
    public static final String st_block = "Blocking the word";
    public static final String st_sel_serv = "Select the server Bank!"; 
    /**
     * st_iz and st_created are padded fragments, for example "3" + st_iz + "15" + st_created gives
     * "3 from 15 created."
     */
    public static final String st_iz = " from ";
    public static final String st_created = " created.";
    public static final String st_p_key = "Only the preparation of the key (for mobile devices)";
    public static final String st_p_key1 = "To prepare the key";
    public static final String st_p_key2 = " Prepared by the keys ";
    public static final String st_p_key3 = "The challenge of training a new key";
    public static final String st_p_key4 = " prepared.";
    public static final String st_d_vl = "Owner information";
    public static final String st_num_phone = "  The recipient's phone";
    public static final String st_device = "  Device";
    public static final String st_send_sms = "Sending a request for the creation of SMS-links";
    public static final String st_error_enter = "Error fields ";
    /**
     * The value starts with "\n", so it goes after st_error_enter and a field name, putting the
     * twelve-character rule on its own line.
     */
    public static final String st_error_enter1 = "\nThe field must be at least 12 characters.";
    public static final String st_error_type = "You have not selected a device type!";
    public static final String st_ok = "The operation completed successfully.";
    /**
     * The value starts with "\n", so st_ok + st_ok_sms gives the success sentence followed by the
     * SMS notice on two further lines.
     */
    public static final String st_ok_sms = "\nThe specified number will receive an SMS\n"
             + "with the address of installation of the mobile application.";
    public static final String st_code_p6 = "Binding code should consist of 6 characters!"; 
    public static final String st_error_create_dir = "Error creating working directory ";
    /**
     * This ends in a space so the binding code can follow. st_no_cert_for_kp1 is a separate
     * two-line hint.
     */
    public static final String st_no_cert_for_kp = "Not found prepared the certificate for the binding code ";
    public static final String st_no_cert_for_kp1 = "Make sure that the binding code\n"
            + "certificate prepared on this computer.";
    /**
     * Each server error text carries its numeric code in parentheses or in a leading "Error code",
     * so the user sees it, and the constant name repeats the same number.
     */
    public static final String stVERR230 = "Entered a non-existent binding code (code 230).";
    public static final String stVERR231 = "File remote login not found (code 231).";
    public static final String stVERR232 = "Incorrect file remote registration (code 232).\nMake sure that you have generated the secret key of the mobile device\n"
            + "on the basis of the previously obtained binding code.";
    public static final String stVERR233 = "The maximum daily limit for sending\n"
            + "Push SMS to a single number (code 233).";
    public static final String stVERR299 = "No communication with the Bank! (code 299)";
    /**
     * stRgAgain starts with "\n" and is meant to be appended to an error such as stVERR232, to add
     * the instruction on its own line.
     */
    public static final String stRgAgain = "\nRepeat the registration.";
    public static final String stVERR204 = "Database error certificate (code 204).\n"
                    +"You need to check your connection settings.";
    public static final String stVERR275 = "The sync error.\n"
            + "You must perform a new registration. (code 275)";
    public static final String stVERR271 = "Error client type(OnLine/OffLine/Mobile).\n(Code 271)";
    public static final String stVERR261 = "No access rights.\n"
            + "You need to contact the support service of the Bank (code 261).";
    public static final String stVERR250 = "Error code 250.\nIntegrity error the request.\n"
            + "You need to contact the support service of the Bank."; 
    public static final String stVERR251 = "Error code 251.\nWrong request length.\n"
            + "You need to contact the support service of the Bank.";
    public static final String stVERR252 = "The wrong type of request (code 252).\n"
            +"You need to contact the support service of the Bank.";
    /**
     * This reuses the closing sentence of stVERR250 to stVERR252, preceded by a line break, so any
     * other message can end the same way.
     */
    public static final String stVERRspb = "\nYou need to contact the support service of the Bank.";
    public static final String stReturnToStart = "To the beginning";
    public static final String stReturn = "Will be a return to the launch pad.";
    /**
     * This is a two-line explanation built from concatenated literals, with the break between the
     * sentences.
     */
    public static final String stViewAndPrint = "Perhaps in the settings of the operating system is not installed printer 'default'.\n"
            + "Connect your printer and install it using your OS default.";
    public static final String stPrintErr = "Printer error";
    public static final String  stOpenErr = "Error opening file ";
    /**
     * The first line of this message states the problem and the second gives the two ways out.
     */
    public static final String  stWrongNk = "Created wrong number of keys with the required numbers of signatures.\n"
            + "Create the keys or change the number of signatures on the created accounts.";
    public static final String stWrongNk1 = "There is no key with the right signature ";
    /**
     * The trailing space separates the name of the field that is too long, when appended.
     */
    public static final String stLong = "The excess length of the field ";   
    public static final String addAcc1 = " Accounts that are connected to the generated key ";
    public static final String addAcc11 = "Add account";
    public static final String noAccVal = "You have not entered the account or the currency code!";
    public static final String noAccVal1 = "This account is already in the list!";
    public static final String noAccVal2 = "Select account from list!";
    public static final String noAccVal3 = "In the list of accounts!";
    public static final String stUsers = " List added users ";
    public static final String stUser = " The user: ";
    public static final String stR_Exit = "Exit";
    public static final String stAddDopSec = "Additional protection";
    public static final String stDopSecKey = "Additional protection of key";
    public static final String stAddIp = "Binding to an IP address";
    public static final String stTypeSecKey = "The carrier secret key";
    public static final String stTimeKey = "Temporary key";
    public static final String stTokenKey = "Binding to hardware cryptographic token";
    public static final String stDopSecPayment = "Sewn additional payments";
    public static final String stDopSecImage = "To prompt you to enter a combination of images";
    public static final String stDopSecSms = "Request a security code from SMS";
    /**
     * The escaped double quotes are literal characters in the value.
     */
    public static final String stDopSecOtp = "enter the secret code from the token \"Protectimus\"";
    public static final String stTypeSec = "Confirmation of payments";
    public static final String stValidity =" Date of expiry of ";
    public static final String stCountDays = "(the number of days)";
    public static final String setSetCountDays = "Specify the expiration date of a temporary key.";
    public static final String setFoneForDopSec = "Not the phone number!";
    /**
     * The "\n" followed by four spaces indents the second line under the first.
     */
    public static final String stMaxValidity = "The maximum validity of the temporary\n    key shall not exceed 90 days!";
    
    /**
     * Each help page is one constant built by compile-time concatenation, with the paragraph
     * breaks written as "\n" inside the literals.
     */
    public static final String helpS19 = "This panel is intended to select the type of device and sending an SMS to a specified phone number of this "
            + "the device with the address of installation of the mobile client.";
    public static final String helpS18 = "This panel is intended for printing prepared certificates.\n"
            + "\nTo complete the certificate generation, you must specify the binding code received during the preparation of the certificate.";
    
    /**
     * Pieces that end in "\n" followed by a piece that starts with "\n" leave a blank line between
     * paragraphs. The final "\n" adds a trailing empty line.
     */
    public static final String helpS0 = "This panel is designed to configure the connection to the Bank server and then connect to the Bank server to obtain information needed for further operation of the program 'Registrator'.\n"
            + "\nSelect your Bank MFIs. Select mode - create a new client,"
            + " creating client keys. If You are using proxy server to connect to the Internet,"
            + " specify the address and port. Then click 'Next'. In the header of the program window will be shown stage of the process connection"
            + " to the Bank.\n"
            + "\nIf you have selected 'New Client' in case of successful connection"
            + " and receiving the necessary data from the Bank server, the program will display the window 'Details customer,"
            + " if you have selected 'Client keys' will display a window 'Create of keys.\n"
            +"\n";
    
    /**
     * This is the longest help page. Some pieces start with a space because they continue the
     * sentence begun in the previous literal.
     */
    public static final String helpS2 = "This panel is intended for the introduction of customer details, and add accounts that belong to the client.\n"
            + "\nIn the field 'Name' you must enter Your organization's name in the field of 'enterprise Code' you must enter enterprise code of Your organization. Select the number of signatures required for overlay on the document, so he could be adopted by the Bank for execution(usually 2, the Director and the accountant).\n"
            + "\nIn the 'Account' enter your account in the Bank and click 'Add'."
            + " The lists 'Account', 'organization Name', 'Currency',"
            + " 'Signature', 'EDRPOU' will be filled in automatically."
            + " In all lists you can change the entered values. It is recommended to change the values in the list in that case,"
            + " if the added expense will be corporate. Not allowed"
            + " two accounts for the same task the same currency code.\n"
            + "\nIt is not allowed to specify the number of signatures"
                 + " on the account that is greater than the number of signatures on organization(specified"
                 + " in the drop-down list at the top of the window).\n"
            + "\nAfter entering all necessary data click 'Next'.\n"
            + "\nIn that case,"
                 + " if all the details were specified correctly, the program displays"
                 + " the window 'Verification of customer's details.'\n"
            + "\n";
     
    /**
     * Several pieces begin with " \n", so a single space comes just before each line break.
     */
    public static final String helpS2_1 = "This panel is designed to introduce client detail for the successful identification of the client by an employee of the Bank.\n"
            + " \nIn the field of 'Code EDRPOU', you must enter the Code EDRPOU of Your organization.\n"
            + " \nIn the field 'Name' you must enter Your organization's name.\n"
            + " \nYou should also enter the field: 'Legal address'.\n"
            + " \nAfter entering all necessary data click 'Next'.\n"
            + " \nIn case, if all the details were specified correctly,"
            + " the program displays the window 'Transfer request to the Bank.'\n"
            + "\n";
      
    public static final String helpS3 = "This panel is intended for verification of details entered in the previous window.\n"
            + "\nCheck the correctness of the details. If You make a mistake, press the 'Back'button error correction. If all the details are entered correctly, click 'Next' to continue registration.\n"
            + "\n";
    
    public static final String helpS4 = "This panel is designed for creating users secret keys.\n "
            + "\nTo create a secret key of the user fill the fields 'Title, Surname, Name, Patronymic'.\n"
            + "Select 'Right signature' and the directory on a flash drive" 
            + " to save the generated secret keys."
            + " After this click 'Create key' to create a key, and proceed according to the recommendations,"
            + " which are described in the opened new window."
            + " After successful key generation the key will be saved in the above directory, and list in the 'Generated keys' will be displayed some information about the generated key."
            + " The maximum number of keys that can be created equal 15.\n "
            + "\nTo remove a key, select the secret key list in the 'Generated keys'"
            + " or 'Prepared keys' and click the 'Delete key'.\n "
            + "\nAfter creating the required number of secret keys, click 'Next' to continue the registration.\n"
            + "\n";
    
    public static final String helpS5 = "This panel is designed to send a registration request to the Bank and print the public keys of the user for the final registration of the client in Bank.\n "
            + "\nFor uploading registration request to the Bank, click 'Send request'."
            + " After a successful request to the Bank You will receive a message."
            + " After that, a text file containing the client's registration information and public user keys will be generated and displayed."
            + " Be sure to print this file. With a printed document you"
            + " need to come to the bank for final registration.\n"
            + "\n";
        
    /**
     * st1 to st10 are the lines of the about text. Each ends with "\n", and the ones ending "\n\n"
     * leave a blank line. The leading spaces are hand-placed indentation, and st2 has no line
     * break of its own.
     */
    public static final String st1="       The system of information protection 'VEGA'\n"; 
    public static final String st2="from";
    public static final String st3=  "             expert assessment\n";
    public static final String st4 ="    №05/02/02-1686 SSU SBU from 17.04.2015\n\n";
    public static final String st5="              2003-2015 EXAMPLESOFT      \n";
    public static final String st6="               Developers:\n";
    public static final String st7="      Doe John, Roe Richard\n";
    public static final String st8="              Smith Alex\n\n";
    public static final String st9="        Personal thanks to:\n";
    public static final String st10="                Brown B.C.\n\n";
    
    /**
     * The leading spaces in st11, st13, st14 and st15 are part of the values. st15 ends with ": "
     * so a bank name can follow.
     */
    public static final String st11 = "  Registrar On-Line";
    public static final String st12 ="Change the code OKPO";
    public static final String st13 ="                        REQUEST FOR REGISTRATION OF A CLIENT ";
    public static final String st14 ="                        APPEND QUERY KEY ";
    public static final String st15 ="                         Bank: ";
    /**
     * st16 and st19 hold the same text, and so do st17 and st20. st21 completes the device
     * choices.
     */
    public static final String st16 = "Android smartphone";
    public static final String st17 = "Symbian smartphone";
    /**
     * This is a format hint only; the pattern is shown to the user and is not checked here.
     */
    public static final String st18 = "  (in the format xxx yyyyyyy 38) ";
    public static final String st19 ="Android smartphone";
    public static final String st20 = "Symbian smartphone";
    public static final String st21 = "Regular phone";
    /**
     * The escaped double quotes become literal quote characters inside the value.
     */
    public static final String st22 = "PJSCCB\"EXAMPLE-BANK\"";
    /**
     * st23 and st24 differ only by the "(new)" suffix. The leading character is not ASCII, so the
     * encoding rule stated for st_HTTP5 applies to these two lines as well.
     */
    public static final String st23 = "№ Passport";
    public static final String st24 = "№ Passport (new)";

}
