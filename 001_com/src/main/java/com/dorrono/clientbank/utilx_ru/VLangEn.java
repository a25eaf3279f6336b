/*
 * Holds the English texts of a client-bank program as Java string constants. They cover server
 * error messages whose names and texts carry numeric codes, date-entry checks, menu and button
 * captions, dialog prompts, tooltips and status lines. The class has no methods and no mutable
 * state: every field is a public static final String initialized from string literals. The
 * compiler therefore copies each value into any class that reads it, and an edited text shows up
 * there only after that class is recompiled. Many values are fragments rather than whole
 * sentences, starting or ending with spaces, newlines or punctuation so they can be joined with
 * numbers, names, paths or other constants.
 */
package com.dorrono.clientbank.utilx_ru;

/**
 * Declared without an access modifier, so only classes in package com.dorrono.clientbank.utilx_ru
 * can name VLangEn; the public modifiers on its fields do not widen that. No constructor is
 * declared, so Java supplies a default one with the same package access. Nothing here needs an
 * instance, because every member is static.
 */
class VLangEn 
{

  /**
   * The one-word language name "English", with no surrounding spaces or punctuation, unlike most
   * of the message texts below.
   */
  public static final String stLang="English";

 // Messages from Server
  // 266
  public static final String stVERR266="Such Document was is already accepted!\nPlease change the number of the document (code 266).";
  // 215  Invalid password
  public static final String stVERR215="Invalid Password! (code 215)\nPlease enter the password again.";
  //Statements on day
  public static final String stVERR256="No statements on this day!";
  //No such account
  public static final String stVERR255="Error code 255.\nNo such Account!";
  // Database Error
  public static final String stVERR0 ="Database error ";
  /**
   * As in every stVERR constant that quotes a code, the number in the name matches the number in
   * the text, here 258. Nothing in this class ties the two together, so keep them in step by hand
   * when renumbering. The constants are not in numeric order, so find a code by name rather than
   * by position.
   */
  public static final String stVERR258    ="No letter! (код 258)";
  /**
   * Code 259 speaks of the client's servicing and code 262 below of the user's. Only 262 adds a
   * second line asking the user to call the bank.
   */
  public static final String stVERR259    ="Client servicing is suspended! (code 259)";
  /**
   * The \n splits this into two dialog lines: the suspension notice with its code, then the
   * request to call the bank.
   */
  public static final String stVERR262    ="User servicing is suspended! (code 262)\nPlease call to the bank.";
  /**
   * The text stops inside an open parenthesis right after "202/". It reads as a complete message
   * only once more text, such as a second number and a closing parenthesis, is appended after it.
   */
  public static final String stVERR202    ="Error reading/writing of secret key (code 202/";
  /**
   * Ends with the closing parenthesis and no period or newline. If stDla is appended, the ".\n"
   * that stDla starts with closes this sentence and moves the menu hint onto its own line.
   */
  public static final String stVERR212    ="The key is expired (code 212)";
  /**
   * Three \n separators give three lines: "Error code 201.", the date mismatch sentence, and the
   * request to call the bank. Codes 203, 220, 225 and 250 follow the same three-line layout.
   */
  public static final String stVERR201    ="Error code 201.\nDate to initialization does not comply with current.\nPlease call to the bank.";
  public static final String stVERR203    ="Error code 203.\nError configuration file.\nPlease call to the bank.";
  /**
   * Four lines in all. The last, "Do operation again.", asks for a retry after the call to the
   * bank.
   */
  public static final String stVERR204    ="Error base of certificate (code 204).\nPlease call to the bank.\nDo operation again.";
  /**
   * Unlike its neighbours, the second line asks the user to clear the browser's temporary internet
   * files rather than call the bank.
   */
  public static final String stVERR209    ="Invalid system number (code 209).\nNecessary to delete temporary internet files in browser.";
  public static final String stVERR210    ="Invalid identifier CRK (code 210).\nPlease call to the bank.";
  public static final String stVERR211    ="Invalid identifier of the group (code 211).\nPlease call to the bank.";
  public static final String stVERR214    ="Secret key with specified by identifier is not loaded (code 214).\nPlease call to the bank.";
  /**
   * One of several texts that send the user to the PC clock. stVERR001 and stErrIdent also ask the
   * user to check the computer's date.
   */
  public static final String stVERR216    ="Certificate not found (code 216).\nPlease check the date on your PC.\nPlease call to the bank.";
  public static final String stVERR217    ="Error code 217.\nNo new certificate of the administrator.\nPlease call to the bank.";
  public static final String stVERR219    ="Invalid Signature (code 219).\nPlease re-sign document.";
  public static final String stVERR220    ="Error code 220.\nThe signature is corrupted.\nPlease call to the bank.";
  /**
   * The longest of the 2xx texts. After the code line it names the certificate-number mismatch,
   * then offers registering again or contacting the bank's support as two alternatives on one
   * line.
   */
  public static final String stVERR222    ="Error code 222.\nSpecified secret key has other number of the certificate.\nNecessary to registration again or apply to product support services of the bank.";
  public static final String stVERR223    ="Error code 223.\nSpecified certificate has other identifier.\n.Please call to the bank";
  public static final String stVERR225    ="Error code 225.\nError base of the protocol.\nPlease call to the bank.";
  public static final String stVERR226    ="Error inquiry answer (code 226).\nPlease call to the bank.";
  public static final String stVERR250    ="Error code 250.\nRequest error.\nPlease call to the bank.";
  public static final String stVERR251    ="Invalid request length (code 251).\nPlease call to the bank.";
  public static final String stVERR252    ="Invalid request type (code 252).\nPlease call to the bank.";
  public static final String stVERR253    ="No such client (code 253).\nPlease call to the bank.";
  public static final String stVERR254    ="Error code 254.\nNo such user.\nPlease call to the bank.";
  /**
   * stVERR257 and stVERR257_1 carry the same code 257 and differ only in number. This one speaks
   * of "The document", the _1 form of "The documents", so a caller can pick by how many documents
   * were affected.
   */
  public static final String stVERR257    ="The document was changed by another user.\nPlesae update the list of documents.\n(Code 257)";
  public static final String stVERR257_1    ="The documents were changed by another user.\nPlesae update the list of documents.\n(Code 257)";
  public static final String stVERR260    ="Error code 260.\nFor the proof of payment you must specify a phone number.\nContact the customer support of the Bank.";
  public static final String stVERR261    ="Error code 261.\nAccess rights error.\nContact the customer support of the Bank.";
  /**
   * Code 272 sits between 261 and 264 by position, which again shows the block is not sorted by
   * code.
   */
  public static final String stVERR272    ="Error code 272.\n You need to confirm the payment.\nContact the customer support of the Bank.";
  public static final String stVERR264    ="Error code 264.\nProhibited count of the beneficiar.";
  public static final String stVERR265    ="Error code 265.\nNot all necessary fields of the document is filled.\nPlease check.";
  public static final String stVERR267    ="Document is not signed (код 267).";
  public static final String stVERR268    ="Error code 268.\nInvalid number of signature.\nPlease call to the bank.";
  /**
   * Codes 270, 275 and 271 appear out of order here. Each text still quotes its own number, so
   * renaming one constant does not require touching the others.
   */
  public static final String stVERR270    ="Error of the dispatch inquiry for statement (code 270).\nPlease call to the bank.";
  public static final String stVERR275    ="There is an error during synchronization (code 275).\nDo registration again.";
  /**
   * The parenthesized list inside the text names three client types. It ends with "(Code 271)" on
   * its own line after a \n.
   */
  public static final String stVERR271    ="Error of the type of the client(OnLine/OffLine/Mobile).\n(Code 271)";
  /**
   * Code 107 is the only two- or three-digit code below 200 in this block apart from stVERR0 and
   * stVERR001.
   */
  public static final String stVERR107    ="The error struct of packet (code 107).\nPlease call to the bank.";
  public static final String stVERR273    ="Form is not found (code 273).\nPlease call to the bank.";
  public static final String stVERR274    ="Discrepancy version clients of the program and server of the bank (code 274).\nUpdate your program.\nPlease call to the bank.";
  /**
   * The name pads the code to three digits, but the text says "code 1". A search of message texts
   * for "001" will not find this one.
   */
  public static final String stVERR001    ="Invalid system date (code 1).\nPlease check date on your PC.";
  /**
   * A suffix: it begins with ".\n", so it closes the sentence it is appended to and starts a new
   * line. The quoted menu path repeats the captions st_KeyButton ("Key manag.") and stReqChangePW
   * ("Apply for change secret key") word for word. If either caption changes, this hint should be
   * edited to match.
   */
  public static final String stDla        =".\nFor change key use menu 'Key manag.' -> 'Apply for change secret key'";

  /**
   * The program title text. Other messages, such as stNoNewVer, quote the title inline rather than
   * referring to this constant, so renaming the program means editing several constants.
   */
  public static final String stPrName     ="Client-Bank On-Line";
 // Date Verify messages
  public  static final String stDateError1 = "The delimiter is placed incorrectly.\n";
  /**
   * The 'With' field checks (year, month, number) end in \n, like the other field checks in this
   * block. Several of them can be concatenated into one multi-line report, one line per failed
   * check.
   */
  public  static final String stDateError2 = "Incorrect Year in field 'With' .\n";
  public  static final String stDateError3 = "Incorrect Month in field 'With'.\n";
  public  static final String stDateError4 = "Incorrect Number in field 'With'.\n";
  /**
   * The 'On' field checks mirror the 'With' checks above, each again ending in \n so they stack
   * line by line.
   */
  public  static final String stDateError6 = "Incorrect Year in field 'On'.\n";
  public  static final String stDateError7 = "Incorrect Month in field 'On'.\n";
  public  static final String stDateError8 = "Incorrect Date in field 'On'.\n";
  /**
   * The three comparisons of 'With' against 'On' (year, month, day) have no trailing newline.
   * Appended after one another they would run together on one line unless a separator is added.
   */
  public  static final String stDateError10= "Value of Year in the field 'With' is more then entered on the field 'On'.";
  public  static final String stDateError11= "Value of Month in the field 'With' is more then entered on the field 'On'.";
  public  static final String stDateError12= "Value of Day in the field 'With' is more then entered on the field 'On'.";
  /**
   * Two lines: the archive-period notice, then a pointer to the 'Archival' insertion. The trailing
   * \n leaves room for a further line.
   */
  public  static final String stDateError13= "Date in the field 'With' is the archive period.\nTo receive the data for selected month please move in the 'Archival' insertion.\n";
  public  static final String stDateError15= "Date is not occur in the archival period.\n";
  /**
   * The time checks for 'With' and 'On' end with a period but no \n, unlike the date checks above.
   */
  public  static final String stDateError20= "Incorrect time in field 'With'.";
  public  static final String stDateError21= "Incorrect time in field 'On'.";
  /**
   * Ends with a space, so a date appended directly after it reads as "Select a date until
   * 15.03.2020" with one space between.
   */
  public  static final String stEnterNewPeriod="Select a date until ";
  /**
   * The identifier contains a non-Latin letter. Java accepts any Unicode letter in identifiers, so
   * references must use exactly the same characters; a search with a Latin look-alike will not
   * match.
   */
  public static final String stEnterТекPeriod="Current period: ";
  /**
   * This class holds text only, and nothing here checks a year against 1994 or 2050. Changing
   * those numbers changes the message and nothing else. The same holds for the month range 1 to 12
   * and the day range below.
   */
  public  static final String stDateErrorYear          ="Year must be from 1994 to 2050.";
  public  static final String stDateErrorMonth         ="Month must be from 1 to 12.";
  /**
   * States the day range as 0 to 31 in plain text. Like the year and month messages, it is not
   * followed by a newline.
   */
  public  static final String stDateErrorDate          ="Date must be from 0 - 31.";

  // Client Office messages
  public static final String stClient ="Client";
  /**
   * A label prefix ending in ": ", meant to be followed directly by a duration value.
   */
  public static final String st_dl = "Duration: ";
  public static final String stDocs = "Documents";
  public static final String stServis = "Service";
  public static final String stCFG = "Settings";
  public static final String stHelp = "Help";
  public static final String stReg = "Registration";
  /**
   * The shorter caption "Reg." stands beside stReg ("Registration"); stAcc3 and stPay2 follow the
   * same long/short pairing.
   */
  public static final String stReg2 = "Reg.";
  /**
   * Carries a trailing space, while the short form stAcc3 does not. Text placed right after stAcc
   * is therefore already separated by one space.
   */
  public static final String stAcc = "Accounts ";
  public static final String stAcc3 = "Acc.";
  public static final String stExit = "Exit";
  public static final String stExit2 = "Interrupt";
  /**
   * A full-sentence option label for choosing the X.509 certificate format. stX509 near the end
   * holds the bare format name.
   */
  public static final String stUseX509Format="Use the format of X.509 public-key certificates";

  public static final String stLice2=   "Extr.";
  /**
   * Has a trailing space like stAcc. stPay2 is the abbreviated form without it.
   */
  public static final String stPay =   "Payments ";
  public static final String stPay2=   "Paym.";
  /**
   * Three related captions: a renamed long title, "Add.docs " with a trailing space, and
   * "Add.docs" without one. They are distinct constants, so changing one leaves the others as they
   * are.
   */
  public static final String stValDocsRenamed =   "Currency forms";
  public static final String stValDocs =   "Add.docs ";
  public static final String stValDocs2 =   "Add.docs";
  public static final String stDict =  "Directories ";
  public static final String stDict2 =  "Directory ";
  /**
   * Carries a space before the exclamation mark, a spacing that recurs in several messages of this
   * class.
   */
  public static final String stDict5 = "Reference book is empty !";
  public static final String stLogic = "Parameters";
  public static final String stChangePW = "Change the password";
  public static final String st_process = "Process execution";
  /**
   * Two lines. The second is the yes/no question "Update now?", so the text suits a confirm
   * dialog.
   */
  public static final String st_updates  = "New version of program is available.\nUpdate now?";
  /**
   * The follow-up notice that the update takes effect only after a restart.
   */
  public static final String st_updates2 = "The program will be updated after restart.";
  /**
   * This caption is quoted inside stDla as the second step of the key-change menu path.
   */
  public static final String stReqChangePW  = "Apply for change secret key";
  public static final String stRegV  = "Registration in";
  public static final String stOpenKey= "Printing a certification application";
  public static final String st_bills_check= "Show empty statements on day off";
  public static final String stAbout  = "About";
  public static final String stCheckUpd  = "Check for new version";
  /**
   * The base title "Payment document". stPlatDocNew, stPaltDocNewOld, stPlatDocView and
   * stPlatDocEdit repeat it followed by " - " and the action.
   */
  public static final String stPlatDoc=    "Payment document";
  public static final String stDebet= "debit";
  public static final String stKredit= "credit";
  public static final String stNoNeprDoc="There are no unaccepted documents";
  public static final String stWarning="Warning";
  public static final String stErrReq= "Inquiry the list of documents";
  public static final String stPlatDocNew= "Payment document - Create a new document";
  /**
   * Ends with "..." to show that a source document must be chosen before the new one is created.
   */
  public static final String stPaltDocNewOld ="Payment document - Create a new document based on...";
  public static final String stPlatDocView= "Payment document - View";
  public static final String stSelectKeyPW= "Please choice the key and enter password";
  /**
   * The two lines put the code first ("Error code 501.") and the reason second, the layout most
   * 5xx client texts share.
   */
  public static final String stNoConnServ=  "Error code 501.\nCould not connect to server";
  public static final String  stConnect= "Connection";
  /**
   * Two lines: the identification failure, then the hint to check the PC date, like stVERR216.
   */
  public static final String stErrIdent=    "Identification error.\nPlease check the date on your PC";
  public static final String stIdent=       "An identification";
  public static final String stErrInf=      "Error of the information exchange: ";
  public static final String stVERR299=     "There is no connection to Bank! (code 299)" ;
  /**
   * Code 819 stands outside both the 2xx and 5xx ranges used by most texts.
   */
  public static final String stVERR819=   "The user is not tied to the certificate signature (code 819)." ;
  /**
   * Meant to be followed by stVERR16_1. Joined, they read "Certificate canceled (code 16)." and,
   * on a new line, the request to re-sign with the indicated signatures.
   */
  public static final String stVERR16 =        "Certificate canceled (code 16).";
  /**
   * Begins with \n, so it is a second-line suffix rather than a standalone message.
   */
  public static final String stVERR16_1=      "\nPlease re-sign the document with indicated signatures!";
  /**
   * A generic failure line. stError1, stError2 and stError3 are not numbered in sequence of
   * meaning, so go by each text rather than the digit.
   */
  public static final String stError1="Operation is not completted.";
  /**
   * Names the ini file the user should check; stError3 and stNoFoundCFG point at different ini
   * files, so keep each file name as written.
   */
  public static final String stError3="Check the file firmsun.ini for mistakes!";
  /**
   * A \n-prefixed suffix that adds "Please re-register." on its own line after another message.
   */
  public static final String stRgAgain="\nPlease re-register.";
  public static final String stSaveChoice= "remember my choice" ;

  /**
   * Four lines, the third starting with a space. It explains the incomplete registration data and
   * suggests retrying after five minutes; the delay is text only.
   */
  public static final String stError2=      "Not all data received during registration.\nProbably, there is a network error\n or the bank server is updating now.\nPlease, renew the list of documents and statement in five minutes.";
  public static final String stMail2    =   "Mail";
  public static final String st_subAcc  =   "Subaccount";
  /**
   * Points the user to the 'Settings' menu, whose caption is stCFG ("Settings"). Keep the two
   * identical if either changes.
   */
  public static final String stNoResol1 ="Resolution is not supported.\nPlease change another mode in menu 'Settings'.";
  public static final String stShowAllField= "Show all fields";
  public static final String stNumDoc  = "The number of the document";
  /**
   * Ends with "equal " so the count of excess characters follows directly. Appending 12 gives
   * "...The Number of odd symbols is equal 12".
   */
  public static final String st_ToLongValue="Field 'Payment details' is to long.\nThe Number of odd symbols is equal ";
  /**
   * Beneficiary field labels. stAccCor, stIbanCor and stRepicient each begin lower- or upper-case
   * as written, and other label sets further down repeat these terms.
   */
  public static final String stAccCor = "beneficiar Account";
  public static final String stIbanCor="beneficiar IBAN";
  public static final String stRepicient = "Beneficiar";
  public static final String stSummPay = "Payment Amount";
  public static final String stData = "Date";
  public static final String stDK = "Debit/Credit";
  public static final String stNazn = "Pay. details";
  public static final String StZna4="Value";
  public static final String stSelectCorr = "Choice of the beneficiar";
  public static final String stSelectMFO = "Choice Bank Code";
  public static final String stSelectNazn= "Choice of the Payment details";
  /**
   * Code 502 names the data file clisun.dat. stErrAnDatFile refers to the same file when its
   * structure is bad.
   */
  public static final String stNoFoundFile= "Error code 502.\nFile clisun.dat is not found";

  public static final String stOffline=   "Off-line mode";
  /**
   * One of several messages naming clisun.ini. stNoFoundCFG, stLogicNoIniFile and st_PathIni name
   * it too, so a rename of that file touches all of them.
   */
  public static final String stNoFoundFile5= "There is no file clisun.ini.";
  public static final String st_kurs_no="There are no currency rate in the Bank";
  /**
   * Two lines. The second tells the user that registering will rebuild the file.
   */
  public static final String stErrAnDatFile="Structure error in file clisun.dat.\nPlease register in the system to fix this file!";
  /**
   * Starts with two spaces and ends with ": ", the same shape as stAccIban1 below. Either label
   * can be followed by the number with consistent indentation.
   */
  public static final String stAcc1 = "  ACCOUNT: ";
  public static final String stAccIban1="  IBAN: ";
  public static final String stAcc1List = "List of Companies";
  /**
   * Two lines after the code. The second asks the user to load the BRC directory, whose caption is
   * stBRCLoad.
   */
  public static final String stNoBRCLoad = "Error code 503.\nThe BRC Directory is not loaded. Load the directory";
  public static final String stBRCLoad = "BRC Directory";
  public static final String stCertStoreType = "Certificate store";
  public static final String stSelectBRCCode= "Choice the BRC code";
  /**
   * Names one fixed file, N_SCHEMA.DBF, in the text.
   */
  public static final String stFileSizeErr="The File N_SCHEMA.DBF inadmissible size";
  public static final String stNoAcceptedDocs="There are no accepted documents";
  /**
   * Tells the user to look on the 'Mail' tab, whose caption is stMail2 ("Mail").
   */
  public static final String stNewMailIncom="New message received.\nPlease find it on tab 'Mail'.";
  /**
   * Code 504 for a letter that exceeds the size limit. The limit itself is not part of this text.
   */
  public static final String stBigMailSize  = "Error code 504.\nRestriction excess for letter size";
  public static final String stMailSendOK = "Mail sent successfully";
  public static final String stInsertKey = "Please insert media with Key !";
  public static final String stDelMess = "Do you want to delete the selected messages?";
  /**
   * Carries a space before the exclamation mark and is a single line.
   */
  public static final String stNoDelMessFAll ="This message can be remove by administrator only !";

  /**
   * Padded with one space on each side so it can sit between a count and the next word. Appending
   * it after 3 gives "3 new ", and stReadedMail works the same way.
   */
  public static final String stNewMail=  " new ";
  public static final String stReadedMail= " readed ";
  /**
   * Has a trailing space but no leading one, so it starts a phrase rather than continuing one.
   */
  public static final String stMailForAllCli="For All Client ";
  /**
   * Padded on both sides, like stNewMail, for insertion into a longer line.
   */
  public static final String stMessage=" Message ";

  /**
   * Uses the "Area: action" layout also seen in stGetLiceList, stDelDocsGetList and
   * stValDocGetList.
   */
  public static final String stGetMailList="Mail from Bank: Get List";
  public static final String stGetAccInfo="Account: Check for balance";

  /**
   * Key and password operation titles. stChangePW1 repeats the text of stChangePW but is a
   * separate constant.
   */
  public static final String stChangeKey1 = "Secret key generating";
  public static final String stChangeKey  = "Change the key";
  public static final String stChangePW1  = "Change the password";
  /**
   * The prompt for the new password; st_NewPW and st_ConfirmPW are the field labels that go with
   * it.
   */
  public static final String stChangePW2  = "Enter new password";

  /**
   * Ends with " - " so a directory path appended to it follows the dash.
   */
  public static final String stLogicWorkPath="Parameters - Work directory - ";
  public static final String stLogicNoIniFile="Creating the configuration file clisun.ini";
  /**
   * stCloseSeans and stCloseSeans1 hold the same text "Logoff". Editing one leaves the other
   * unchanged.
   */
  public static final String stCloseSeans= "Logoff";
  public static final String stCloseSeans1= "Logoff";
  /**
   * A yes/no question about one selected document. stDelSelectedDoc1 covers several documents with
   * a count.
   */
  public static final String stDelSelectedDoc= "Do you want to delete the selected document?";
  public static final String stDeleting="Deleting";
  /**
   * Two lines, the second indented two spaces and ending "in number ". Appending 4 gives "Delete
   * selected documents" then "  in number 4".
   */
  public static final String stDelSelectedDoc1= "Delete selected documents\n  in number ";
  /**
   * Ends with ": " so the documents being printed or saved can follow on the same line.
   */
  public static final String stPrintPlat="Printing/Saving documents: ";
  public static final String stFormBudgLine="Building the budget line details";
  public static final String stAddShab="Add pattern";
  /**
   * stDelRecord2 asks about one record and stDelRecord3 about several; stDelRecord1 is the title
   * for the same action.
   */
  public static final String stDelRecord2="Delete record?";
  public static final String stDelRecord3="Delete records?";
  public static final String stDelRecord1="Deleting the record";
  /**
   * Starts with a space and wraps the word in angle brackets.
   */
  public static final String stShabs =" <Patterns>";
  /**
   * One long line that asks for confirmation at the end with "Execute now?".
   */
  public static final String stSaveDictLocal="Proceed with update the local directory. All existend notes will be updated and new replaced. Execute now?";
  /**
   * One declaration statement that defines five constants, all sharing public static final String.
   * A new field inserted into this list needs a comma before it, not a semicolon.
   */
  public static final String st_to_kb="Path for export",
  st_to_kb1="Relocate client data and program in selected directory",
  st_vupolnit="Execute",
  stOstFromLice="     BALANCE from statement: ",
  stPrognoz    =" minus being processed in ABS: ";

  /**
   * Follows the "Payment document - " title pattern of stPlatDocNew and stPlatDocView.
   */
  public static final String stPlatDocEdit=    "Payment document - an Editing";
  /**
   * Ends with "# " so a document number follows after one space. Appending 17 gives "Removing the
   * document # 17".
   */
  public static final String stDelPayNum="Removing the document # ";
  /**
   * A column header laid out with runs of spaces. The gaps set where "Account/IBAN", "Currency"
   * and "Balance" start, so changing a word shifts every column after it.
   */
  public static final String stPopupAccHead =  "Company                                 Account/IBAN                  Currency        Balance";
  public static final String stTekywij = "active";
  /**
   * Ends with "..." as a progress line shown while a check runs.
   */
  public static final String stCheckSKData="Checking of key expiration date ...";
  public static final String stNaznPaySm="Payment details";
  public static final String st_povt="Repeat?";
  public static final String stMFO="Bank Code";
  public static final String stBank="Bank";
  /**
   * A family of short field labels for payer and beneficiary data. stAcc2, stAcc4, stAccIban2 and
   * stAccIban4 pair the plain label with its "Payers" form.
   */
  public static final String stAcc2="Account";
  public static final String stAcc4="Payers account";
  public static final String stAccIban2="IBAN";
  public static final String stAccIban4="Payers IBAN";
  public static final String stNazvPlat="Payer name";
  /**
   * The beneficiary labels stNazvPol, stAccPol, stAccIbanPol, stKodPol, stBankPol and
   * stCodeBankPol share the "Beneficiar" prefix.
   */
  public static final String stNazvPol="Beneficiar name";
  public static final String stAccPol="Beneficiar bill";
  public static final String stAccIbanPol="Beneficiar IBAN";
  public static final String stKodPol="Beneficiar code";
  public static final String stBankPol="Beneficiar bank";
  public static final String stCodeBankPol="Beneficiar banks code";
  public static final String st_sec="Section";
  public static final String stKodPl="Payers code";
  /**
   * stOKPO is the short "TAX/ID" label; stOKPO4 is the upper-case recipient form.
   */
  public static final String stOKPO= "TAX/ID";
  public static final String stOKPO4= "RECIPIENT TAX/ID Number";
  public static final String stFirm="Company";
  public static final String stIncorrData="Wrong date is taken!";

  /**
   * Uses the "Area: action" pattern with "Statements" as the area.
   */
  public static final String stGetLiceList="Statements: Get List";
  /**
   * Starts with two spaces and is lower-case, a shape suited to appearing after other text on the
   * same line.
   */
  public static final String stNoVipis="  no statement";
  public static final String stNoLices="No statements for this date.";
  /**
   * A \n-prefixed suffix. Appended after stNoLices it gives "No statements for this date." then,
   * on a new line, "Enter another date and do operation again.".
   */
  public static final String stPerAdd="\nEnter another date and do operation again.";
  public static final String stGetLiceListErr=    "Error reception the list of the statements";
  public static final String stDelDocsGetList="Document - Removed: Get List";
  /**
   * stMsCapi and stPfx name two certificate store kinds; stCertStoreType is the heading above such
   * a choice.
   */
  public static final String stMsCapi="authentication token";
  public static final String stPfx="file information exchange (.pfx)";
  public static final String stNoDelDods ="No removed document";

  /**
   * Lower-case status words for documents. stStatDoc0, stStatDoc2, stStatDoc3, stStatDoc4 and
   * stStatDoc5 are each a bare phrase with no punctuation.
   */
  public static final String stStatDoc0="from outside";
  public static final String stStatDoc2="in transaction";
  /**
   * Ends with "#:\n" so a list of skipped document numbers follows on the next line. stStatDoc611
   * holds the same text as a separate constant.
   */
  public static final String stStatDoc61="Documents that already sent in ABS skiped#:\n";
  /**
   * Same layout as stStatDoc61, but for documents still missing signatures.
   */
  public static final String stStatDoc62="Documents that not signed with all signs skiped#:\n";
  /**
   * Starts with a space, so it follows a document number. Appending it after 42 gives "42 is
   * already sent in ABS!".
   */
  public static final String stStatDoc6=" is already sent in ABS!";
  public static final String stStatDoc611="Documents that already sent in ABS skiped#:\n";
  public static final String stStatDoc7="The document is already accepted!";
  public static final String stStatDoc3="postponed";
  public static final String stStatDoc4="deleted";
  public static final String stStatDoc5="accepted";
  /**
   * An option label; "VAT" here matches the wording of st_WithNDS, st_NoNDS and st_NDSa below.
   */
  public static final String st_autoNDS="Automatically calculate VAT in payment details";
  public static final String stSprValNoInfo="No currency information for selected month!";
  /**
   * stSenReqForLice is the success notice; stReqForLice is the short caption "Inquiry for stat."
   * for the same action.
   */
  public static final String stSenReqForLice="Inquiry for statement is sent successfully";
  public static final String stReqForLice="Inquiry for stat.";
  public static final String stNoNaznFill ="Payment details is not filled!";
  public static final String stSaveRecLocalD="Record in local directory";
  public static final String stRecEnabled="Such record already exists.";
  public static final String stAddRecOK="Record is added successfully.";
  /**
   * Two lines: "Error code 506." and the note that beneficiary details are unfilled.
   */
  public static final String stNoCorrFill  = "Error code 506.\nNecessary details of the beneficir not filled";
  public static final String stPrintError="Print error";
  /**
   * Puts the code in the middle of the sentence before the closing exclamation mark, unlike most
   * 5xx texts.
   */
  public static final String stIncorrSign="Loaded signature cannot be used for sign ! (code 507)";
  /**
   * Ends with "#" so a signature number follows directly, e.g. "without signature #2".
   */
  public static final String st_noSignX  ="without signature #";
  /**
   * stDonot ends with "! " and stDo with ": ", so each can be followed by the operation's name or
   * a count.
   */
  public static final String stDonot="Not executed! ";
  public static final String stDo="Executed: ";

  /**
   * Quotes the button caption as "-Refresh the list-" with two spaces before it. The caption
   * constant st_GetList holds "Refresh list", so the wording here is free text.
   */
  public static final String stDocInUse="The Document occupied! Please click  -Refresh the list-!";
  public static final String stNoComplit="Postponed to the next Bank operation day !";
  public static final String stNoMoney="There is no money on account!";
  public static final String stNoVup="No statements!";
  public static final String stDelError="Error deleting the document";
  /**
   * stValDocGetList and stValDocGetList1 share the "Additional documents - ...: Get List" layout
   * and differ in the middle state.
   */
  public static final String stValDocGetList="Additional documents - Sent in transaction: Get List";
  public static final String stNoDocsSended="No document sent in transaction";
  public static final String stValDocGetList1="Additional documents - Deleted: Get List";
  public static final String stErrorFillForm="Error of the filling the form:";
  /**
   * A suffix starting with ".\n". It closes the preceding field-error sentence and adds the
   * expected date format DD/MM/YYYY on a new line.
   */
  public static final String stFormatDate =".\nFormat of the date - DD/MM/YYYY";
  /**
   * A single line with code 508; stErrorIban and stErrorIbanCrc cover the IBAN checks without
   * codes.
   */
  public static final String stErrorKluch="Error(keycheck) Bank Code or Account (code 508).";
  public static final String stErrorIban="Incorrect field IBAN";
  public static final String stErrorIbanCrc="Error keycheck IBAN";
  public static final String stRecording ="Record";
  public static final String stChange    ="Change";
  public static final String stSign      ="Sign";
  public static final String stNoDocs    ="No documents.";
  public static final String stImport ="Import";
  /**
   * Padded with a space on each side, for use as a titled frame or inline heading.
   */
  public static final String st_CerInfo =" Information about the loaded certificate ";

  public static final String stImportOff="Import offline";
  /**
   * stIncorrValData covers a value date outside the limit and stIncorrValDataF a badly formatted
   * one.
   */
  public static final String stIncorrValData="The value date is over limit.";
  public static final String stIncorrValDataF="Wrong value date format";
  public static final String stFileNotFound="File is not found";
  public static final String stReadError="Error reading file";
  public static final String stNoDictBankLoad="The directory of the Banks is not loaded. Please load the directory .";
  public static final String stBFileImport="Import to B-file";
  /**
   * Codes 509 to 513 run in order over the next five constants: file too small, wrong structure,
   * cannot open, XPort.ini missing, XPort.ini malformed.
   */
  public static final String stFileSizeLow="Size of the file less possible! (code 509)";
  public static final String stStructIncorr="Error code 510.\nWrong structure of the file!";
  public static final String stNoOpenFile="Cannot open file! (code 511)";
  public static final String stNoXPortFile="File XPort.ini is not found (code 512).";
  public static final String stErXPortFile="Structure error in Xport.ini! (code 513)";
  public static final String stNoRecFound="File does not contain record(s)!";
  /**
   * A pair with stOpenError. Joined as stFile + "pay.dbf" + stOpenError they read "File pay.dbf -
   * error of the opening".
   */
  public static final String stFile="File ";
  public static final String stOpenError=" - error of the opening";
  public static final String stDBFWork="Processing the file DBF";
  /**
   * A pair with stNoFoudPole, which ends "in file ". Joined as stPole1 + "SUM" + stNoFoudPole +
   * "pay.dbf" they give "Field SUM is not found in file pay.dbf".
   */
  public static final String stPole1="Field ";
  public static final String stNoFoudPole=" is not found in file ";
  /**
   * Ends with "File " and is continued by stPole2 (",\nField ") and stRecord (" Record "). For
   * example, stStructEror + "pay.dbf" + stPole2 + "SUM" gives the code 514 line, then "File
   * pay.dbf," and "Field SUM" on separate lines.
   */
  public static final String stStructEror= "Error of the structure (code 514):\nFile ";
  public static final String stPole2 = ",\nField ";
  public static final String stRecord=" Record ";
  public static final String stReqForLice1     ="Inquiry for statement";
  /**
   * Both stSendDocToABS and stDocNeprSaveCh follow a "Document - Not accepted: ..." layout and end
   * with a space, so a document number can follow.
   */
  public static final String stSendDocToABS="Document - Not accepted: In transaction ";
  /**
   * Two lines after the code, naming another user holding the document.
   */
  public static final String stNoDelUserLock="Error code 515.\nRemoving is not executed! The Document is occupied by other User!";
  public static final String stDocNeprSaveCh="Document - Not accepted: Save changed ";
  public static final String stCorCliError = "Accounts of payer and beneficiar is the same ";
  /**
   * Three BRC checks: no code given, unknown code, and code outside its validity period. The last
   * is split over two lines.
   */
  public static final String stNoBRCCode = "Not code BRC is specified";
  public static final String stBRCCodeErr = "Nonexistent code BRC is Specified";
  public static final String stBRCTimeOut = "Duration of the specified code BRC\noutside of possible limit";
  /**
   * Starts with a space and ends with the code 517 marker. It is a suffix meant to follow a field
   * label such as stOKPO, e.g. "TAX/ID error (code 517).".
   */
  public static final String stOKPOErr = " error (code 517).";
  public static final String stCheckKey = "Checking the Key";
  /**
   * Too few separators carries code 518 and too many carries 516. The two numbers are not in the
   * order of the messages.
   */
  public static final String stBudgLowBr="Too little separators (code 518).";
  public static final String stBudgManyBr="Too much separators (code 516).";
  /**
   * A \n-prefixed suffix saying the field is not numeric.
   */
  public static final String stBudgF2Err2 ="\nField value is not digital.";
  /**
   * Two lines after the code, pointing at field 3 and the payer's identification code.
   */
  public static final String stBudgF3Err="Error code 519.\nField(3) value is incorrect. Check identification code(number) of the payer";
  /**
   * Ends with "field " so a field name or number follows directly.
   */
  public static final String stBudgF4Err="Value is incorrect in field ";

  /**
   * Starts with two spaces, as stNoDocs1 and stSelDoc do, so these status lines share the same
   * left indent.
   */
  public static final String stNoSelectedDoc="  There are no documents selected";
  public static final String stNoDocs1="  No payments. To get the list of documents push 'Refresh list'";
  /**
   * Opens a status line continued by stSelDoc1. Joined as stSelDoc + 5 + stSelDoc1 + "1200.00"
   * they give "  Selected 5 document(s), amount 1200.00".
   */
  public static final String stSelDoc="  Selected ";
  public static final String stSelDoc1=" document(s), amount ";
  public static final String stStyle="Style";
  public static final String stChangePWOK="Password is changed successfully";
  public static final String stCheckPW="Checking the Password";
  /**
   * States a six-character minimum as text. This class checks nothing, so a different minimum
   * elsewhere would not show here.
   */
  public static final String stPW6Chars="Password must be not less 6 characters";
  public static final String stPWNoMism="Entered passwords is not same";
  /**
   * Names clisun.ini and carries code 520 in parentheses at the end.
   */
  public static final String stNoFoundCFG="File not found. Please create configuration file clisun.ini. (code 520)";
  public static final String stBRC="BRC";

  /**
   * The start of the key-expiry notice; it ends with a space so the day count follows. stKeyTime +
   * 5 + stKeyTime1 gives "Before completion duration key remained 5 days".
   */
  public static final String stKeyTime="Before completion duration key remained ";
  /**
   * stKeyTime1 and stKeyTime2 both hold " days", while stKeyTime3 holds " day". With 1 the
   * singular gives "...remained 1 day".
   */
  public static final String stKeyTime1=" days";
  public static final String stKeyTime2=" days";
  public static final String stKeyTime3=" day";
  /**
   * Used on its own rather than with a count: it states that today is the last day.
   */
  public static final String stKeyTime4="Today, the is last day key validity. CHANGE THE KEY !";
  /**
   * A suffix starting with ".\n". It ends the preceding sentence and adds the request to extend
   * the key's validity on a new line.
   */
  public static final String stKeyTime5=".\nIt is necessary prolong the expiration date of secret key";

  public static final String stLoadValForms="Loading an additional forms ...";
  /**
   * Ends with "file " so a file name follows directly.
   */
  public static final String stReadWriteErr="Error reading/writing file ";
  /**
   * Two lines: "Error code 523." and "Error opening file".
   */
  public static final String stFileOpenErr="Error code 523.\nError opening file";
  /**
   * "Connection ..." ends with an ellipsis as a progress title. stIdent2 and stIdent3 are
   * lower-case continuations for the waiting and finished states.
   */
  public static final String stConnect1    ="Connection ...";
  public static final String stLoad        ="Loading";
  public static final String stIdent2="please wait ...";
  public static final String stIdent3="completed";

  public static final String stSprVal="Reference book currency";
  /**
   * Code 540 in parentheses at the end of a single line.
   */
  public static final String stNoUserAcc="There is no any acount linked to user! (code 540)";
  public static final String stGetSpravBank="Bank Code directory loading ...";
  public static final String stObrSprav="Dictionaries processing...";
  /**
   * Ends with "#" so the signature number follows directly, e.g. "Sign #2".
   */
  public static final String stSignHeader="Sign #";
  public static final String stLoadConfig4="Mail loading..." ;
  public static final String stLoadFiles="Loading files...";

  /**
   * stS ("from" plus two spaces) and stPo (space, "to", two spaces) bracket a period. stS +
   * "01.02" + stPo + "05.02" gives "from  01.02 to  05.02".
   */
  public static final String stS="from  ";
  public static final String stPo=" to  ";
  /**
   * Padded with a space on each side for insertion between other values.
   */
  public static final String stCod=" Code ";
  public static final String st_User1="Key custodian";
  public static final String st_User="User   ";
  public static final String st_Key="Period of validity ";
  public static final String st_OldConn="Last connected on";
  public static final String st_SelAcc="Selected account";
  public static final String st_Valuta="Currency";
  /**
   * Ends with two spaces so the count of signatures follows with a visible gap.
   */
  public static final String st_ColvoSigns="Number of the signatures to account  ";
  public static final String st_OstNewDay="Opening balance";
  /**
   * Starts with a space, like st_Ost_Over and st_OstSend_Over, so these balance labels share an
   * indent.
   */
  public static final String st_OstLice=" Current balance from statements";
  public static final String st_OstWithSend="In view of being processed";
  /**
   * Starts with three spaces and ends with a colon. st_print_by1 and st_print_by2 hold the two
   * choices that can follow it.
   */
  public static final String st_print_by="   Print by:";
  public static final String st_print_by1 ="Client bank";
  public static final String st_print_by2 ="Internet browser";
  public static final String st_Overdraft="Overdraft loan";
  public static final String st_Overdraft1="Overdraft";
  public static final String st_OnDefault="Default";
  public static final String st_ReqForLice1="Send inquiry for statement";
  public static final String st_AccDef="Default account";
  public static final String st_AccDef1="Set as default account";
  public static final String st_Ost_Over=" Balance from statement+overdraft";
  public static final String st_OstSend_Over=" With sent+overdraft";
  /**
   * Padded on both sides, like st_AccInfo and st_CerInfo.
   */
  public static final String st_KeyInfo          =" Information about loaded key ";
  public static final String st_AccInfo=" Information about account ";
  /**
   * The \" escapes put literal double-quote characters around the program title on the second
   * line.
   */
  public static final String stNoNewVer="No update on the bank server.\n\"Client - Bank OnLine\"";
public static final String st_OverStatus=    "unlimited overdraft";

//Tab 1 button names
public static final String st_mes_ok_button=    "Change password, create query to change secret key";
/**
 * Button captions for the first tab. Some, like st_GetList and st_GetList1, differ only by what
 * they refresh.
 */
public static final String st_Last=             "Last";
public static final String st_refr_ost=         "Refresh remains";
public static final String st_ForInterv=        "Period";
public static final String st_Arhive=           "Archive";
public static final String st_GetLice=          "Get statement";
public static final String st_GetList=          "Refresh list";
public static final String st_GetList1=         "Refresh list of additional payments";
public static final String st_Print=            "Print";
public static final String st_Save=             "Save";
/**
 * The combined caption "Print/Save" stands beside separate st_Print and st_Save; all three are
 * independent constants.
 */
public static final String st_Print_Save=       "Print/Save";
public static final String st_Search=           "Search";
public static final String st_LiceZa=           "Statement date";
public static final String st_LiceGetCli=       "Last updated";
public static final String st_ChangeOK  =       "Updated";
/**
 * Padded on both sides for use as an inline heading.
 */
public static final String st_Period  =        " Period ";
/**
 * Month names indexed by suffix: st_Month1 is January through st_Month12 is December, so a month
 * number maps to the constant with the same digits.
 */
public static final String st_Month1     =     "January";
public static final String st_Month2     =     "February";
public static final String st_Month3   =       "March";
public static final String st_Month4     =      "April";
public static final String st_Month5     =      "May";
public static final String st_Month6   =        "June";
public static final String st_Month7   =        "July";
public static final String st_Month8   =        "August";
public static final String st_Month9   =        "September";
public static final String st_Month10 =        "October";
public static final String st_Month11 =         "November";
public static final String st_Month12 =        "December";

/**
 * A second set, st_Month1_ to st_Month12_, with the same English texts as the first set. Because
 * they are separate constants, one set can be changed without touching the other.
 */
public static final String st_Month1_ =      "January";
public static final String st_Month2_ =     "February";
public static final String st_Month3_ =   "March";
public static final String st_Month4_   =    "April";
public static final String st_Month5_   =    "May";
public static final String st_Month6_   =    "June";
public static final String st_Month7_ =      "July";
public static final String st_Month8_ =      "August";
public static final String st_Month9_ =      "September";
public static final String st_Month10_=    "October";
public static final String st_Month11_=    "November";
public static final String st_Month12_=    "December";

/**
 * Padded on both sides, as are st_FontSize and st_FontType.
 */
public static final String st_Oper =        " Operations ";
public static final String st_FontSize=     " Font Size ";
public static final String st_FontType=     " Font for viewing ";
public static final String st_View=        "View";
public static final String st_SearchOK=   "Search complete!";
public static final String st_ekran=      "Screen";
public static final String st_NoSel=      "clear selection";
public static final String st_AllDocs=    "all documents";
/**
 * st_No1 to st_No4 say "without N signature" with N equal to the suffix digit. They pair with
 * st_plat3 to st_plat6, "First" to "Fourth signature".
 */
public static final String st_No1=        "without 1 signature";
public static final String st_No2=        "without 2 signature";
public static final String st_No3=        "without 3 signature";
public static final String st_No4=        "without 4 signature";
public static final String st_Signed=     "signed";
public static final String st_New=        "New document";
public static final String st_NewOld=     "New on base of";
/**
 * The short caption "To ABS". st_plat7 holds the longer "Send to ABS" for the same kind of action.
 */
public static final String st_SendToODB=  "To ABS";
public static final String st_SignsInfo =   "  Signs information";
public static final String st_Delete=       "Delete";
public static final String stAutoImport=   "Autoimport";
public static final String st_Export=      "Export";
public static final String st_ExportVip=   "Export statements for the accounting software";
/**
 * Ends with "location " so a path follows directly.
 */
public static final String st_Export3=     "The file with results you may find on location ";
public static final String st_Signs=      "Sign.";
public static final String st_Status=     "Status";
public static final String st_Num=        "Number";
/**
 * Short column headers. st_DK ("D/C") is the compact form of stDK ("Debit/Credit").
 */
public static final String st_AccCor =    "Account corr.";
public static final String st_Repicient=  "Beneficiar";
public static final String st_Summ  =     "Amount";
public static final String st_DK    =     "D/C";
/**
 * Padded on both sides; st_Operation, st_Type and st_Filter share this shape.
 */
public static final String st_SelInGroup=" Select ";
public static final String st_Operation=" Operations ";
/**
 * A \n-prefixed suffix asking the user to register.
 */
public static final String st_doReg  =  "\nPlease registr.";
public static final String st_Type  =   " Type ";
public static final String st_Filter=   " Filtering ";
/**
 * Three document status captions: not accepted, accepted and deleted.
 */
public static final String st_Neprov=   "Not accepted";
public static final String st_Prov =    "Accepted";
public static final String st_Deleted=  "Deleted";
public static final String st_DVal=     "Value date";
public static final String st_DDoc=     "Documents date";
public static final String st_DDocBank=  "Date of receipt";
public static final String st_WithNDS=   "with VAT";
public static final String st_NoNDS= "without VAT";

public static final String st_Clear=   "Clear";
public static final String st_Close  = "Close";

/**
 * Ends with "#" so the order number follows directly, e.g. "PAYMENT ORDER #15".
 */
public static final String st_PlatDoc="PAYMENT ORDER #";
public static final String st_Client1=" CLIENT ";
public static final String st_MFO   = "Bank Code";
public static final String st_OKPO  ="TAX/ID";
public static final String st_Country="CODE COUNTRY";
/**
 * Contains a non-ASCII sign written directly in the source. javac reads the file in its source
 * encoding, so building with a different -encoding setting changes this text. stSign2,
 * st_DelSign5, st_perep_p and stNumTrans contain the same sign.
 */
public static final String st_Passport="№ PASSPORT";
public static final String st_CalcNDS="Calculate NDS";
public static final String st_PayInBudg="Payment in budget";
public static final String st_PayInBudg1="In budget";
/**
 * st_NDSAndRecl and st_NDSAndRecl2 are the long and short captions of one option.
 */
public static final String st_NDSAndRecl="Calculate VAT + tax advertisment";
public static final String st_NDSAndRecl2="VAT + tax advert.";
public static final String st_NDSa      ="Calculate VAT and add to the sum";

/**
 * Starts with a long run of spaces that sets where "Note" appears; st_Prim2 is the unpadded form.
 */
public static final String st_Prim  =   "                    Note  ";
public static final String st_Prim2 =   " Note";
public static final String st_CorInBase  = "Add correspondent in reference book";
public static final String st_NaznInBase ="Add payment details in reference book";
public static final String st_AddShab  ="Add the document data in reference book of pattern";

public static final String st_LoadShab =       "Load pattern";
public static final String st_LoadDictFrB  =   "Update from bank";
public static final String st_SavePath=        "Save selected path";
/**
 * Ends with "directory " so a path follows. st_copyIn2 reports success and st_copyIn3, which
 * starts with \n, adds a reload hint on a new line.
 */
public static final String st_copyIn =          "Copy this in directory ";
public static final String st_copyIn2=          "The library is successfully copied !";
public static final String st_copyIn3=          "\nReload the program and try again.";
public static final String st_AddRecords =     "Add";
public static final String st_ControlPan=     " Control panel";
public static final String st_Name      =     "Name";
/**
 * Column headers of the currency rate table: units, official rate, bank buy rate and bank sale
 * rate.
 */
public static final String st_Baza  =         "NUMBER OF UNITS";
public static final String st_Curs  =         "NBU";
public static final String st_CursPo=         "BANK (BUY)";
public static final String st_CursPr=         "BANK (SALE)";
public static final String st_ValCursAll=    "course all currency";
public static final String st_ValCurs   =    "course currency on month";
public static final String st_Primen=         "Use";
public static final String st_Ok=             "Ok";
public static final String st_Mode=           "Mode";
public static final String st_S1  = "From";
public static final String st_Po =            "To";

/**
 * Upper-case with a trailing space, so a date follows directly, e.g. "STATE ON 01.03.2020".
 */
public static final String st_Na=             "STATE ON ";

public static final String  st_LoadBRCDict=  "Load reference book BRC";
//---------------------- BUTTON NAMES FOR CHILD FORMS --------------

public static final String st_Corresp=         "Beneficiars";
public static final String st_Nazns=           "Payment Details";
public static final String st_Shabs=           "Patterns";
public static final String st_Banks=           "Banks";
public static final String st_ValCurses=      "Currency rates";
/**
 * Asks the user to load the list for a date and then choose a currency.
 */
public static final String st_NoValList =     "Get the currencies list for the date and choose the currency!";
public static final String st_FileCreateErr=  "Error create the file";
public static final String st_FileSaveErr="Error writing file";

/**
 * Three notices that an operation needs Online mode: key change, password change, and any
 * operation.
 */
public static final String st_change_key="Key change available only in Online mode.";
public static final String st_change_P_key="Password change available only in Online mode.";
public static final String st_operation="Operation available only in Online mode.";
public static final String st_OffLine="Off-line mode";
/**
 * st_Key1 and st_Key3 are the first and last parts of the key-media prompt. st_Key33 and st_Key44
 * are the two parts of the certificate selection prompt.
 */
public static final String st_Key1=  "Insert secret key media device";
public static final String st_Key2=  "";
public static final String st_Key3="and enter the password";
public static final String st_Key33=   "Select the user certificate";
public static final String st_Key44=   "from the list";

public static final String st_Nositel=        "Secret key media device";
public static final String st_FilesSK=        "Secret key files";
/**
 * st_SKPW labels the secret key file password, and st_TimeP labels the temporary password.
 */
public static final String st_SKPW=           "Password for secret key file";
public static final String st_TimeP =                 "Temporary password";
public static final String st_Cancel=            "Cancel";
public static final String st_Refresh=           "Refresh";
public static final String st_FilterSearch =     "Search/Filter";
/**
 * Ends with a space so the port number follows, e.g. "Port 443".
 */
public static final String st_port=              "Port ";
/**
 * Ends with "(%)" to show the rate is entered as a percentage.
 */
public static final String st_Recl=              "Calculation the tax on advertisment with rate(%)";
/**
 * Starts with three spaces and ends with a colon. st_DrukGrafB and st_DrukGrafB1 are print options
 * of the same kind.
 */
public static final String st_DrukGraf=      "   Print document in format:";
public static final String st_ConnCFG=        " Connection";
/**
 * Three server address labels, primary and two reserves, numbered in the text as well as the
 * names.
 */
public static final String st_BanksServ=     "Primary Bank server address";
public static final String st_BanksServ1=     "Bank Server Address(reserve 1)";
public static final String st_BanksServ2=    "Bank Server Address(reserve 2)";
public static final String st_GetRegData=    "get connection setting from Bank";
/**
 * A \n-prefixed suffix that adds a hint about a wrong port to a connection error.
 */
public static final String st_bad_port =     "\nPossible wrong port";
public static final String st_Yes=           "Yes";
public static final String st_No=            "No";
/**
 * st_PlatDoc1 keeps the payment form filled after saving; st_ValDoc is the same option for
 * additional forms.
 */
public static final String st_PlatDoc1=      "Remain form of document filled after its saving";
/**
 * stToDef asks a question and stToDef2 is the matching option label.
 */
public static final String stToDef=           "Set filled fields as default value?";
public static final String stToDef2=           "Set filled fields as default value for this form";
public static final String st_ValDoc=        "Remain additional form filled after its saving";
public static final String st_prod=       "Continue saving the document?";

/**
 * Padded on both sides for use as an inline heading.
 */
public static final String st_NDS=        " VAT ";
public static final String st_Procent=      "   Added tax(%)";
public static final String st_LocalDict=   " Local dictionaries ";
public static final String st_AvtoSave=      "Autosave details of beneficiars in local directory";
public static final String st_Forma=	"Form";

/**
 * st_Reestr and st_Reestr1 hold the same text "Registers" as separate constants.
 */
public static final String st_Reestr=     "Registers";
public static final String st_Reestr1=     "Registers";

public static final String st_protection = "Anti-fishing";
public static final String st_enter_docs = "Entering the documents";
/**
 * Padded on both sides; st_Imp_Exp1 and st_Imp_Exp_v are the longer titles for payments and
 * additional documents.
 */
public static final String st_Imp_Exp =    " Import/Export ";
public static final String st_Imp_Exp1  =  "Import/Export of payment documents";
public static final String st_Imp_Exp_v  = "Import/Export of additional docs";

/**
 * Padded on both sides, unlike st_Dict and stDict2, which hold similar words without that padding.
 */
public static final String st_Directory  =    " Directory ";
public static final String st_DirForExp   =   "Directory for export";
public static final String st_zadat =      "Set";
public static final String st_cb_KB_export = "Include java machine in export";
public static final String st_KB_export =   "Export of Client bank system";
public static final String st_DirForImp =     "Directory for import";
public static final String st_DirAutoAtt =    "Directory for auto-unattaching files";
public static final String st_DirSaveMess =    "Directory for saving messages";
public static final String st_DirAttFile =    "Directory for unattaching files";
public static final String st_DirForSendFil=  "Directory for files to send";
public static final String st_PathKey =       "Path for key files";
public static final String st_WorkDir=        "Working directory";
public static final String st_Load  =         "Load";
public static final String st_Logic       =   "Logic";
/**
 * Two checkbox labels that describe what happens when a new payment is created.
 */
public static final String st_cbReqAcc =      "Reserve the documents number in the bank during creating a new payment";
public static final String st_cbUpdWaitDocs = "Update the list of documents when creating a new payment";
public static final String st_General      =  "General";
public static final String st_NoPath       =   "Error code 524.\nNot all necessary \u0440ath is specified.";
public static final String st_Dict         =   "Directory";
public static final String st_for_all      =   "Yes to all";


/**
 * Starts with three spaces.
 */
public static final String st_BlueField="   Fields marked by blue colour is not mandatory to fill";

public static final String st_SelAcc1="Choice account";
public static final String st_SelMFO="Choice Bank Code";
public static final String st_SelName="Choice Names of the bank";
public static final String st_SelCodVal="Choice Code of currency";
public static final String st_SetValName="Choice Name of currency";
public static final String st_SelCodStran="Choice Code of the country";
/**
 * Ends with a space so a key name or number follows; st_new_key_no is the text used when there is
 * no certificate.
 */
public static final String st_new_key="new key ";
public static final String st_new_key_no="no certificate";
public static final String st_new_key1="Your key was renewed successfully";
public static final String st_ger_ok="The new key generated successfully!";
/**
 * st_ger_ok reports a generated key, st_ger_ok2 a failed certificate request with code 525, and
 * st_ger_ok3 a created request whose location follows its ": ".
 */
public static final String st_ger_ok2="There is an error during creating a request for certificate! (code 525)";
public static final String st_ger_ok3="Request for a certification was created and located on: ";
public static final String st_ger_ok4="Print?";
public static final String st_ger_ok5="Create a new request for a certification?";
/**
 * Field labels for the password form. "New password:" gets four trailing spaces to reach the 17
 * characters of "Confirm password:"; "Current password: " is 18 with its single trailing space.
 */
public static final String st_Passw ="Current password: ";
public static final String st_NewPW ="New password:    ";
public static final String st_ConfirmPW="Confirm password:";
public static final String st_Confirm="Confirm";
/**
 * Padded on both sides for use as an inline prompt.
 */
public static final String st_32Chars =" Push any buttons ";
/**
 * Paired labels for the bank server's time and the local computer's time.
 */
public static final String st_server_time="Bank server time";
public static final String st_your_time="Your computer time";
public static final String st_GetMailMess="Get mes.";
public static final String st_DelMailMess="Delete mes.";
/**
 * An option to delete attachments from disk after sending.
 */
public static final String st_DelFile="Delete attachments from disk after sent";
public static final String st_SendMail="Send";
public static final String st_AttachFile="Attach the file";
public static final String st_DelFile1="Delete the file";
public static final String st_DelAll="Delete all";
public static final String st_TimeCre="Creation time";
public static final String st_Tema="Subject";
/**
 * st_AttFiles, st_Files and st_TextMess are padded on both sides, like other frame headings in
 * this class.
 */
public static final String st_AttFiles=" Attached files ";
public static final String st_Files=" Files ";
public static final String st_TextMess=" Message body ";
/**
 * The two mail directions, bank to client and client to bank.
 */
public static final String st_FromBank="From Bank to Client";
public static final String st_FromCli="From Client to Bank";
public static final String st_ShabName="Pattern name";
/**
 * Ends with "pattern " and a space, so a name or hint can follow.
 */
public static final String st_NoName="Please specify the name for pattern ";
public static final String st_AddShab1="Adding the pattern";
public static final String st_NameOK="Such name already exists";
/**
 * Two lines. st_no_MFO covers an unknown code entered by the user.
 */
public static final String st_MFO_no="Bank Code do not load.\nPlease call to the bank.";
public static final String st_no_MFO="There was entered unknown Bank Code !";

public static final String st_UniNumber="Set unique name of export file";

public static final String st_showAutoimport="Show autoimport checkbox";

/**
 * Starts with a space; st_select_VF2 does not.
 */
public static final String st_select_VF1=" Add. form number";
public static final String st_select_VF2="Add. form name";
public static final String st_PlatDoc2="Payments";
/**
 * Padded on both sides and ending with "protocol ", so a protocol name follows.
 */
public static final String st_Conn=" Adjusting the connection for protocol ";
public static final String st_HTTPWork="Use HTTP protocol";
public static final String st_HTTPWorkProxy="Use proxy-server";
/**
 * HTTP failure texts with codes 527 to 532. st_HTTP6 holds only "Error code 531" with no
 * description.
 */
public static final String st_HTTP0="Error";
public static final String st_HTTP1="Error connection ";
/**
 * Two lines and ends with "request " so further detail can follow.
 */
public static final String st_HTTP2="Error code 527.\nError sending the request ";
public static final String st_HTTP3="Error reading answer from Bank server (code 528).";
public static final String st_HTTP4="Answer is not received (code 529).";
public static final String st_HTTP5="Error in structure of the answer (code 530).";
public static final String st_HTTP6="Error code 531";
public static final String st_HTTP8="Error structure of the answer(D) (code 532)";
/**
 * Suffixes starting with ".\n": unknown address, server unavailable and no internet. Any of them
 * can end a connection error line and add a hint on the next line.
 */
public static final String st_add_http_mes3=".\nUnknown network adress is present";
public static final String st_add_http_mes2=".\nBank server unavailable. Try it later or contact the service of those. support";
public static final String st_add_http_mes7=".\nProbably you not connected to internet!";
/**
 * Ends with two spaces so the number of minutes follows with a gap; stAutoImportTime has the same
 * shape.
 */
public static final String stAutoExportTime = "Autoexport perion (min.)  ";
/**
 * Another ".\n" suffix, this one saying the bank server may be busy.
 */
public static final String stBankServerNotWork=".\nProbably Bank server is occuped";
/**
 * st_add_http_mes and st_add_http_mes8 are ".\n" suffixes that suggest retrying after a wait. The
 * two-minute figure is text only.
 */
public static final String st_add_http_mes =".\nTry to register again after 2 minutes.";
public static final String st_add_http_mes8=".\nTry to repeat operation after 2 minutes.";
/**
 * Labels for the account rights summary, several padded or ending in ": " for values that follow.
 */
public static final String st_AccR1   =    "Rights on account:";
public static final String st_AccR2   =    "Mail: ";
public static final String st_AccR3   =    "Currency rate: ";
public static final String st_AccR6   =   "no permissions";
/**
 * Code 533 in parentheses.
 */
public static final String st_AccR66   =  "You havent permissions to change the documents!(code 533)";
public static final String st_AccR7   =   " Documents: ";
public static final String st_AccR8   =    " Statements";
public static final String st_AccR9   =     "creation";
public static final String st_AccR10  =     "Change";
public static final String st_AccR11  =     "add.documents";

public static final String st_SaveIni =     "Writing the file";
/**
 * Statement text pieces. st_bill1 ends with "for " before an account, st_bill2 starts with ",
 * received " before a time, and st_bill3 ends with "Page " before a page number.
 */
public static final String st_bill1 =        "Statement for ";
public static final String st_bill11 =        "Extract the date/period";
public static final String st_bill12 =        "Extract the date";
public static final String st_bill2  =        ", received ";
public static final String st_bill3  =        "Page ";
/**
 * Two notices about an old Java runtime; the second recommends reinstalling it.
 */
public static final String st_java_message="The system has an older version of Java machine";
public static final String st_java_message2="It is recommended to delete current JRE and install new JRE!";
/**
 * The identifier contains a non-Latin letter, so references must repeat those exact characters.
 */
public static final String stGetКWorkFiles    =  "Loading of service files ...";
/**
 * Starts with three spaces; st_DrukGrafB1 and st_DrukGrafB2 are short pieces with a leading space.
 */
public static final String st_DrukGrafB  =   "   Print using font(Clb only)";
public static final String st_DrukGrafB1 =   " By font";
public static final String st_DrukGrafB2 =   " in";

public static final String st_SelFirm = "Choice of the bank/company";
public static final String st_fSelFirm = "Search of the company/bank";

public static final String st_firms   =     "Companies";
public static final String st_tree   =      "Tree view for accounts";
/**
 * States an eight-symbol length as text only.
 */
public static final String st_RField =      "Field must contain 8 symbols";
public static final String st_RInpID  =      "Entering the identifier";
/**
 * Starts with <html> and uses <br> tags for its line breaks instead of \n.
 */
public static final String st_RInpOk  =      "<html>The Identifier saved successfully.<br><br>Please re-register to system again<br><br>";
/**
 * Starts with five spaces and ends with "key " so a key name follows.
 */
public static final String st_withKey  =      "     with key ";
/**
 * Two lines asking for a restart after installation.
 */
public static final String st_RInpOk1  =     "Install completed successfully.\nPlease restart the program to correct work !";
public static final String st_RInpQ  =      "Enter identifier and press 'OK'";
public static final String st_RRegNum=       "The Registration number :";
public static final String st_RIDCli=         "Identifier of the user:";
/**
 * Ends with "for " so a number follows. With st_TimeServer2, st_TimeServer + 90 + st_TimeServer2
 * gives "System time differs from bank time for 90 sec. !"; st_TimeServer1 gives a minutes unit
 * instead.
 */
public static final String st_TimeServer=     "System time differs from bank time for ";
public static final String st_TimeServer2   = " sec. !";
public static final String st_TimeServer1  =  " min.";
/**
 * Ends with "directory " before a path. stStartAutoImpFile2 starts with \n and ends with "every ",
 * so stStartAutoImpFile + "C:\in" + stStartAutoImpFile2 + "5" reads "Autoimport started! From
 * directory C:\in", then "works automatically every 5".
 */
public static final String stStartAutoImpFile = "Autoimport started! From directory ";
public static final String stStartAutoImpFile2 = "\nworks automatically every ";
public static final String st_SelIniFile=   "The working directory not found.";
public static final String st_PathIni   =   "Path to file clisun.ini";
/**
 * Ends with \n so a reason or file name can follow on the next line.
 */
public static final String stDonotDeteteImpFile = "Cannot delete the file.\n";
public static final String stStopAutoImpFile="Autoimport stoped!";

/**
 * The two choices offered when the working directory is missing.
 */
public static final String stFileIniS1    = "Set the path to working directory";
public static final String stFileIniS2    = "Create a new configuration";


/**
 * stTimeDoc00, stTimeDoc0, stTimeDoc1 and stTimeDoc3 end with spaces so a time value follows.
 */
public static final String stTimeDoc00    = "Making the document  ";
public static final String stTimeDoc22    = "Taking by client bank";
public static final String stTimeDoc11    = "Last operation from Client side";
public static final String stTimeDoc0    = "Time of the document ";
public static final String stTimeDoc1    = "Time of last operation from Client side ";
public static final String stTimeDoc3    = "Time of last operation from Bank side ";

/**
 * Starts with three spaces and ends with ": " so the forecast amount follows; stRealOst2 is used
 * instead when no forecast is computed.
 */
public static final String stRealOst     = "   FORECAST: ";
public static final String stRealOst2    = "   Unlimited overdraft, prognosis not caclulating";

/**
 * st_AutoODB3 is two lines and ends with "Reason - " so the reason text follows directly.
 */
public static final String st_AutoODB1   = "In transaction";
public static final String st_AutoODB3   = "Document NOT sent.\nReason - ";
public static final String st_load_defaults = "Load default settings?";
public static final String st_SelConnFil  = "Choice Bank for connection";
public static final String st_ErrConnFilH="Load Configuration";
/**
 * Code 534 in parentheses; st_ErrConnFilH is the matching dialog title.
 */
public static final String st_ErrConnFilM="Configuration for connection not loaded (code 534).";
public static final String st_ProxyAuth  = "Authorization data";
/**
 * Login and password labels, each ending in a space.
 */
public static final String st_ProxyAuthL = "Login ";
public static final String st_ProxyAuthP = "Passw. ";
/**
 * Two lines: not enough memory, then a restart request.
 */
public static final String st_No_mem     = "No enough memory.\nRestart the program.";

public static final String st_ExportDoc  =   "Export of documents completed successfully.";

/**
 * st_UtvSign is the confirmation signature label; st_UtvSign1 asks whether to add it.
 */
public static final String st_UtvSign    =   "Confirmation signature";
public static final String st_RemoveChk  =   "Clear marks";
public static final String st_PathToKey  =   "User disk";

/**
 * st_nohosts and st_nohosts1 both start with \n, so they can be appended one after the other as
 * two more lines.
 */
public static final String st_nohosts    =   "\nThere is incorrect or missing config file on the Bank server.";
public static final String st_nohosts1   =   "\nTo get config file you must start the program from Bank web site.";
public static final String st_kratko     =   "Short";
/**
 * st_kratko and st_podrobno are the short/detailed toggle texts; st_close_podr_i is the hide
 * action.
 */
public static final String st_close_podr_i  =   "Hide detals of document";
public static final String st_KeyButton  =   "Key manag.";

public static final String st_podrobno   =   "Detailed";
/**
 * Starts with a space so it follows a document number, e.g. "15 do not signed by all necessary
 * signatures !".
 */
public static final String st_report_sign_error=  " do not signed by all necessary signatures !";
public static final String st_DlgQuestion=   "Are you sure that this option is supported by Bank?";
/**
 * Ends with an opening single quote. A caption appended after it needs its own closing quote to
 * read "Show button 'Get statement'".
 */
public static final String st_ReqBill   =    "Show button '";
/**
 * Three lines describing the VAT calculation and ending with "Continue?".
 */
public static final String st_newNDS    =    "Attention! VAT amount will be calculated VAT from entered amount.\nCalculated VAT will be added to amount, and shown in payment details.\nContinue?";
/**
 * st_CountDays has no trailing space, while st_CountDays2 begins with one. A number placed between
 * them needs a space before it to read "Show statements for last 5 banking day(s)".
 */
public static final String st_CountDays =    "Show statements for last";
public static final String st_CountDays2 =   " banking day(s)";
/**
 * An option label for showing the logon progress window.
 */
public static final String st_ViewRegWindow ="Show progress of logon";
/**
 * Starts with a space.
 */
public static final String st_doc_no_cb     =" The document is not created by client-bank.";
/**
 * Loading progress lines ending with "...": statements and payments, statements, not accepted,
 * accepted and deleted documents.
 */
public static final String stLoadVipiski    = "Statements and payments loading ...";
/**
 * Padded with a space on each side and quotes the caption 'Get statement', which matches
 * st_GetLice.
 */
public static final String stLoadVipiskiOk  =  " No statements, push 'Get statement' ";
public static final String stAutoImportTime   =    "Autoimport period (min.)  ";
public static final String stLoadVipiski3   =    "Statements loading ...";
public static final String stLoad3   =    "Loading not accepted documents ...";
public static final String stLoad4   =    "Loading accepted documents ...";
public static final String stLoad5  =    "Loading deleted documents ...";

/**
 * stCloseAplet is the exit title; stCloseAplet1 is the status line shown while shutting down.
 */
public static final String stCloseAplet  =    "Exit program";
public static final String stCloseAplet1 =    "Shutdown in progress";
public static final String st_cyclic = "iterative";
public static final String st_SearchNO  =    "There is no found";
public static final String st_razblock = "Unblock";

/**
 * Register title, then the lock captions stInterlock, stInterlock2 and stInterlock3.
 */
public static final String stReestr = "Register of payments";
public static final String stInterlock = "Lock";
public static final String stInterlock2 = "Temporary session lock";
public static final String stInterlock3 = "Session is locked";
/**
 * Starts with three spaces.
 */
public static final String st_lbNazn = "   Font size for field 'Payment details'";
public static final String st_WrongPassword  = "Incorrect Password!!!";
/**
 * Two password prompts, one for blocking and one for unblocking.
 */
public static final String st_EnterPassword = "Enter password for blocking";
public static final String st_EnterPassword2 = "Enter password for unblocking";
public static final String st_btExport_pAll = "Export from acc.";
public static final String st_btExport_pAll1 = "Start of export to all acc.";
/**
 * Ends with ": " so the payment number or status follows.
 */
public static final String st_SavePlat = "Payment saving: ";
public static final String st_ZaprNaReestr = "Inquiry for a registry";
public static final String st_monitoring = "Monitoring";
public static final String st_otpravka = "Send";
public static final String st_b1 = "Do not locate";
/**
 * Labels for choosing which timestamp a register uses: received by bank, in transaction, sending
 * date, and st_del_for_time for deleted.
 */
public static final String st_del_plat = "Deleted payments";
public static final String st_prinat_bankom = "For time 'Received by bank'";
public static final String st_peredan_vodb = "For time 'In transction'";
public static final String st_data_provodki =  "For time 'Sending date'";
public static final String st_vedomost =   "List";
/**
 * A single line that tells the user to look for the register in Mail.
 */
public static final String st_zapr_na_reest =  "Inquiry for a Register of payments sent succesfully!!! Plese wait for them in Mail.";
public static final String st_pered_v_odb =  "Sent in ABS";
public static final String st_get_lices_ok =   "Inquiry comleted!!!";
public static final String st_change_str =   "Choice the string for a changing!!!";
public static final String st_change_del =   "Choice the string for a deleting!!!";
public static final String st_del_for_time =   "Form time 'Deleted'";
/**
 * Two lines, the second the question "Resign?".
 */
public static final String st_already_podp =   "The document is already signed by this signature!\nResign?";
public static final String st_onlyclientbank = "Only by Client-Bank";
/**
 * Ends with a space so a document number follows.
 */
public static final String st_already_podp1 =   "Document ";
public static final String st_izm_nazn_plat = "Changing payment details";
public static final String st_add_nazn_plat = "Adding payment details";
public static final String st_izm_korr_plat = "The beneficiar \u0441hanging";
public static final String st_add_korr_plat = "Addition new beneficiar";
public static final String st_no_all_field_is  ="Not all mandatory fields filled !";
public static final String st_izm_shablon_plat  ="Making changes in patterns";
/**
 * Starts with a space; st_sended, st_sendedKB and st_prinatue are full labels with "(debit)" or
 * "(credit)".
 */
public static final String st_sending   =           " sent";
public static final String st_sended="Sent (debit)";

public static final String st_sendedKB="Sent by cl.bank (debit)";
/**
 * Padded on both sides.
 */
public static final String st_vidu_reestrov    =   " Forms of registers";
public static final String st_form_reestr    =   "Create";
public static final String st_form_reestr1    =   "Type of register";
public static final String st_print_reestr    =   "Print register";
public static final String st_save_reestr    =   "Save the register in a file";
public static final String st_tek    =   "Current";

public static final String st_prinatue  =   "Accepted (credit)";
public static final String st_vse    =   "All";
public static final String st_use_contr    =   "Use a directory of contractor";
public static final String st_use_spr_nazn    =   "Use a directory of payment details";
public static final String st_use_MFO    =   "Use a directory of Bank Code";
/**
 * Starts with a space and quotes the button 'Create', whose caption is st_form_reestr ("Create").
 */
public static final String st_no_reestr_exist    =   " No current register, choose the period and push the button 'Create'.";
public static final String st_zanosit_v_reest    =   "To register";
public static final String st_wrong_input_data    =   "Wrong data !!!";
public static final String st_prodol    =   "Continue?";

/**
 * An option label limiting registers to Client-Bank payments.
 */
public static final String st_pomewatonly     = "Put payments into register only for a Client-Bank";
/**
 * Sort choices for a register: date, sum, bank code and client or correspondent account, each in
 * brief and full forms.
 */
public static final String st_by_date     = "By date";
public static final String st_by_sum     = "By sum";
public static final String st_by_MFO     = "By Bank Code correspondent";
public static final String st_by_Acc_Cli_Kr     = "By account of client(brief)";
public static final String st_by_Acc_Cli_Polno     = "By account of client(full)";
public static final String st_by_Acc_Cor_Kr     = "By account cor-nt(brief)";
public static final String st_by_Acc_Cor_Polno     = "By account cor-nt(full)";
public static final String st_by_wide     = "Wide fit form of register";
/**
 * st_po, st_mis and st_rik are each padded to six characters ("to" plus four spaces, "month " and
 * "year" plus two spaces), while st_iz ("from ") is five.
 */
public static final String st_iz     = "from ";
public static final String st_po     = "to    ";
public static final String st_mis     = "month ";
public static final String st_rik     = "year  ";

/**
 * Reports that key generation was stopped by the client.
 */
public static final String st_ger     = "Keys generation aborted by client !";
public static final String st_draw_list     = "Fall out list of enterprise";
public static final String st_otdel_files     = "Detach files";
public static final String st_otdel_files1     = "Detach files from message";
public static final String st_search_in_mes     = "Searching for a phrase in the letter";
public static final String st_table_acc	     = "Accounts table";
public static final String st_no_letters	     = "Not nor one letter is chose!";
/**
 * Two lines; the second quotes the caption 'Refresh list', which matches st_GetList.
 */
public static final String st_no_letters1	     = "The mail table is empty.\nPush button 'Refresh list' for getting a mail list";
/**
 * st_no_letter_body is the main line and st_no_letter_body1 a \n-prefixed suffix pointing at 'Get
 * message'.
 */
public static final String st_no_letter_body    =  "There is no text on this letter !!!";
public static final String st_no_letter_body1   =  "\nPush 'Get message'.";
/**
 * Three texts about the external UtPrn32.exe printing program: an option, a failure with code 535,
 * and a missing-program notice over two lines.
 */
public static final String st_dryk_vup_utprn32	   = "Use program UtPrn32.exe for a printing";
public static final String st_error_utprn32	     = "There is an error during printing by UtPrn32.exe program! (code 535)";
public static final String st_no_utprn32	     = "The UtPrn32.exe program not found.\nBe sure, that it placed in the working directory";
/**
 * Two lines, the second the question of loading the last available statement.
 */
public static final String st_bil_mes1	     = "Threre is no writing out on the date on this bill!\nLoad the last available writeng out?";
public static final String st_no_attach_files	     =   "No attached files!";
public static final String st_bill_font	     =   "Font for a view of writing out window  ";
public static final String st_enter_phrase	     =   "Enter the phrase for a search!";
public static final String st_list	     =   "Drop-out list of pattern changing";
public static final String st_field6	     =   "Drop-out list choosing of entering code";
/**
 * Two lines: the error, then "(Code 536)" on its own line.
 */
public static final String st_error_val_form	   =  "There are errors during loading additional forms!\n(Code 536)";
public static final String st_ld_spr_nazn_from_b	   =  "Update of the payments reference book load from bank";
public static final String st_ld_spr_bank_from_b	   =  "Purpose of Bank Code reference book load from bank";
/**
 * A search-next caption; st_enter_phrase and st_wrong_search are the prompts around a search.
 */
public static final String st_find_next =  "Find next";
/**
 * Tooltips for the reference books: save, load from bank, and delete, add and edit for
 * correspondents, payment details and patterns.
 */
public static final String st_save_loc_sprav	   =  "Reference book saving in a file on the disk";
public static final String st_load_sprav_from_b	   =  "Update correspondents directory from bank";
public static final String st_del_in_korr_sprav	   =  "Delete from correspondents reference book";
public static final String st_del_in_nazn_sprav	   =  "Delete from purpose of the payments reference book";
public static final String st_del_in_shab_sprav	   =  "Delete from pattern reference book";
public static final String st_add_in_korr_sprav	   =  "Append in correspondents reference book";
public static final String st_add_in_nazn_sprav	   =  "Append in purpose of the payments reference book";
public static final String st_add_in_shab_sprav	   =  "Append in patterns reference book";
public static final String st_save_cod	   =  "Save the currency list on disk in text file format";
public static final String st_cod_print	   =  "Currency list printing";
public static final String st_edit_in_korr_sprav	   =  "Edit record in correspondents reference book";
public static final String st_edit_in_nazn_sprav	   =  "Edit record in purpose of the payments reference book";
public static final String st_edit_in_shab_sprav	   =  "Edit record in patterns reference book";
/**
 * Short captions; st_select starts with a space.
 */
public static final String st_set_filtr	   =  "Use filter";
public static final String st_select	   =  " Select";
public static final String st_set_key_dir	   =  "Key choice";
/**
 * Two tooltips for editing and saving the key custodian's information.
 */
public static final String st_edit_button	   =  "Edit information about secret key custodian";
public static final String st_Save_button	   =  "Save information about secret key custodian";
/**
 * Mail tooltips: delete, mark deleted in the bank, refresh, get, print, save, send and attachment
 * handling.
 */
public static final String st_del_letter	   =  "Deleting the letters";
public static final String st_del_in_bank	   =  "Deleted in the bank";
public static final String st_refr_letter	   =  "Refresh letters list";
public static final String st_get_letter	   =  "Get choose letter";
public static final String st_print_message	   =  "Print choosed message";
public static final String st_save_message	   =  "Save choosed message in text file";
public static final String st_send_message	   =  "Send message";
public static final String st_send_message1	   =  "Send new message in a bank";
public static final String st_del_message	   =  "Delete choosed attached file";
public static final String st_del_messages	   =  "Delete all attached files";
public static final String st_add_file_to_mes	   =  "Add file to message";
/**
 * Captions for confirming and cancelling registration.
 */
public static final String st_ok_reg	   =  "Registering";
public static final String st_cancel_reg	   =  "Registration cancel";
/**
 * Tooltips for saving statements, registers and documents as text files.
 */
public static final String st_save_vip_in_f	   =  "Saving statement in text file";
public static final String st_save_reg_in_f	   =  "Saving a register in text file";
public static final String st_mes_print_bill	   =  "Print writing out";
public static final String st_save_doc_in_f =  "Saving the documents in text file";
public static final String st_mes_refr_bill	   =  "Refresh writing out list";
public static final String st_mes_save_bill	   =  "Save writing out in text file";
public static final String st_mes_find_bill	   =  "Find phrase in writing out";
public static final String st_find_in_reg	   =  "Find phrase in register";
public static final String st_clean_filtr	   =  "Clean filters fields, refresh list";
public static final String st_refresh_cod	   =  "Get list of currency from bank";
/**
 * Tooltips for the payment toolbar. st_plat3 to st_plat6 name the first to fourth signatures,
 * matching st_No1 to st_No4.
 */
public static final String st_plat1	   =  "Refresh list of documents";
public static final String st_plat2	   =  "Creating a new document";
public static final String st_plat3	   =  "First signature";
public static final String st_plat4	   =  "Second signature";
public static final String st_plat5	   =  "Third signature";
public static final String st_plat6	   =  "Fourth signature";
public static final String st_plat7	   =  "Send to ABS";
public static final String st_plat8	   =  "Edit choosed document";
public static final String st_plat10	   =  "Import not called on document";
public static final String st_plat16	   =  "Export not called on document";
public static final String st_plat17	   =  "Export deleted documents";
public static final String st_plat18	   =  "Viewing/Editing the choosed documents";
public static final String st_plat11	   =  "Print/Save choosed document(s)";
public static final String st_plat12	   =  "Save selected document(s)";
public static final String st_plat13	   =  "View selected document(s)";
/**
 * st_plat14, st_plat16 and st_plat10 cover export and import for called-on and not-called-on
 * documents; st_plat15 covers XML export.
 */
public static final String st_plat14	   =  "Export called on document";
public static final String st_plat15	   =  "Export of payments in XML";

/**
 * st_del_add_mes speaks of one document and st_del_add_mes1 of several; they differ only in
 * "document" versus "documents".
 */
public static final String st_del_add_mes	   =  "Call in technical support service for edit/delete this document !";
public static final String st_del_add_mes1	   =  "Call in technical support service for edit/delete this documents !";
public static final String st_p_for_change	   =  "Change the password. Enter current password";
public static final String st_settings	   =  "Load binding settings from bank";
/**
 * Two lines after code 537, ending with "browser " and a space.
 */
public static final String st_error_forming_brz	   =  "Error code 537.\nError during generating data in a browser ";
/**
 * Code 538 in parentheses.
 */
public static final String st_error_create_val	   =  "Error during viewing additional forms! (code 538)";
public static final String st_zajavl	   =  "Application";
public static final String st_zaj_na_reestr	   =  "Application for a register";
/**
 * Two lines, the second asking to repeat registration.
 */
public static final String st_error_time_pass	   =  "You entered wrong temporary password !\nRepeat registration with correct data !";
/**
 * Three lines: the block notice with code 539, the temporary-password request, and "Proceed?".
 */
public static final String st_comp_block	   =  "The access from this computer is not permit (code 539)!\nEnter temporary password and continue registration.\nProceed?";
public static final String st_save_imp_docs	   =  "Saving imp. files";
/**
 * Quotes the status 'Loaded from outside', which matches the lower-case st_loaded.
 */
public static final String st_save_imp_docs_inf	   =  "Saving denoted documents with 'Loaded from outside' status in not called on documents table";
public static final String st_TimePassword	 ="Entering temporary password";
public static final String st_zpTimePassword	 ="Query to getting temporary password";
public static final String st_already_saved	 ="This document(s) already saved!";
public static final String st_no_shablon	 ="You have no patterns!";
public static final String st_no_shablon_i	 ="Patterns file for import do not find!";
public static final String st_NoPassword = "Please enter the password!";
/**
 * st_vnimanie ends with \n so the message body starts on the next line; st_vnimanie1 has no
 * newline.
 */
public static final String st_vnimanie = "Attention!\n";
public static final String st_vnimanie1 = "Attention!";
public static final String st_Imp_shab_warning="Patterns with equals names where missed!";
public static final String st_export_shablon	 ="Patterns export";
public static final String st_import_shablon	 ="Patterns import";
/**
 * Two lines. The two-month age is text only; this class does not compute it.
 */
public static final String st_old_mail	 ="You have a letters, that were created more then 2 month ago!\nDelete this letters please!";
/**
 * A question asked after a file is formed.
 */
public static final String st_open_in_Excel	 ="View formed file?";
/**
 * Ends with "file " so a file name follows.
 */
public static final String st_dont_del_doc	 ="Do not possible to delete the file ";
public static final String st_zaj_na_ud_ok	 ="'Application on delete' is sending ok.";
public static final String st_AccToNull	 ="Reset the counter of documents number";
public static final String st_view_dop_sprav	 ="Viewing additional reference book";
public static final String st_no_Data	 ="No data present!";
public static final String st_zajavl_pro	 ="about response electronic payment document";
/**
 * Three lines explaining when a recall is processed.
 */
public static final String st_zajavl_pro2	 ="Recall the following document was sent to the address by\nComplex 'Client-Bank', only in case document is not\nprocessed by the Bank at the time of receipt of the application for revocation of the document:";
/**
 * A document reference followed by a question. st_del_doc_prov1 + "12" + st_del_doc_prov reads
 * "Document # 12 already sent to the Bank!", then two more lines. The \" escapes put quotes around
 * the application name.
 */
public static final String st_del_doc_prov2	 ="Ordinal number ";
public static final String st_del_doc_prov1	 ="Document # ";
public static final String st_del_doc_prov	 =" already sent to the Bank!\nTo delete them you need to create \"Application for removing the document\"!\nTo form \"Application for removing the document\"?";
/**
 * Ends with a space so a period or list follows.
 */
public static final String st_docs_for_register	 ="The documents for Register of payments ";
public static final String st_op_ok	 ="The operation is complete.";
public static final String st_op_NoOk	 ="The operation is complete with errors!";
public static final String st_reset_NDOC	 ="The documents number counter reset!";
/**
 * The quantity follows this text; it has no trailing space.
 */
public static final String st_v_kol	 ="The documents in a quantity";
public static final String st_wt	 ="statePfxEnter";
public static final String st_form_prov_del_z	 ="Create 'Application on delete' for the document(s)";
public static final String st_pereger	 ="You must re-create your key to getting a certificate!";
/**
 * Lower-case start and a space before the exclamation mark, so it continues an item name.
 */
public static final String st_save_ok	 ="successfully saved !";

public static final String stCodeVal = "Code of currency";
/**
 * Two lines, the second "Download now?".
 */
public static final String st_LoadHelpFile = "You can download the help file from site.\nDownload now?";
/**
 * Ends with "file " so a file name follows; st_CopyFile ends with "directory " for a path.
 */
public static final String st_NoHelpFile = "There is no file ";
public static final String st_CopyFile = "Copy this file to directory ";
public static final String stNazvVal = "Currency name";
public static final String stof_kurs_Val = "Official rate";
/**
 * The currency code in the text is part of the message itself, not a value referenced elsewhere in
 * this class.
 */
public static final String st_change_val_acc = "Please choice acount with the currency 980!";
public static final String st_del_pravex_mess1 = "For deletion them please call to Bank.";

/**
 * Ends with "file " so a name follows; stErrorDuringDelFile1 is a separate second sentence.
 */
public static final String stErrorDuringDelFile = "Error deleting the file ";
public static final String stErrorDuringDelFile1 = "Please save the file with another name!";
public static final String string_number = "Number of line";
/**
 * Two lines, the second asking to choose another user.
 */
public static final String st_no_reg1 = "You are already working with this user!\nPlease select another.";
public static final String st_no_find = "There are no matches to the end of list";
/**
 * Starts with a space.
 */
public static final String st_about1    =   " Clients suite";

public static final String st_about2    =   "Information protection system- 'VEGA'";
public static final String st_about3    =   "peer review";
public static final String st_about4    =   "#05/02/02-1686 DSTZISBU SBU from 17.04.2015";
public static final String st_about5    =   "2003-2019 'Example Soft'";

public static final String st_about6    =   "Developers:";
public static final String st_about7    =   "Ivanenko Petro, Kovalenko Andrii, Shevchuk Taras";
public static final String st_about8    =   "Ivanenko Petro";
public static final String st_about10   =   "Personal gratitude to:";
public static final String st_about11   =   "Melnyk O.P.";
/**
 * A single short line with a space before the exclamation mark.
 */
public static final String st_no_letters2	     = "There is no letters !";

public static final String st_kontacts	     = "Contacts";
public static final String save_letter_in_file	     =  "Saving Letter to file";
/**
 * A caption; st_dop_info is a tooltip for viewing a document's details.
 */
public static final String st_firmsan    =   "Select bank/company";
public static final String st_dop_info    =   "View detals for document";
/**
 * Holds ") " so a number placed before it reads as a list item, e.g. "1) ".
 */
public static final String st_a    =   ") ";
/**
 * Quotes the menu path 'Settings'->'General', whose first two steps match stCFG ("Settings") and
 * st_General ("General"). Keep these in step.
 */
public static final String st_docs_for_reg_error    =   "There is no documents choice for Register!\nPlease choice them in 'Settings'->'General'->'Documents for form a register'";
/**
 * A single line telling the user how to get documents deleted.
 */
public static final String st_del_pravex_mess    =   "To delete them, plese make a request to your operationist.";
public static final String st_dejstv    =   "What do you want to do?";
/**
 * Delete-sign pieces. st_DelSign2 + 2 + st_DelSign3 + 15 reads "Delete sign #2 in the document
 * #15", and st_DelSign4 ends with "#" before the numbers.
 */
public static final String st_DelSign    =   "Delete sign";
public static final String st_DelSign2   =   "Delete sign #";
public static final String st_DelSign3   =   " in the document #";
public static final String st_DelSign4   =   "There are no documents signed by signs #";

/**
 * A tooltip for clearing signatures on the selected documents.
 */
public static final String st_DelSign1    =   "Clear signature for selected document(s)";
/**
 * Register titles for not accepted, accepted and deleted documents, then type, save and print
 * captions.
 */
public static final String st_ReestrW    =   "Register of not accepted documents";
public static final String st_ReestrP    =   "Register of accepted documents";
public static final String st_ReestrD    =   "Register of deleted documents";
public static final String st_ReestrType    =   "Type of the Register of payments";
public static final String st_ReestrSave    =   "Saving the selected register to file";
public static final String st_ReestrPrint    =   "Printing the selected register";

/**
 * Padded on both sides.
 */
public static final String st_ClientsSigns    =   " User signs for print ";
public static final String st_Polz_Reg    =   "User reg.";
public static final String st_Edit_Sign    =   "Edit";

/**
 * Sort-order captions, descending and ascending, then the sort keys.
 */
public static final String st_po_ybuvanijy    =   "Descending";
public static final String st_po_vozrastanijy    =   "Ascending";
public static final String st_Po_nomery    =   "By number";
public static final String st_po_Acc_Cor    =   "By correspondent account";
public static final String st_po_Naim_Cor    =   "By correspondent name";
public static final String st_po_Summe    =   "By amount";
public static final String st_po_Date    =   "By date";
public static final String st_po_nazn_plat    =   "By payment details";

/**
 * Upper-case with a trailing space so the account follows directly.
 */
public static final String stDocsInAcc    =   "PAYMENT DOCUMENTS ON THE BILL ";
public static final String st_MFO_COR  =   "Bank Code cor.";
public static final String st_po_Date_val  =   "By value date";
public static final String st_sort_po  =   "Sort of";
/**
 * Ends with ": " so a name follows.
 */
public static final String st_naimen  =   "Name: ";
public static final String st_addNewSign  =   "Add new sign for print";
public static final String st_addEditSign  =   "Edit sign for print";
public static final String st_addDelSign  =   "Delete selected sign";
/**
 * Padded summary labels. " On debit : " and " On credit: " are both 12 characters, so their colons
 * line up when stacked.
 */
public static final String st_countPays =   " Count of payments: ";
public static final String st_byDebet =   " On debit : ";
public static final String st_byKredit =   " On credit: ";
/**
 * st_ot holds "from " with a trailing space, like st_iz.
 */
public static final String st_ot =   "from ";
/**
 * Prompts and confirmations for editing or deleting print signs; st_no_signDel1 is two lines
 * ending "Delete ?".
 */
public static final String st_no_sign =   "Select sign for edit!";
public static final String st_noNewSign =   "The new sign is not entered!";
public static final String st_no_signDel  =   "Select sign for delete!";
public static final String st_no_signDel1  =   "The record about sign will be deleted.\nDelete ?";
/**
 * Lower-case with a trailing space, so a date or time follows.
 */
public static final String st_Formed  =   "formed ";
public static final String stAutoExport  =   "AutoExport";
/**
 * Ends with "at " so a time follows.
 */
public static final String stAutoExport2  =   "AutoExport at ";
public static final String st_view_Errors  =   "There are was an errors on operation";
/**
 * stDonotImpFile and stDonotExpFile end with \n so a reason or file name can follow.
 */
public static final String stDonotImpFile = "Error writing to import base!\n";
public static final String stDonotExpFile	 = "Error writing to export base!\n";
public static final String stStopAutoExpFile="Autoexport stoped!";
/**
 * Ends with "directory " before a path. stStartAutoExpFile2 starts with \n and ends with "every "
 * before an interval, like the autoimport pair.
 */
public static final String stStartAutoExpFile   = "Autoexport is running! In directory ";
public static final String stStartAutoExpFile2  = "\nwill be copy export files of pays every ";
/**
 * Ends with "#" so a sign number follows. stNoDocsWithLoadedSign1 ends with \n and
 * stNoDocsWithLoadedSign2 follows it as a second line.
 */
public static final String st_noDocsWithLoadedSign = "There is no selected document that was signed by sign #";
public static final String st_noDocsWithLoadedSign1 = "The zero sign was loaded.\n";
public static final String st_noDocsWithLoadedSign2 =  "Removal sign operation is not possible.";
public static final String st_noDocsWithLoadedSign3 =  "Error deleting signatures";
/**
 * Field names quoted for filling errors, each ending with a period. st_pole10, st_pole11 and
 * st_pole4_ start with \n, so st_pole1 + st_pole11 gives "Field 'Account'." and "The length of the
 * field is less then 12." on two lines.
 */
public static final String st_pole = "Field 'PAYORDER №'.";
public static final String st_pole1 = "Field 'Account'.";
public static final String st_pole2 = "Field 'Bank Code'.";
public static final String st_pole3 = "Field 'TAX/ID Number'.";
public static final String st_pole4 = "Field 'Bank'.";
public static final String st_pole5 = "Field 'Company'.";
public static final String st_pole6 = "Field 'Payment details'.";
/**
 * Names the field with its currency unit in parentheses.
 */
public static final String st_pole7 = "Field 'Payments amount (.UAH)'.";
public static final String st_pole8 = "Error filling document.";
public static final String st_pole9 = "There is zero amount was entered.";
public static final String st_pole10 = "\nThe length of the field is less then 3.";
public static final String st_pole11 = "\nThe length of the field is less then 12.";
/**
 * Ends with "required " so the allowed length follows.
 */
public static final String st_pole12 = "The length of the field is more than required ";
/**
 * Autosend texts. st_autoSendMail1 ends with "directory " and st_autoSendMail3 starts with \n and
 * ends with "every ", the same shape as the autoimport and autoexport pairs.
 */
public static final String st_autoSendMail="Autosend files every";
public static final String st_autoSendMail1="Autosend files by mail was started. From the directory ";
public static final String st_autoSendMail3="\nwill be send all files every ";
public static final String st_autoSendMail2  = "Auto send files by mail stoped!";
/**
 * Opens a parenthesis before the account. st_acc2, st_odbsend and st_acc3 each start with ")", so
 * st_acc1 + "2600..." + st_odbsend closes it to read "This acount (2600...) send in ABS is
 * disabled !".
 */
public static final String st_acc1="This acount (";
public static final String st_acc2=") is disable for create  along the lines correspondent of ANOTHER bank !";
public static final String st_odbsend = ") send in ABS is disabled !";
/**
 * A single line asking to check the keyboard layout and register again.
 */
public static final String st_attention  = "Attention! please check a keyboard layout and register again!";
public static final String st_seeDoc  = "Payment details";

public static final String st_naim  = "Name";
/**
 * Budget captions in long and short pairs, e.g. st_BudgetHistory and st_BudgetHistory1, or
 * st_NewBudget and st_NewBudget1.
 */
public static final String st_BudgetHistory  = "Budget history";
public static final String st_BudgetHistory1  = "View Budget history";
public static final String st_NewBudget  = "Create new";
public static final String st_NewBudget1  = "Create new budget";
public static final String st_NewOnBudget1  = "Create new budget on base on";
public static final String st_RefreshBudget  = "Load budget from Bank";
public static final String st_EditBudget  = "View";
public static final String st_SignBudget  = "Approve";
/**
 * Starts with a space so it follows a budget name or number.
 */
public static final String st_Utv  = " approved";
public static final String st_SignBudget2  = "Approve selected budget";
public static final String st_SignBudget3  = "Approving";
public static final String st_SignBudget1  = "Approving selected budget";

public static final String st_DelBudget1  = "Delete selected budget";
public static final String st_EditBudget1  = "Edit selected budget";
public static final String st_ViewBudget  = "View budget";
public static final String st_SendInBank  = "Send to bank";
/**
 * Budget item actions: add, choose, change, delete, send and edit.
 */
public static final String st_AddArticle  = "Add item";
public static final String st_GetArticle  = "Choice item";
public static final String st_EditArticle  = "Ghange item";
public static final String st_DelArticle  = "Delete item";
public static final String st_SendArticle  = "Send items to Bank";
public static final String st_EditArticle1  = "Edit item";
public static final String st_Article  = "Item";
public static final String st_ArticleNum  = "Item number";
/**
 * st_Limit1, st_Limit2 and st_Limit3 describe the limit, the approved amount and the
 * accepted-and-sent amount for one item.
 */
public static final String st_Limit  = "Limit";
public static final String st_Limit1  = "Limit on selected item";
public static final String st_Limit2  = "Aproved amount on selected item";
public static final String st_Limit3  = "The ammount of accepted and sent to ODB";
/**
 * Unit suffixes. st_grn and st_kop begin with a space, so "125" + st_grn + " 50" + st_kop reads
 * "125 uah. 50 kop.".
 */
public static final String st_procVip  = "% comp.";
public static final String st_grn  = " uah.";
public static final String st_kop  = " kop.";
/**
 * Padded on both sides; st_Work ends with a space.
 */
public static final String st_Sel  = " Sel. documents ";
public static final String st_Work  = "Is running ";
public static final String st_Budget  = "Budget";
public static final String st_NoType  = "Please choice type of payments!";
public static final String stAcc9   =    "Acount";
/**
 * Starts with three spaces.
 */
public static final String st_BudgetReg   =    "   The register of budget";
public static final String st_BudgetError   =    "Error filling budget!";
public static final String st_BudgetError3  =    "No current budget";
/**
 * Reject captions: the button, the reason variant, the tooltip, the prompt, the padded " Reason "
 * heading and the lower-case status.
 */
public static final String st_Return  =    "Reject";
public static final String st_Return1  =    "Reject with reason";
public static final String st_Return2  =    "Reject selected documents";
public static final String st_Return3  =    "Enter the reason for return";
public static final String st_Return4  =    " Reason ";
public static final String st_Return5  =    "rejected";
/**
 * st_BudgetEr3 and st_BudgetEr4 are two-line date-order errors comparing budget and item dates.
 */
public static final String st_BudgetEr3  = "The date of commencement of the budget\nis later than the date of commencement of the item.";
public static final String st_BudgetEr4  = "The date of the end of the budget\nis earlier than the date of the end of the item.";
public static final String st_NoHistory  = "No records!";
public static final String st_Control  = "Controlled";
public static final String st_NotControl  = "Uncontrolled";
public static final String st_NotEdit  = "Editing of this line forbidenn!";
public static final String st_ErrorDelBudget  = "Deletion of Budget forbiden!";
/**
 * The nine-symbol limit is text only.
 */
public static final String st_ErrorEnterNum  = "Except maxiximum number of item (9 symbols)!";
public static final String st_ErrorEnterNum2  = "Item with this number already exist!";
public static final String st_ErrorBudget  = "There are no items in budget!";
public static final String st_ErrorBudget1  = "Please choice budget from list!";
public static final String st_ErrorSelectArt  = "Please choice budget item!";
public static final String st_ErrorSelectArt2  = "Please choice budget item from reference book!";
public static final String st_SelectedArt  = "Selected item of budget";
public static final String st_SelectArt  = "Select the budget item";
public static final String st_AutoUpdate  = "Autoupate list";

/**
 * Save-format captions for Txt, Excel, Word, Rtf and Pdf.
 */
public static final String st_SaveHist  = "Save budget history";
public static final String st_SaveTxt  = "Save to Txt";
public static final String st_SaveExcel  = "Save to Excel";
public static final String st_SaveWord  = "Save to Word";
public static final String st_SaveRtf  = "Save to Rtf";
public static final String st_SavePdf  = "Save to Pdf";
public static final String st_SaveExcel1  = "Save budget";
/**
 * Padded on both sides.
 */
public static final String st_procBudg  = " Percent from amouunt of parent budget ";
public static final String st_histError  = "Error during generating history of budget!";
/**
 * Budget history action names: add, renew dates, approve and delete, then the item actions below.
 */
public static final String st_addBudget  = "Add budget";
public static final String st_changeBudgetDates  = "Renew the budget dates";
public static final String st_setBudget  = "Approving of budget";
public static final String st_delBudget  = "Delete budget";


public static final String st_CreateArticle  = "Add new item";
public static final String st_ReNewArticle  = "Updating item";
public static final String st_delArticle  = "Delete item";
public static final String st_countArticle  = "Number of items";
/**
 * Pieces for a change line. st_Na2 " on ", st_OldSum and st_NewSum each carry spaces, so "Item 3"
 * + st_OldSum + "100" + st_NewSum + "120" reads "Item 3 old amount: 100 new amount: 120".
 */
public static final String st_Na2  = " on ";
public static final String st_OldSum  = " old amount: ";
public static final String st_NewSum  = " new amount: ";
public static final String st_reCalc  = "recalculate";
public static final String st_reCalcError  = "Percents input error !";
public static final String st_cr  = "Create";
public static final String st_noFindArticle  = "item not found";
public static final String st_noDic  = "There is no referce book of items!";
/**
 * st_DocLimInArt ends with "item " for one number and st_DocLimInArts with "items: " for a list.
 */
public static final String st_DocLimInArt =  "Limit exceed on item ";
public static final String st_DocLimInArts  =  "Limit exceed on items: ";
/**
 * Starts with a space.
 */
public static final String st_s  =  " sign.";
public static final String st_vse1  =  "all";
/**
 * Ends with ". " so another status word can follow.
 */
public static final String st_nepr  =  "Not accept. ";
public static final String st_Dict2  =  "Reference book of Items";
public static final String st_SendedToODB2  =  "Acc.+Sent in ODB";
public static final String st_prov3  =  "Accept.";
public static final String st_DVal2  =  "Value date";
/**
 * Holds the bare word "and" with no surrounding spaces, so whatever joins it supplies the spacing.
 */
public static final String st_DelSign6 = "and";

/**
 * Budget server codes 301 to 318 and 320, each quoting its number. stVERR301 is two lines.
 */
public static final String stVERR301 = "In the database there is already a budget in which the end date\nis greater than the date of the beginning of adding the budget (code 301).";
public static final String stVERR302  =  "Error code 302.\nWithin this budget is duplicated article number.";
public static final String stVERR303 = "You do not have rights to assert the budget (code 303).";
public static final String stVERR304 = "You do not have rights for deletion! (code 304)";
public static final String stVERR305 = "The budget is not found!\nThe current accepted budget may be missing (code 305).";
public static final String stVERR306 = "Error code 306.\nThe unknown type of operation.\nPlease call to the bank.";
public static final String stVERR307 = "Article with this number already exists (code 307).";
public static final String stVERR308 = "Error code 308.\nArticle with this number does not exist.";
/**
 * A \n-prefixed suffix adding "Budget is asserted." on a new line.
 */
public static final String st_bu = "\nBudget is asserted.";
public static final String stVERR309 = "Error code 309.\nThere is no this article in the budget.";
public static final String stVERR310 = "Exceeded the spending limit for this article (code 310).";
public static final String stVERR311 = "Error code 311.\nEditing of the archive of the budget is prohibited.";
public static final String stVERR312 = "Editing of budget after approving forbiden (code 312).";
public static final String stVERR313 = "Error code 313.\nError in getting the maximum number of signatures of the client.\nIt is possible that the client does not exist.";
public static final String stVERR314 = "The document is not assigned to a number of articles of the budget (code 314).";
public static final String stVERR315 = "Error code 315.\nThe document belongs to the passed budget.";
public static final String stVERR316 = "Error code 316.\nThe work on this article stopped.";
public static final String stVERR317 = "Error code 317.\nWrong mode of the article.";
public static final String stVERR318 = "Directory of Articles for this client does not found (code 318).";
public static final String stVERR320 = "Error in selecting of control sequence. (code 320)";
/**
 * Codes 541 to 543 cover three steps of getting a file from the bank: finding the directory,
 * finding the file, and opening it.
 */
public static final String stVERR541  ="Can not find the directory to get the file from the bank (code 541).\nPlease call to the bank.";
public static final String stVERR542  ="Not found the requested file from the server of the Bank (code 542).\nPlease call to the bank.";
public static final String stVERR543  ="Error opening the file on the server of the Bank (code 543).\nPlease call to the bank.";

/**
 * Filter captions; st_Filter2 is padded on both sides.
 */
public static final String st_toMain =  "Without divisions";
public static final String st_toSign =  "Only for sign";
public static final String st_Filter2   =    " Filter ";
public static final String st_AccCli =  "Acc cli.";
public static final String stOst =  "Balance";
/**
 * Ends with the numero sign so a signature number follows; st_DelSign5 has the same ending.
 */
public static final String stSign2 =  "To affix a signature №";
public static final String st_DelSign5 =  "No documents signed with signatures №";

public static final String st_stop =  "Stop";
/**
 * Padded with two spaces on each side.
 */
public static final String st_iconified =  "  Fold  ";
public static final String stAutoImportAndSend = "AutoImport and send";
/**
 * A middle piece. It starts with "\n minutes" and ends with "every ", so stStartAutoImpFile2 + "5"
 * + stStartAutoImpFile3 + "5" continues the autoimport notice across two more lines and leaves a
 * second interval at the end.
 */
public static final String stStartAutoImpFile3 = "\n minutes next processes will be taking place: automatic\nimport of data, signing and posting of the payments every "; 
public static final String st_no_mfo =  "The unknown MFO number was input !";
public static final String stSendDocToODB =  "Document - not accepted: in ABS\u0412 ";
public static final String stGetSpravMFO =  "MFO manual is loading ...";
/**
 * Short status labels; st_kred is "Credit" and st_Prov2 the debit transaction form.
 */
public static final String st_Prov2 =  "Trac.(debit)";
public static final String st_kred =  "Credit";
public static final String st_sortInTabbAcc =  "Execute sort in the table of accounts";
public static final String st_loaded =  "loaded from outside";
/**
 * Carries no error code.
 */
public static final String st_HTTP22 =  "The data cannot be transmitted.";

/**
 * Labels a timeout entered in minutes.
 */
public static final String st_errorTimeControl =  "The time of waiting the answer from bank (min.)";
public static final String st_UtvSign1 =  "Should a confirmatory signature be affixed to the document?";
/**
 * Password-quality messages; st_passwordbad1 and st_passwordbad3 are two lines each, about
 * repeated and sequential symbols.
 */
public static final String st_passwordbad =  "It is not secure password.";
public static final String st_passwordbad1 =  "The password has a sequence\nof three equal symbols.";
public static final String st_passwordbad2 =  "Change the private key password !";
public static final String st_passwordbad3 =  "The password has a sequence\nof three serial symbols.";
/**
 * Ends with a space so a file name follows; st_loadFile2 asks whether to update it.
 */
public static final String st_loadFile =  "The file has been changed on the bank's server ";
public static final String st_loadFile2 =  "Update the file?";
/**
 * Size pieces. st_size ends with a space, but the unit words st_byte, st_Kbyte and st_Mbyte have
 * no leading space, so a space is needed between the number and the unit.
 */
public static final String st_size =  "Size ";
public static final String st_byte =  "bytes";
public static final String st_Kbyte =  "Kbytes";
public static final String st_Mbyte =  "Mbytes";
public static final String stSumWithPlaces =  "To represent sums with division into thousands";

/**
 * Padded on both sides and ending with "in " before a target.
 */
public static final String st_doExportRemainders =  " Unload of the remains in ";
public static final String st_nobalanceInfo =  "There is no information about remains in the server of the bank !";
/**
 * Automatic-mode labels: long and short names, the manual alternative, day and payment limits, and
 * the unchecked sum.
 */
public static final String st_regime_auto	 = "Automatic mode";
public static final String st_regime_auto1	 = "Auto mode";
public static final String st_regime_r	 = "Manual mode";
public static final String st_day_lim	 = "Limit over the day";
public static final String st_not_check_sum	 = "Sum without check ";
public static final String st_pay_lim	 = "Limit of payment ";
public static final String st_time_renew	 = "The time of update ";
/**
 * Option label about sums in kopiyka on export.
 */
public static final String st_sum_on_kop	 = "Sum in terms of kopiyka during the document's export";
public static final String st_use_time_from_auto	 = "Use the time criteria of auto regime";
/**
 * Three time labels, each padded with trailing spaces to 45 characters, so their input fields line
 * up.
 */
public static final String st_time_send_Evening	 = "The time of send the evening documents       ";
public static final String st_time_end_get_doc	 = "The time of endings the documents accepting  ";
public static final String st_time_send	 = "The time of sending docs on the current day  ";
public static final String st_send_after_send	 = "Send in the bank after signing";
public static final String st_send_without	 = "Send the budget documents without analysis";
public static final String st_toXML	 = "Export/Import of documents in XML file";
public static final String st_delpays	 = "Delete the not confirmed documents";
public static final String st_n_on_bils	 = "Settings of the accounts";
public static final String st_other_sett	 = "General settings";
/**
 * st_xmlCode and st_xmlCodeImp name the Win1251 encoding for export and import.
 */
public static final String st_xmlCode = "Export to XML in coding Win1251";
public static final String st_balance = "Balance";
public static final String st_xmlCodeImp = "Import from XML in coding Win1251";
public static final String st_loadFromServer = "Should the file be downloaded from the bank's server?";
public static final String st_equals_path = "The same file paths have been defined !";
public static final String st_set_error = "Error of filling ";
/**
 * The field errors are built from parts. st_monitoring_err0 + st_monitoring_err1 +
 * st_monitoring_err11 reads "Error of the field 'Evening documents sending time'. The number of
 * hours cannot be more than 23". Field 2 pairs with the minutes text, and field 3 with the seconds
 * text.
 */
public static final String st_monitoring_err = "Unknown error! Restart the program.";
public static final String st_monitoring_err0 = "Error of the field ";
public static final String st_monitoring_err1 = "'Evening documents sending time'.";
/**
 * The bounds 23, 59 and 59 are text only; each of these three texts starts with a space to follow
 * the quoted field name.
 */
public static final String st_monitoring_err11 = " The number of hours cannot be more than 23";
public static final String st_monitoring_err2 = "'Documents acception time limit'.";
public static final String st_monitoring_err22 = " The number of minutes cannot be more than 59";
public static final String st_monitoring_err3 = "'Current day documents sending time'.";
public static final String st_monitoring_err33 = " The number of seconds cannot be more than 59";
/**
 * Short on/off status words, each ending with a period.
 */
public static final String st_on = "On.";
public static final String st_off = "Off.";
/**
 * Two lines asking to rebuild an import file that mixes forms.
 */
public static final String st_DopExpError = "The import file contains documents based on different forms.\nReform the import file.";
public static final String printDocWithCreateDate ="View the date of creating the document during execution the printion";
public static final String st_clear_sel_acc ="Deselect accounts";
public static final String stNoSelectedAcc="There is no one selected account !";

/**
 * Timestamp descriptions for a document's life: created, last client action, sent to ABS, posted
 * on a statement, and deleted by the bank.
 */
public static final String st_AutoODB2 =  "Sent in ABS";
public static final String st_TimeDate =  "Date and time of creating the document on the client side";
public static final String st_TimeDate1 =  "Date and time of the last operation on the client side(signing and sending in ABS)";
public static final String st_TimeDate2 =  "Date and time of sending the document in ABS on the banks server side";
public static final String st_TimeDate3 =  "Date and time of document transaction on statement";
public static final String st_TimeDate4 =  "Date and time of delete the document by banks server";

public static final String st_prov_in_bank =  "Posted in the bank";
/**
 * Carries no "(code 298)" marker, unlike most stVERR texts. It is two lines.
 */
public static final String stVERR298 ="The banks server is busy in processing of current requests\nor server is restarting";
public static final String st_wrong_search ="Required phrase is not found !";

public static final String st_pin_code =     "Pin code";
public static final String st_enter_dev_pass =     "Enter the pin for the authorization";
/**
 * Three lines about the first key change after registration.
 */
public static final String st_first_reg =     "You are doing registration of a new secret key.\nFor the next working is necessary execute the request\nfor the change this secret key for one time";
/**
 * A \n-prefixed suffix asking to update the directory of banks.
 */
public static final String st_renew_dct =   "\nUpdate the directory of the banks.";
public static final String st_pin_code1 =     "Accept pin";
/**
 * Two lines naming a library file and code 227.
 */
public static final String stVERR227 = "There is an error during loading KeyMgr01.dll (code 227).\nPlease call to the bank.";
/**
 * The \" escapes put double quotes around the program name in the text.
 */
public static final String stVERR263 = "On this account, the debit transactions in \"Client-Bank\" is prohibited.";
/**
 * Ends with "till" and no trailing space, so a date must be joined with its own separator.
 */
public static final String send_on_date ="To delay sending to posting till";
public static final String selAccCli ="Choice of clients account";

public static final String st_pin_code6 =     "Do authorization on the device and receive the list of keys";
public static final String st_no_view_mess_let =     "Do not display the notice about old letters";
public static final String st_key_to_u =     "Key recording to device";
public static final String printDocWithSomeData =     "To print payment signing dates";
public static final String st_portZp =     " Use the port in work with salary project";

/**
 * Two list titles, erroneous and rejected documents.
 */
public static final String st_view_docs_with_er1 =     "Erroneous documents list"; 
public static final String st_view_docs_with_er2 =     "Rejected documents list"; 

/**
 * Ends with "than " so the maximum day count follows.
 */
public static final String st_col_days =     "Number of days between dates mustn't be more than "; 
public static final String selectAcc =     "Choice of accounts";
public static final String selAll =     "Select of all accounts";
/**
 * Two lines asking to pick an account from the directory.
 */
public static final String wrong_acc =     "There is wrong account was entered.\nSelect account from the directory!";
public static final String st_on_day =     "On day";
public static final String new_letter =     "Create new";
public static final String new_letter2 =     "Create a new letter in a bank";
public static final String st_use_business_rules =     "Use business rules"; 
public static final String st_check_egrpo =     "Check TAX/ID Number"; 
public static final String add_file_zp =     "File of sal. proj.";
public static final String add_file_zp2 =     "The file of salary project";
public static final String nadra_gaz =     "Nadra gas file";
/**
 * Ends with "accounts " so a list of accounts follows.
 */
public static final String st_error_enter_sum =     "Error in input the sum for accounts ";
/**
 * Monitoring captions and counter labels for sent, erroneous, imported, pending and deleted
 * documents.
 */
public static final String st_mon_plat	  =   "Monitoring of documents";
public static final String st_mon_plat0	  =   "Number of sent documents";
public static final String st_mon_plat00	  =   "Number of sent documents with er.";
public static final String st_mon_plat1	  =   "Number on imported documents";
public static final String st_mon_plat2	  =   "Number of documents for send";
public static final String st_mon_plat11	  =   "Number of imported docs";
public static final String st_mon_plat3	  =   "Number of to work out cycles";
public static final String st_mon_plat7	  =   "Number of documents for delete";
public static final String st_mon_plat8	  =   "Number of docs then was del. with err.";
public static final String st_mon_dplat	  =   "Monitoring add. documents";
/**
 * Four lines. The second starts with a space, and the fourth line quotes the 'delayed' status.
 */
public static final String st_no_stop_mon	  =   "There are documents that are waiting to be sent to the Bank.\n Stopping of the monitoring will lead to the fact that these\nDocuments will remain in the status of 'delayed' \nand will not be transferred to the bank.";
public static final String stDelMess1 =  "Delete selected message?";
public static final String st_myDate =  "The date on your computer ";
/**
 * Built from three literals joined with +. Java joins them at compile time, so this is still one
 * constant. The first two pieces end with \n, giving three lines with no extra separator.
 */
public static final String st_for_remove_doc  =  "NOTE: the Document will be deleted ONLY BY THE FACT OF SUCCESSFUL PROCESSING OF THE APPLICATION.\n" +
                                      "If the successful processing of the application document moves to the status of 'removed'.\n" +
                                      "Removal may fail for a number of reasons.";
/**
 * The escaped quotes name the buttons "Stop" and "Execute", which match st_stop and st_vupolnit.
 * Keep them in step with those captions.
 */
public static final String st_monitoing_stop  =  " The mode of automatic sign is started. Push the \"Stop\" for finish";
public static final String st_monitoing_run  =  "    Push \"Execute\" for forced";
/**
 * Prefixes ending in ": " for the step that failed, so the error detail follows.
 */
public static final String err_get_wdocs  =  "Get not accepted list: ";
public static final String err_get_pdocs  =  "Get accepted list: ";
public static final String err_send_docs_in_bank  =  "Sending documents in the bank: ";
public static final String err_get_dopndocs  =  "Getting the list of not accepted add. documents: ";

/**
 * Ends with \n so another line can follow.
 */
public static final String st_only_kb   =  "He was not created on the client bank.\n";

public static final String st_not_del_kred   =      "This operation is inhibit for the credit documents!";
/**
 * Ends with "is " so the section name follows.
 */
public static final String st_sec_not_found   =     "There is no a section in the file XPort.ini.The section is ";
public static final String st_zp =                  "Salary project";
public static final String st_zp2   =               "Run salary project";
public static final String st_pin_code2 =           "Enter the pin code !";
/**
 * Secret key file checks; st_copy_sk_to_dev asks whether to copy the key to the token.
 */
public static final String st_no_sel_sk   =         "SK file is not selected!";
public static final String st_no_sel_sk2   =        "Wrong format of SK file!";
public static final String st_copy_sk_to_dev   =    "Copy secret key on the Token?";
public static final String st_not_dev = "Device is not connected.";
public static final String st_pin_code8   =    "There is en arror in input of pin code!";
/**
 * Two lines asking the user to check the document fields.
 */
public static final String no_index =    "Index of client is not found!\nCheck all fields of the document!";
/**
 * Ends with a space so a date follows; st_myDate has the same shape for the local date.
 */
public static final String st_serverDate =    "The date on the server of the bank ";
/**
 * Delayed-sending errors. st_send_on_date_err3 starts with \n and ends with "than " before a day
 * count, and st_send_on_date_mes confirms the delay.
 */
public static final String st_send_on_date_err1 =    "The date delay of sending in ABS is not in the legal limit.";
public static final String st_send_on_date_err2 =    "It is wrong format of date of delay sending in ABS";
public static final String st_send_on_date_err3 =    "\nNumber of days between this date and current date mustn't be less or mustn't be more than ";
public static final String st_send_on_date_mes =    "The document will be hold in a bank and will be send in ABS on the entered date !";
/**
 * Two lines after code 546.
 */
public static final String error_reg =    "You do not have right for registration from this SK carrier (code 546)!\nThis information will be send in the bank.";
public static final String st_mobile0 =    "CB mobile";
public static final String st_mobile1 =    "Load version for mobile";

public static final String st_timeDoc4 =    "Image in the registers the time of statement wiring";
public static final String st_SelInGroupAll =    "select all";

/**
 * Option labels for sorting on export and the packet size.
 */
public static final String st_sortExp =    "Do sort the documents during export";
public static final String st_packet =    "Packet size for sending to the bank (documents)";
/**
 * Two pieces of one sentence about grouped fields that must be all empty or all filled.
 */
public static final String st_sel_fields =    "All fields tagged es ";
public static final String st_sel_fields1 =    "must be either all empty or all filled!";

public static final String st_running =    "In process...";
public static final String st_timeDoc4Budg = "View the time of wiring in the table of budget documents";
public static final String st_next = "Next";
/**
 * Three lines that quote the 'Save' button and the ini file name.
 */
public static final String st_find_work_dir = "When searching for the path to working directory,\nis necessary to find directory with a file clisun.ini,\nselect it and click on the button 'Save'.";
/**
 * Two lines with code 296 at the end.
 */
public static final String stVERR296 = "Server is stopping down!\nTry the operation later (code 296).";
/**
 * Ends with a space so a speed value follows.
 */
public static final String st_reg_speed = "Registration speed ";
public static final String st_Print_View = "Print/View";
public static final String st_Print_View2 = "Print/View selected add doc(s)";
/**
 * Starts with \n and ends with two spaces before a button name.
 */
public static final String st_getM = "\nProbable you are not push on the button  ";
public static final String st_web = "Web-access";
public static final String st_web1 = "To receive autorization data";
/**
 * Two lines after the success notice.
 */
public static final String st_web2 = "The demand sent successfully!\nRegistration data will be send by mail of client bank.";
public static final String st_accFilter = "Filter by accounts";
public static final String st_accFilterTool = "Filter setting";
/**
 * A single line about changing the password before changing the key.
 */
public static final String st_first_reg_pass = "Before change SK it is necessary change his password.";
public static final String st_notSelInAccTabb = "There are no selected accounts on the table!";

/**
 * Starts with a space.
 */
public static final String st_serija = " Series";

/**
 * Two lines.
 */
public static final String st_pass2 = "The current password was entered!\nEnter the new password.";
public static final String st_per = "Validity: ";
public static final String st_hideSelAcc = "Hide selected";
public static final String st_work_d = "Install directory";

/**
 * Account-selection captions for batch registers.
 */
public static final String st_bil_by_Acc_Tip = "Accounts elections for the generation of batch register";
public static final String st_deselect = "Discard";
public static final String st_by_Group1 = "Accounts group(by date)";
public static final String st_by_Group2 = "Accounts group(by acc.)";
public static final String st_sel_all = "Select all accounts";
public static final String st_sel_all_no = "Discard all notes";
/**
 * Short yes/no questions that can be appended to other messages.
 */
public static final String st_save5="Save anyway?";
public static final String st_enter_selectAcc="It is necessary to enter in menu ";
public static final String st_do_now="Execute now?";
public static final String st_download_now="Download now?";
public static final String st_save_selected="Save selected text";
public static final String st_print_selected="Print selected text";
public static final String st_print_all="Print all text";
public static final String st_save_all="Save all text";
/**
 * Two lines.
 */
public static final String st_text_not_selected="Text is not selected.\nStatement the fragment and do operation again.";
/**
 * Ends with a space so the Java version string follows; st_file_exists ends with ": " for a file
 * name.
 */
public static final String st_jre="Used java version ";
public static final String st_rewrite="Rewrite?";
public static final String st_file_exists="This file already exist: ";
/**
 * Starts with three spaces.
 */
public static final String st_phone="   Contact tel.";
public static final String st_total_sum_in_grn = "In all";
public static final String st_date_act_z = "The claim is current to";
public static final String st_podr_i_doc = "View in detail information about actions with document";
public static final String st_clear_p = "Clear the fields of form";
public static final String st_not_sel_p = "Not selected field ";
public static final String st_sum_in_val_for_sale = "The currency sum for sale";
/**
 * Starts with \n; the list of allowed file kinds is text only.
 */
public static final String st_use_files_only = "\nYou may to select only xls, dbf and rar files!";
public static final String st_osn_for_sale = "Reason for sale";
public static final String st_osn = "Grounds";
/**
 * Codes 544, 276, 277 and 279, each in parentheses. stVERR276 and stVERR277 are two lines.
 */
public static final String stVERR544 = "Error during pack data (code 544).";
public static final String stVERR276 = "The specified bank code is not found in the banks reference book.\nIt is possible the bank code of indicated bank was changed (code 276).";
public static final String stVERR277 =  "You cannot save, change or send to posting\nadd. old format documents (code 277).";
public static final String stVERR279 =  "One field in the additional document is filled in the wrong way (code 279).";
/**
 * Two lines ending with \n.
 */
public static final String st_delDocLetter = "Received a message of the delete of the document!\nGo to the Mail section to view.\n";
public static final String st_v_val = "Currency selecting";
public static final String st_v_val3 = "Another currency";
/**
 * Currency filter texts; st_v_val4 ends with ": " so the chosen currencies follow, and st_v_val4
 * and st_v_val6 start with two spaces.
 */
public static final String st_v_val4 = "  The currency filter is activated: ";
public static final String st_v_val5 = "All currencies are activated";
public static final String st_v_val6 = "  The currency filter wasn't determined.";
public static final String st_oper   = "Operation";
public static final String st_buy    = "Buy";
public static final String st_sale    = "Sale";
/**
 * Starts with two spaces; st_ost_acc_val has no leading space.
 */
public static final String st_ost_acc    = "  Account balance (grn.)";
public static final String st_ost_acc_val    = "Account balance(cur.)";
public static final String st_noVal    = "The operation is not possible!\nYou have no currency account.";
public static final String st_grn_acc    = "The payment account(grn.)";

public static final String st_min_kom1  =   "Min.com.";
public static final String st_import_shablonOff  =   "Templates import from client bank offline";
/**
 * Key-change notices. st_newKeyGen and st_d1 end with \n, so st_newKeyGen + st_d1 + st_d2 gives
 * three lines.
 */
public static final String st_newKeyGen= "The change key request is done!\n";
public static final String st_d1 = "Wait for the certification by the bank.\n";
public static final String st_d2 = "Update of the key will be done in new registration!";
public static final String st_d3 = "Do not perform the new request for change key!";
/**
 * Ends with the numero sign so a signature number follows.
 */
public static final String st_perep_p = "Sign again by №";
public static final String st_filter_si = "Filter with deletion the mask";
public static final String st_CheckSymb = "Control of the illegal symbols in the Payment details";
/**
 * Ends with ": " so the offending character follows; st_WrongSymbInNP2 starts with \n for the
 * instruction line.
 */
public static final String st_WrongSymbInNP = "Invalid symbol: ";
public static final String st_WrongSymbInNP2 = "\nDo enter specified symbol from keyboard again.";
/**
 * Demo-mode texts; st_demo1 is padded and parenthesized for adding to a title.
 */
public static final String st_demo = "In attraction version this function is disable!";
public static final String st_demo1 = " (Attraction mode) ";
public static final String st_demo2 = "It is working in attraction mode.\nSome functions were locked.";
/**
 * Starts with ".\n" and ends with "key " so a key name follows.
 */
public static final String stNewR = ".\nClose session and do registration with key ";
public static final String st_noSaveBudget = "Budget is not saved in the bank. The data will be lose.";
public static final String st_DocOk = "Hide the documents input form after pushing 'Save'";

/**
 * Two lines.
 */
public static final String st_no_vn  =      "There are no the list of currencies !\nPlease call to the bank.";
public static final String st_CheckSwiftSymb  =  "Check SWIFT-requirements while saving payment order in foreign currency";
public static final String st_utv_b = "Selected budget was signed!";
/**
 * Starts with \n and ends with ": ". st_grivna or st_valuta can complete it, e.g. "Account type:
 * UAH".
 */
public static final String st_type_val = "\nAccount type: ";
public static final String st_grivna = "UAH";
public static final String st_valuta = "currency";

public static final String st_check_upd_err	 = "There is an error during check updates!";
/**
 * Ends with "size " so the packet size follows.
 */
public static final String st_packet_http =    "To split the input data to packet of inform. during work on HTTP. Pac. size ";

/**
 * Codes 545 and 550 to 554, then 547 to 549, 228 and 234, in no numeric order.
 */
public static final String stVERR545 =  "There is an effort for change scratch key (code 545).\nScratch key can not be change!";
public static final String stVERR550 =  "Incorrect sum of document (code 550).\nKeying in document again.";
public static final String stVERR551 =  "Wrong value date (code 551).\nOpen the document and change the value date.";
public static final String stVERR552 =  "Error in connect to processing (code 552)";
/**
 * Ends with ":\n" so the processing error detail starts on a new line.
 */
public static final String stVERR553 =  "Error in processing:\n";
public static final String stVERR554 =  "Card not found (code 554).";
public static final String stVERR547 =  "The certificate of sign is override (code 547).\nYou want to change the old copy of secret key.";
public static final String stVERR548 =  "It is not allowed to begin the number of document from symbols 'SP' (code 548).";
public static final String stVERR549 =  "There was an effort to send the document in ABS\nwithout the confirmation code (code 549).\nPlease call to the bank.";
public static final String stVERR228 =  "There was an effort to renew the old copy of secret key (code 228).\nPlease, find the current secret key.";
/**
 * Three lines about an expired SMS code.
 */
public static final String stVERR234 =  "The code that was entered from sms is expired (code 234).\nThe entering time-out is exceeded.\nDo operation again.";
public static final String st_no_right_on_this_acc =  "There are no rights for statements request from this account!";
/**
 * Approval code labels for SMS and OTP entry.
 */
public static final String stCode = "Approval code";
public static final String stCodeP = "Enter the approval code from SMS";
public static final String stCodeOTP = "Enter the approval code OTP";
/**
 * Uses <BR> tags rather than \n. It ends with one <BR>, while st_java_message5 and stDelJRE start
 * with two, so joining them separates the parts with tags.
 */
public static final String st_java_message4 = "The operation of this JRE was blocked.<BR>";
public static final String st_java_message5 = "<BR><BR>Delete your JRE and do install again!";
/**
 * Ends with a space so a count or time follows.
 */
public static final String stTR = "Remaining ";
/**
 * Two lines warning of suspicious activity; stDetect3 adds four more lines starting with \n.
 */
public static final String stDetect = "There was detected the suspicious action of program!\nYour computer, maybe, has a virus, that can to be able to thef YOUR money.";
public static final String stDetect3 = "\nDo inspection of you computer for viruses by your antivirus program!!!\nPurge the cache of Java and your internet browser.\nRenew the password of your secret key and renew the secret key.\nIf the virus will be found, install the last your programs and OS updates.";
/**
 * Three-line waiting notice during the check; stDetect5 is its three-line variant for an
 * unfinished check.
 */
public static final String stDetect2 = "Wait until the program checks if there are any malicious\nsoftware documents left on your computer.\nSee the checking process in the bottom right corner of the program.";
public static final String stDetect5 = "The program checks if there are any malicious\nsoftware documents don't finished.\nWait for finish it.";
public static final String stDetect4 = "There was find out the track of harmful banking virus!!!";
public static final String stDone = "Done!";
/**
 * Captions for bank documents and client documents.
 */
public static final String stNoSigns = "Docs of bank";
public static final String stWithSigns = "Docs of client";
public static final String stErrorGetCode = "There is an error in receiving of control consistency.\nDo operation again.";
public static final String stAddArtInExport = "To unload the names of budget articles during export";
public static final String stNotImp = "Imported docs that do not check-out";
public static final String stNIDinExpFileN = "To add the ID of client in the name of export file";

public static final String stDelJRE = "<BR><BR>Link for download the new JRE:<BR>";
public static final String stIdentif = "Identifier";
/**
 * Same \n-prefixed shape as st_pole10 and st_pole11, with a minimum of 4.
 */
public static final String st_pole4_ = "\nThe length of the field is less then 4.";
/**
 * Padded on both sides.
 */
public static final String stOrKey = " or key ";
public static final String stAddPred = "Add business";
public static final String stEditPred =  "Edit business data";
public static final String stDelPred =  "Delete business";
public static final String stEditList =  "Changing the list of enterprises";
public static final String stAbout1  = "Manual";
public static final String stAbout2  = "Presentation";
/**
 * Starts with two spaces.
 */
public static final String st_device = "  Device";
public static final String st_num_phone = "Phone number";
public static final String st_send_query = "Send SMS";
public static final String st_send_sms = "Create SMS-installation link for the phone number";
public static final String st_in_format = "in format";
/**
 * Each device type starts with a space, so it follows st_in_format ("in format").
 */
public static final String stAndroid =  " Android phone";
public static final String stSymbian =  " Symbian phone";
public static final String stAllPhones =  " General phone";
public static final String st_error_type =  "Choose device!";
/**
 * Three lines, starting with \n.
 */
public static final String st_ok_sms =  "\nSMS with mobile application installing adress\nwill be sent on the chosen number.";
public static final String stEditUserNameOk =  "Auto updating the name of key owner in the registration form";
/**
 * Code 233 in parentheses.
 */
public static final String stVERR233 =  "There are to many Push SMS for one phone number in today (code 233).";
public static final String stNewClient =  "Add new business";
public static final String stEditClient =  "Edit business data";
public static final String stPrintDoc =  "Print doc";
public static final String stCreateAgain =  "Renew dir";
public static final String stCloseS =  "Close seans to continue.";
public static final String stExpVip =  "Statements text export";
/**
 * Ends with "encoding " so an encoding name follows; stPerenos and stPerenos2 are the line-break
 * options.
 */
public static final String stExp =  "in encoding ";
public static final String stPerenos =  "multiline";
public static final String stPerenos2 =  "one-line";
public static final String stInitDll =  "There is an error during initialization of library.\nPlease call to the bank.";
public static final String stGSM =  "SMS-banking";
/**
 * SMS-banking captions: enable, disable and their tooltips.
 */
public static final String stEnableGSM =  "Enable";
public static final String stDisableGSM =  "Disable";
public static final String stEnableGSMtip =  "To create the application for enabling the service on the chosen number";
public static final String stDisableGSMtip =  "To create the application for disabling the service on the chosen number";
public static final String stAccFrom =  "Card";
/**
 * Status labels for the SMS service.
 */
public static final String stGSMstatusYes =  "Service enable";
public static final String stGSMstatusNo =  "Service disable";
public static final String stNumbersNotEquals =  "The telephone numbers do not match!";

/**
 * stEnableGSM1 and stEnableGSM2 start with \n and give waiting notes; stEnableGSM3 is three lines
 * ending with \n.
 */
public static final String stEnableGSM1 =  "\nWait while the application is fulfiled by the bank employee.";
public static final String stEnableGSM2 =  "\nWait while the main account holder confirms the application.";
public static final String stEnableGSM3 =  "You have got the requests for confirmation of the SMS-banking service activation.\nChoose 'Confirmation' in the SMS-banking menu,\nsign them and send to the posting, or delete them.\n";
public static final String stEnableGSM4 =  "Confirmation";
public static final String stPrintP =  "View primary document";

/**
 * Starts with \n.
 */
public static final String stZap =  "\nWrite it for the single registration from another computer.";
public static final String stSignOnCreate =  "To sign the document during create";
/**
 * stNewMailIncomWarning speaks of one message and stNewMailIncomWarning2 of several; each is two
 * lines.
 */
public static final String stNewMailIncomWarning =  "There was received the IMPOTANT message from the bank.\nIt is necessary to read this message.";
public static final String stNewMailIncomWarning2 =  "There were received the IMPOTANT messages from the bank.\nIt is necessary to read these messages.";
public static final String stNoRightsForWrite =  "No rights for write.";
public static final String stNoValAccRight  =  "There are no rights for additional forms.";
/**
 * Ends with "user " before a user name. stNoAcc2 starts and ends with spaces before an account, so
 * stNoAcc + "ivanov" + stNoAcc2 + "2600" reads as one line.
 */
public static final String stNoAcc =  "At the user ";
public static final String stNoAcc2 =  " is not connect the account ";
public static final String stDelImportFiles =  "Delete imported files";

/**
 * Three lines about the budget period.
 */
public static final String stBadDateForBudget =  "The specified period of dates of current budget\nis out of today date.\nThe creating of new documents will be block.";
/**
 * Starts with \n.
 */
public static final String stTPonSMS =  "\nWait for scratch password in SMS.";

/**
 * stNoWriteRight and stNoWriteRight2 start with \n; the first is three lines and the second two.
 */
public static final String stNoWriteRight =   "\nIt is possible there are no rights for write on specified path, or file is used of other program.\nIt is necessary to permit to write in the directory for the correctly work of program or set the file free.";
public static final String stNoWriteRight2 =   "\nIt is possible, there are no rights for write on specified path.\nIt is necessary to permit to write in the directory for the correctly work of program.";
/**
 * stErrorInstall and stErrBudgetNazn end with \n so details follow on the next line.
 */
public static final String stErrorInstall =   "There is an error during install!\n";
public static final String stErrBudgetNazn =   "There is an error during fill in payment details of budget.\n";

/**
 * Two lines.
 */
public static final String stTokenNotFormatted =   "Device is not formatting.\nIt is necessary to repeat the putting of user key.";
/**
 * Ends with ": " so stImportShab2 ("Bank") or stImportShab3 ("File") follows.
 */
public static final String stImportShab =   "Import patterns from: ";
public static final String stImportShab2 =   "Bank";
public static final String stImportShab3 =   "File";
/**
 * Two lines.
 */
public static final String stBadKey =   "The secret key was damaged.\nIt is necessary to repeat the registration from the copy of secret key.";
/**
 * A \n-prefixed suffix with the same wording that ends many stVERR texts, for adding the
 * call-the-bank line to other messages.
 */
public static final String stSPB =  "\nPlease call to the bank.";
/**
 * Card field labels: currency, number, validity, bank name and client's name.
 */
public static final String stCardVal =   "Card currency";
public static final String stCardNumber =   "The number of the card, statePfxEnter";
public static final String stEndCardDate = "Valid for";
public static final String stBankCardName = "Card name";
public static final String stClientCardName = "Client's card name";
/**
 * Three lines ending with "is " so the bank's limit amount follows.
 */
public static final String stBankLimit = "Limit that was set up by the client cannot be \nhigher than limit that was set up by the bank.\nBank's limit is ";
/**
 * stCardOst is the caption and stCardOst1 the notice shown while the request is sent.
 */
public static final String stCardOst = "Balance request";
public static final String stCardOst1 = "Request to receive the balance is being sent to the bank";
public static final String stEditCard = "Card data changing";
public static final String stEditCard1 = "Client's limit and the card name changing";
public static final String stNoCardSelected =   "\u0421ard account wasn't chosen!";
/**
 * Starts with ")" to close the parenthesis opened by st_acc1; two lines.
 */
public static final String st_acc3 =   ") It is forbidden to create currency transfer\nfor the chosen correspondent!";
/**
 * Parenthesized hint shown in place of an unset client card name.
 */
public static final String stNotClientCardName =   "(should be chosen)";
public static final String stNotClientCardName2 =   "The client's name may be selected for this card";
public static final String stCardTag1 =  "Main";
public static final String stCardTag2 =  "Additional";
/**
 * Two lines; the first ends with a space before \n.
 */
public static final String stCommission =  "The banking charges may be taken (according to the bank rates) \nafter doing this operation.";
/**
 * Ends with ": " so the balance follows.
 */
public static final String stCardBalance =  "The card balance is: ";

/**
 * Ends with ":\n" so the import details start on a new line.
 */
public static final String stBudgetExport =  "Information for import (it is necessary to write):\n";
public static final String stBudgetExport1  =  "Receiving information for import articles of budget";
public static final String stBudgetImport  =  "Execution of import articles of budget";
public static final String stBudgetNumber  =  "Number of budget";
/**
 * Two lines, about a wrong confirmation code or a changed budget.
 */
public static final String stCodePCheck  =  "There is incorrect confirmation code or the budget was changed.\nIf you are confidence in entered code - do generation it again!";
/**
 * Three lines.
 */
public static final String stBudgetImportErr  =  "Budget is not found. It is possible his parameters was enter incorrectly\nor budget was changed.\nIf you are sure in the accuracy of entered data - do generation data again!";

public static final String stLimitsFromFile    =  "Limits from file";
public static final String stLimitsFromFile1  =  "Set limits of articles from file";

/**
 * stNotBLine and stNotBLine2 start with a space and end with "\n  ", so the item numbers that
 * follow are indented two spaces. stNotBLine1 ends with a blank line.
 */
public static final String stNotBLine  =     " There are no articles in the file, that are in the budget. Numbers of articles:\n  ";
public static final String stNotBLine2  =     " There are no articles in the budget, that are in the file. Numbers of articles:\n  ";
public static final String stNotBLine1  =     " The list of articles in file must match\n  with the list of articles from budget!\n\n";
/**
 * Several lines ending with "documents:\n" so the document numbers follow. The 160 figure is text
 * only.
 */
public static final String stNpMore160  =     " There is the payment details in some documents\n  has length more than 160 symbols. These payment details will be crop\n  to length 160.\n\n  Numbers of documents:\n";
/**
 * Regular payment captions; stRP1 and stRP2 are padded on both sides.
 */
public static final String stRP  =    "Regular payments";
public static final String stRP1  =    " Your templates (payments) ";
public static final String stRP2  =    " Bank templates ";
public static final String stRP3  =    "Payments managing";
public static final String stRP33  =    "Switching to the payments managing form";
public static final String stRP4  =    "Templates managing";
public static final String stRP44  =    "Switching to the templates managing form";
public static final String stRP5  =    "Regular payment";


/**
 * stPayInBudget to stPayInBudget7 each start with \n, so any selection of them can be stacked into
 * one multi-line explanation. stPayInBudget2 ends with ": " before a count.
 */
public static final String stPayInBudget  =  "\nPut 6 fields divided by ';' in the purpose of payment.";
public static final String stPayInBudget1  =  "\nThe white space shouldn't be to the left of ';'.";
public static final String stPayInBudget3  =  "\nThe white space shouldn't be to the right of ';'.";
public static final String stPayInBudget2  =  "\nThe acceptable number of characters in the field: ";
public static final String stPayInBudget4  =  "\nIf need be, choose the date in the format DD.MM.YYYY";
/**
 * The lengths 9 and 10 are text only.
 */
public static final String stPayInBudget5  =  "\nIf the length of the second field is 9 or 10 then it has to be numerical.";
/**
 * Starts with \n\n, leaving a blank line before the hint.
 */
public static final String stPayInBudget6  =  "\n\nTo see the rules of setting the purpose of payment choose 'Help'.";
public static final String stPayInBudget7  =  "\nIf you are confident about the data being entered - choose 'Next'.";
/**
 * Starts with \n.
 */
public static final String stRunWindowsOnly  =  "\nWorks only in OS Windows!";
public static final String stBack  =  "Back";
/**
 * Template tooltips: view, create, create group and delete.
 */
public static final String stViewShab  =  "To view the chosen template (group)";
public static final String stCreateShab  =  "To create the new template (group)";
public static final String stCreateShab1  =  "Creation of the new group";
public static final String stDelShab  =  "To delete the chosen template (group)";
public static final String stNewShab =  "new template";
public static final String stNewGr =  "new group";
public static final String stSelectIcon =  "Choosing the icon";
public static final String stSelectIcon2 =  "Choosing the icon for the group";
public static final String stSelectIcon3 =  "The catalogue with icons wasn't found.";
public static final String stSelectIcon4 =  "The icons weren't found.";
public static final String stSignImportedDocs =  "Sign the documents after import";
public static final String stAddInGroup =  " into the group ";
public static final String stBack1 =  "Going back to the previous item in the list";
public static final String stNoCat =  "Your templates list wasn't determined!";
public static final String stNoCat2=  "Bank templates list wasn't determined!";
public static final String stNoCat1 =  "No bank template was chosen!";
public static final String stCreateShab2 =  "Working with your template";
public static final String stCreateShab3 =  "Bank template";
public static final String stCreateShab4 =  "Working with your group";
public static final String stCreateShab5 =  "Bank group";
public static final String stCreateShab6 =  "To add the chosen bank template to the user's templates list";
public static final String stCreateShab7 =  "To create the payment on the chosen date using the chosen template";
public static final String stDelShab1 =  "To delete the chosen template";
public static final String stDelShab2 =  "To delete the chosen group";
/**
 * Calendar captions for month, year and their selectors.
 */
public static final String stMonth =  "Month";
public static final String stYear =  "Year";
public static final String stSelectYear =  "Year selection";
public static final String stSelectMonth =  "Month selection";
public static final String stToday =  "Current";
public static final String stToday1 =  "The current date selection";
/**
 * A single line about an empty file.
 */
public static final String stEmptyFile =  "The file is empty and cannot be deallocated.";
public static final String stNoSelectedRegPay =  "No element has been chosen!";
public static final String stDelRP =  "The chosen regular payment deletion";
/**
 * Regular payment dialogs in title/question pairs, e.g. stDelRP with stDelRP1 and stSignRP with
 * stSignRP1.
 */
public static final String stDelRP1 =  "Do you want to delete the chosen regular payment?";
public static final String stSignRP =  "The chosen regular payment signing";
public static final String stSignRP1 =  "Do you want to sign the chosen payment?";
/**
 * Status labels for active, suspended and unsigned regular payments.
 */
public static final String stAP =  "Active payment";
public static final String stPP =  "Suspended payment";
public static final String stNP =  "Unsigned payment";
public static final String stUpdRP =  "Chosen regular payment changing";
public static final String stUpdRP1 =  "Do you want to change the chosen regular payment?";

public static final String stNoCat3 =  "No user's template was chosen!";
/**
 * A single line; stAddRPErr rejects a date already passed.
 */
public static final String stNoCat4 =  "The date wasn't chosen in the calendar!";
public static final String stAddRPErr =  "Do not create regular payments on the date that has already passed.";

/**
 * Repeat periods for regular payments, from once-only to quarterly.
 */
public static final String stOnce =  "Once-only";
public static final String stDaily =  "Daily";
public static final String stWeekly =  "Weekly";
public static final String stMonthly =  "Monthly";
public static final String stQuarter =  "Quarterly";
/**
 * Weekday abbreviations starting on Monday: stDays1 is "Mo" and stDays7 is "Su".
 */
public static final String stDays1 =  "Mo";
public static final String stDays2 =  "Tu";
public static final String stDays3 =  "We";
public static final String stDays4 =  "Th";
public static final String stDays5 =  "Fr";
public static final String stDays6 =  "Sa";
public static final String stDays7 =  "Su";

/**
 * Starts with \n and ends with "path " so a path follows.
 */
public static final String stJXLpath =  "\nFile jxl.jar is on path ";
/**
 * Codes 555 to 558, 805 and 577 to 581, each quoting its number.
 */
public static final String stVERR555 =  "The template wasn't found (code 555).";
public static final String stVERR556 =  "The templates category wasn't found(code 556).";
public static final String stVERR557 =  "Required regular payment on the chosen date already exists (code 557).";
public static final String stVERR558 =  "Regular payment wasn't found (code 558).";
public static final String stVERR805 =  "Additional document transmission into ABS error (code 805).";
public static final String stVERR577 =  "The card data wasn't found in the bank (code 577).";
public static final String stVERR578 =  "OTP service is used in the settings but there is no OTP service in the server (code 578).";
public static final String stVERR579 =  "There is no TokenId for OTP in the user's settings (code 579).";
public static final String stVERR580 =  "OTP service operation error (код 580).";
public static final String stVERR581 =  "transit account wasn't found (code 581).";

/**
 * Starts with \n\n, leaving a blank line, then spans two lines.
 */
public static final String st_set_time   =  "\n\nChoose the appropriate system date and time in your operating\nsystem and also choose Kyiv city in the time zone.";

/**
 * Ends with ": " so a transaction number follows.
 */
public static final String stNumTrans =  "Transaction №: ";

public static final String stCreateFiles =  "Do not create files for export";
public static final String stViewTarif =  "Look for the current card rates here:";

/**
 * Four lines about unsigned regular payment orders.
 */
public static final String stNotSignedRP =  "There are orders in the regular payments calendar that are created by another card owner\nIn order to activate these orders sign them with your own signature!\nFind the dates with question-mark in the regular payments calendar,\nopen them for viewing and sign the necessary orders.";
public static final String stSelectShabType =  "Select the type of pattern";
public static final String stMainShab =  "Standard pattern";
public static final String stErrorViewAdr =  "Open link error.";

public static final String stStopOperation =  "Stop operations for other documents?";

public static final String stShowCalendar =  "Show the calendar after the entry in part of regular payments";

/**
 * The name repeats the two account numbers quoted in the text. The text spans several lines with a
 * blank line before its example; the 10-character rule is text only.
 */
public static final String st2605_2655 =  "If the 2605 and 2655 accounts are going to be replenished then the purpose of payment should begin from #INN# of the private person\n whose account is going to be replenished where INN conforms to 10 characters.\n\nExample: #INN#, Replenishing of the Tkachenko I. V. account, without VAT";
public static final String stNotInKB =  "debet no from C-B";

/**
 * Starts with \n\n and spans two further lines.
 */
public static final String stCheckNewVer  = "\n\n To start an automatical check of the new version availability\nfinish current session and do the new registation.";

/**
 * Three lines ending with \n; stEnableRP1 is the follow-up question.
 */
public static final String stEnableRP =  "You have got confirmation requests for the regular payment activation.\nOpen the additional forms section, find regular payments,\n sign them and send to the posting or delete them.\n";
public static final String stEnableRP1 =  "Show the documents now?";

/**
 * Tooltips whose names add "Tool" or "tool" to a caption constant, such as stAcc, stPay, stDict,
 * stReg, st_KeyButton or stMail2, describe the area that caption opens.
 */
public static final String stSpravkaTool  ="Interactive reference calling";
/**
 * Padded on both sides. stSpeed1 starts with a space and gives the unit, so stSpeed + "120" +
 * stSpeed1 reads " Speed: 120 kb/s".
 */
public static final String stSpeed        =" Speed: ";
public static final String stSpeed1       =" kb/s";
public static final String stLogictool    ="Changing of the different program settings";
public static final String stAccTool      ="Displaying of the information about the client and his/her accounts";
public static final String st_AccR8Tool   ="Viewing, saving and printing of the abstract of the current account";
public static final String stPayTool      ="Creating, saving, printing, export-import of the payments, forming the clients registers";
public static final String stDictTool     ="Viewing, editing the manuals";
public static final String st_ReestrTool  ="Forming, saving and printing the different types of registers";
public static final String stRegTool      ="The registration of the user with selected key";
public static final String st_KeyButtonTool="The process of creating the key changing requests, the password changing";
public static final String stMail2Tool    ="Mail operation: receiving the letters from bank, sending the letters to the bank";
/**
 * A single line about an account that cannot be used for documents.
 */
public static final String stNoRight1        = "The current account cannot be used for creating or changing the documents.";
public static final String stViewSP="Call dictionary";
public static final String stOpTime=" If the payments are done during the nontrading time, the banking charges can be higher than usually!";
/**
 * The digit range 1 to 9 is text only.
 */
public static final String st19="Enter the digits only from 1 to 9";
/**
 * The four-day rule is text only.
 */
public static final String stDate14="The date should be found during the first 4 days of the month and the workday too.";
public static final String stSelectDF="Select add.form";
public static final String stNoCard="There is no card account, enable function is not possible.";

public static final String stCardLimit="Overdraft for card(term)";
/**
 * Starts with \n.
 */
public static final String stWrongVal="\nWrong currency.";
public static final String stValDocsTool="Work with add.forms and bank forms";
public static final String stNotPeriod="Do not set";
public static final String stCheckRK="\n\nIf your OS show message about start utility Trojan-Spy.Win32.Zbot removing tool - allow this operation!\nIt is not a virus!";
public static final String stPhoneN="Phone numbers";
public static final String stPhoneAdd="Add number";
public static final String stAddExportFile="Do not clean the file of autoexport";
public static final String st_ProcentPrim="";
/**
 * st_sended1 and st_sended2 differ only in the case of the first letter.
 */
public static final String st_sended1    = "Sent";
public static final String st_sended2      = "sent";

/**
 * Two halves of one sentence. stFormSelect starts with two spaces and stFormSelect1 with one, so
 * stacked they keep a small indent.
 */
public static final String stFormSelect="  For select the form do the right click on menu";
public static final String stFormSelect1=" 'add.forms' or the button to the right from.";
public static final String stNotShowAgain="Do not show this message for user";
/**
 * Secret key validity captions: first date, last date, the future-change option and the rule that
 * the start cannot be before today.
 */
public static final String stTermSK="Set expiration date of SK";
public static final String stTermSK1="First date ";
public static final String stTermSK2="Last date ";
public static final String stTermSK3="Do change SK in future";
public static final String stTermSK4="The key operation initial date cannot be less than the current date";
public static final String stActive="Active";
public static final String errorInitFont = "Font initialization error cour.ttf.\n Copy it into the catalog";
public static final String stOn="On";
public static final String stVipPer="Form the abstract of the period";
/**
 * Code 582 in parentheses.
 */
public static final String stVERR582 = "The number of the account is not correct for natural person (code 582).";
/**
 * Starts with a space.
 */
public static final String stCapsLock = " Caps Lock enable!";
public static final String stNoDopFormsForWork = "There are not additional forms on the bank for you.";
public static final String stCategory = "Category";
public static final String stCategorySelect = " Category of the letter ";
/**
 * Card and account status labels; the two-digit suffixes in the names are not repeated in the
 * texts.
 */
public static final String stCardStatus00 = "Active card";
public static final String stCardStatus01 = "Cancelled card";
public static final String stCardStatus02 = "Suspended card";
public static final String stAccStatus00 = "Active account";
public static final String stAccStatus07 = "Frozen account";
public static final String stAccStatus02 = "Closed account";
/**
 * Keyboard-alphabet hints; stUkrOnly ends with a space after its period.
 */
public static final String stUkrOnly = "Enter only the characters of the Ukrainian alphabet. ";
public static final String stRusOnly = "Enter only the characters of the Russian alphabet.";
public static final String stEngOnly = "Enter Only the characters of the English alphabet.";
public static final String stSelectCert = "Choose the certificate";
public static final String st_CertSK = "Certificates";
/**
 * st_Key11 and st_Key22 join into one prompt; st_Key22 is padded on both sides.
 */
public static final String st_Key11 = "Insert the medium that contains" ;
public static final String st_Key22  = " user certificate ";
public static final String stKeyStoreOpenErr = "Opening keys repository  error.";
/**
 * Ends with ": " so a count or list follows.
 */
public static final String stAccSelected = "Selected accounts: ";
/**
 * Three lines ending with ": " so the required key name follows.
 */
public static final String stBadKeyName = "You are using the key with wrong name.\nYou will not be able to change the key name.\nChange the key name: ";
/**
 * Budget import and export choices, from server or file, with the prompts that introduce them.
 */
public static final String stBudgetImpFromBank  = "From server";
public static final String stBudgetImpFromFile  = "From file";
public static final String stBudgetImp  = "Choose the metod of the budget import:";
public static final String stBudgetChoose  = "Choose import file for budget";
public static final String stBudgetExp2Bank = "To server";
public static final String stBudgetExp2File  = "To file";
public static final String stNoCertInfo  = "No information about the certificate signer";
public static final String stBudgetExp  = "Choose the metod of the budget export:";
public static final String stBudgCatalog  = "The directory for save of budget";
public static final String st_NoDiskSpace  = "No disk space.\nUnable to write file ";
public static final String stTxtVcn  =    "Generate reports by credit card in txt format";
public static final String st_Cer  =    "The certificate is valid  ";
public static final String st_zaj_na_ud_no_ok	 ="There is en error during generating 'Application on delete' !";
/**
 * Starts with \n; a long run of spaces positions the closing question indented on its own line.
 */
public static final String st_setVcnTxt = "\nor set creation report by bank card in txt format\n                                                     Insatll now?\n";
/**
 * X.509 settings labels; stAuthType ends with ": ".
 */
public static final String stAuthMethodX509 = "Show authentication method selection mode X.509";
public static final String stAuthType = "Put your Location of certificates storage: ";
public static final String stCertFile = "Select the file with storage of certificates (.pfx)";
public static final String stListCert = "The list of available certificates";
  /**
   * pfx file errors: bad structure, wrong password, no certificates and wrong format.
   */
  public static final String stPfxErrorStructure  = "Invalid file structure!";
public static final String st_WrongPassword2  = "Wrong password! ";
public static final String stPfxEmpty= "The file does not contain certificates!";
public static final String stPfxErrorExt  = "Incorrect file format (.pfx)";
public static final String stError  = "Error";
public static final String stTimeSmsExp  = "Operation canceled!\nConfirmation code is not active.";
public static final String stSaveForSignChange = "Save typed document?";
public static final String stSaveForSignChange2 = "Continue importing documents?";
/**
 * Starts with \n and ends with ":\n" so the directory path follows on its own line.
 */
public static final String stRenameToForSign = "\nThe problematic file is moved to the directory:\n";
/**
 * stForSignChange and stForSignChange2 are three lines each and differ only in "typed" versus
 * "imported" at the end.
 */
public static final String stForSignChange = "Attention!!!\nPayments list was created or modified are not in the system Client - Bank!\nCheck the correctness of the typed documents!";
public static final String stForSignChange2 = "Attention!!!\nPayments list was created or modified are not in the system Client - Bank!\nCheck the correctness of the imported documents!";
public static final String stX509 = "X.509";
/**
 * Padded on both sides.
 */
public static final String stTimeLeft  = " Timer ";
public static final String stSignCertEmpty  = "Certificates for the group signature is not detected";
public static final String stCertNotFound = "Certificates not found";
public static final String stSignError  = "Error signature document";
/**
 * Two lines.
 */
public static final String stGetKeyIdError  = "Get a response from the server failed:\nreceiving user IDs";
public static final String stUseFullTxtExport = "Use advanced import/export format to the text file";
public static final String stExtensionsParserError = "Error getting key certification center";
public static final String stCertificateParserError = "Failed to get the serial number of the subject";
/**
 * Pieces of an import count. stImportedDocsCount + 12 + stThing + stForAccount + "2600" reads
 * "Import documents in the amount of 12 th. by account 2600".
 */
public static final String stImportedDocsCount = "Import documents in the amount of ";
public static final String stThing               = " th.";
public static final String stForAccount         = " by account ";
public static final String stDelAllShablons    = "Delete all records";
/**
 * Export and import prefixes ending with a colon and two spaces so a path follows.
 */
public static final String stExportSpravNazn  = "Export directory payment assignments to:  ";
public static final String stExportSpravBank  = "Export directory of banks to:  ";
public static final String stExportSpravCor  = "Export templates directory to:  ";
public static final String stExportShablonFrom  = "Export templates:  ";
public static final String stImportShablonFrom  = "Import templates from the:  ";
public static final String stReWriteShablons  = "Update completely template directory?";
public static final String stGetTemplateListError  = "Failed to get the list of templates from the server";
public static final String stImportShabEqualsName  = "Templates with the same names have been updated!";
public static final String stRemoveAll  = "Delete all";
public static final String stExportSpravVal  = "Export directory of exchange rates to:  ";
/**
 * Ends with "directory " so a path follows.
 */
public static final String stMoveImportFiles  = "Moving imported files to the directory ";
/**
 * stNoMainSign and stAllReadySign start with a space so they follow a user or document name.
 */
public static final String stNoMainSign  =    " no right to approve the signature on the account ";
public static final String stAllReadySign  =    " has already been signed by the user's private key ";
/**
 * Starts with a space.
 */
public static final String stTmpAdm  =    " Interim administration";
public static final String stDelAllRecords = "Delete all records?";
public static final String st_del_all_in_korr_sprav = "Delete all records from the directory of correspondents";
public static final String st_del_all_in_nazn_sprav = "Delete all records from the directory of payment purposes";
public static final String st_AvtoSavePay = "Autosave purposes of payment in local directory";
/**
 * stEmptyNaznDic and stEmptyCorDic are two lines each, ending with \n after the question.
 */
public static final String stEmptyNaznDic = "The directory of payment purposes does not contain records!\nUpdate the directory of payment purposes from the bank?\n";
public static final String stEmptyCorDic = "The directory of correspondents does not contain records!\nUpdate the directory of correspondents from the bank?\n";
public static final String stEmptyRequestNaznDic = "The directory of payment purposes does not contain records on the bank server!";
public static final String st_showEmptyVcn = "To display statements with zero momentum in the statements for the period";
public static final String stEmptyRequestCorDic = "The directory of correspondents does not contain records on the bank server!";
public static final String st1 = "To display the string of statements over the period the table with the Bank statement date";
/**
 * Starts with a space so it follows a letter subject.
 */
public static final String stDraft  = " draft";
public static final String stReply  = "Reply";
public static final String stOk  = "Ok";
/**
 * st2 to st25 are numbered in sequence except st19, which sits further up with a digit-range
 * prompt.
 */
public static final String st2  = "Auto export selected account";
public static final String st3  = "Auto export in the background";
public static final String st4  = "The time period for the questioning of new payments made (minutes)";
public static final String st5  = "In the add. Forms there are no field names for your language interface.\nContact the customer support of the Bank.";
public static final String st6  = ".\nOr wait 2 minutes and the program will try again.";
public static final String st7  = "On turnover (with a zero)";
public static final String st8  = "On turnover";
public static final String st9  = "Error generating the document on the server.";
public static final String st10  = "The server does not print on today's date.";
public static final String st11  = "Print a document without a signet?";
public static final String st12  = "Printing a statement without a signet";
public static final String st13  = "Printing a statement with a signet";
/**
 * st14 to st18, st20 and st25 are short labels ending with a colon for a details block.
 */
public static final String st14  = "Date/time";
public static final String st15  = "Bank:";
public static final String st16  = "Bank Code:";
public static final String st17  = "Client:";
public static final String st18  = "TAX/ID:";
public static final String st20  = "Account:";
public static final String st21  = "Print details";
public static final String st22  = "Print the details of the selected account";
public static final String st23  = "Exporting documents from the registry";
public static final String st24  = "File structure error";
public static final String st25  = "IBAN:";
/**
 * Ends with ": " so the offending character follows; st_WrongSymbInFileName2 starts with \n for
 * the instruction.
 */
public static final String st_WrongSymbInFileName = "The file name contains an invalid character: ";
public static final String st_WrongSymbInFileName2="\nRename the file and try attaching the file again.";
/**
 * Codes 587 to 589, each in parentheses at the end.
 */
public static final String stVERR587 = "A client with the [Mail] type has more than one active user. (code 587)";
public static final String stVERR588 = "Error in client details (IBAN does not match account + MFI). (code 588)";
public static final String stVERR589 = "Error in correspondent details (IBAN does not match account + MFI). (code 589)";
public static final String stOnlyIban  = "Only accounts in IBAN format are allowed";
public static final String stWithoutShtampPlat = "Printing a payment document without a signet";
public static final String stWithShtampPlat  = "Printing a payment document with a signet";
/**
 * Mail size labels; stSizeKB holds the short unit "KB", while st_Kbyte holds "Kbytes".
 */
public static final String stMaxMailSize  = "Maximum size of all files";
public static final String stMailSize  = "The size of the added files";
public static final String stSizeKB  = "KB";
}
