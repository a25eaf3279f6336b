/*
 * Static key-event filters for Swing text components: each method looks at a typed character and
 * lets it through, rewrites it (uppercase, transliteration, '*' or '.'), or rejects it through
 * Beep, which clears the event's character. ValValidator picks a filter from the first letter of a
 * DopField's Type. String fields go through CheckField_C, which reads the static isCSN1, NumForm
 * and valuta. SetisCSN, SetisNumForm and SetNumVal must therefore run before validation, and they
 * affect every caller in the process. Character-class predicates, a Cyrillic-to-Latin table, XML
 * escape helpers, a control-character cleaner and a currency-label lookup support the filters.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.ChkKey;
import Vega.DocumentV;
import Vega.DopField;
import Vega.ValName;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

public class VTool {

    /**
     * Number of TabTrans rows that StrTrans searches; the table has exactly 86 rows, so every row
     * is searched.
     */
    private static int _CountTrans_ = 86;
    /**
     * Changed only through SetisCSN; CheckField_C uses it to choose between Ukrainian-letter
     * checking and the other rules.
     */
    private static boolean isCSN1 = false; //is CSN
    /**
     * Set by SetisNumForm. While it stays -1 it matches none of the forms CheckField_C tests, so
     * string fields get only the plain length filter.
     */
    private static int NumForm = -1; //Num Form
    /**
     * Set by SetNumVal; CheckField_C trims it and compares it with "643" to choose transliteration
     * over uppercase Latin input.
     */
    private static String valuta = ""; //валюта

    /**
     * Guard against illegal input
     */
    public static void Beep(KeyEvent e) {
        try {
            // Enter (character 10) is swallowed silently and every other rejected key beeps first;
            // either way the character is cleared, so the component does not insert it. Exceptions
            // are ignored.
            int code    = e.getKeyChar();

            if(code != 10) Toolkit.getDefaultToolkit().beep();
            e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
        }
        catch(Exception ex) {}
    }


    /**
     * filter Digit
     */
    public static void DigitLenFilter(KeyEvent e, int maxlen, JTextComponent JTF, boolean mode, char ch, int NumSymb, boolean withoutNumber) {
        //если нельзя редактировать текст, то не поддаемся вообще
        if(!JTF.isEditable()) return;

        // ch == '*' rejects digits and uppercases any character it accepts; when withoutNumber is
        // false it also rejects non-digits unless ChkKey.isUkrSymb returns true for them.
        // withoutNumber on its own rejects digits and passes everything else.
        char keyCahr   = e.getKeyChar();
        int keyI       = (keyCahr);
        //если длина выделенного куска строки равна максимальной, то перетираем его вначале
        if(JTF.getSelectedText() != null && (keyI != 10) && JTF.getSelectedText().length() == maxlen) {
                // A selection as long as maxlen is wiped before the key is applied, so a full
                // replacement does not hit the length limit; with withoutNumber any key wipes it,
                // otherwise only a digit does.
                if(withoutNumber) JTF.setText("");
                else if(isDigit(keyCahr)) JTF.setText("");
        }

        // Action keys and backspace (8) pass without checks, but only after the selection wipe
        // above.
        if((e.isActionKey() )||(keyI == 8)) return;

        String t = JTF.getText();

        // With mode true, typing ch while the text is exactly NumSymb long is accepted unchecked;
        // every call in ValValidator passes mode false.
        if( keyCahr == ch && t.length() == NumSymb && mode) return;

        boolean doProc = false;

        //без цифр
        if(withoutNumber) { if(isDigit(keyCahr)) doProc = true; }
        else { if(!isDigit(keyCahr)) { if(ch == '*') doProc = (!ChkKey.isUkrSymb(keyI)); else doProc = true; } }

        if(ch == '*') {
            if(isDigit(keyCahr)) doProc = true;
            //если нет лишней, то преобразуем ее вверхний регист
            if(!doProc) {
                char masCh[] = new char[1];
                masCh[0] = keyCahr;
                String toUp = new String(masCh);
                keyCahr = toUp.toUpperCase().charAt(0);
                e.setKeyChar(keyCahr);
            }
        }

        if(doProc) Beep(e);
        else {
            // At full length the character after the caret is removed so the typed one replaces
            // it. With maxlen 14, 14 digits and the caret at 3, index 3 is cut, the text drops to
            // 13 and the key brings it back to 14; with the caret at 14 the key beeps.
            if(t.length() >= maxlen) {
                int pos = JTF.getCaretPosition();
                if(pos >= maxlen) Beep(e);
                else {
                    // Обрежем на одну букву меньше
                    t = t.substring(0,pos) + t.substring(pos+1,t.length());
                    JTF.setText(t);
                    JTF.setCaretPosition(pos); //ставим маркер в позицию, которая была до удаления
                }
            }
        }
    }


    /**
     * filter IBAN
     */
    public static void IBANFilter(KeyEvent e, JTextComponent JTF) {
        // The text is held to "UA" followed by digits, at most 29 characters; lowercase 'a' and
        // 'u' are uppercased before any check, so they count as the required letters.
        int maxlen = 29;

        //если нельзя редактировать текст, то не поддаемся вообще
        if(!JTF.isEditable()) return;

        switch((e.getKeyChar())) {
            case 'a':
                e.setKeyChar('A');
                break;
            case 'u':
                e.setKeyChar('U');
                break;
        }


        char keyCahr   = e.getKeyChar();
        int curPos     = JTF.getCaretPosition();
        int keyI       = (keyCahr);
        //если длина выделенного куска строки равна максимальной, то перетираем его вначале
        if(JTF.getSelectedText() != null && (keyI != 10) && JTF.getSelectedText().length() == maxlen
                && isDigit(keyCahr)) JTF.setText(""); //if copy e.getKeyChar() == 3, or parse e.getKeyChar() == 22

        String t = JTF.getText();
        if((e.isActionKey() )||(keyI == 8)) return;

        boolean doProc = false;


        // On Ctrl+V the field's current text is checked as a whole, uppercased: position 0 must be
        // U, position 1 A and the rest digits. Any mismatch beeps and empties the field.
        if(keyI == 22) {  // Ctrl + V
            //анализ что вставляем
            char[]  masCh = t.toUpperCase().toCharArray();
            for(int i=0; i<t.length(); i++) {
                if( i == 0 ) {
                    if(masCh[i] != 'U') { doProc = true; break;}
                } else if( i == 1) {
                     if(masCh[i] != 'A') { doProc = true; break;}
                } else if(!isDigit(masCh[i])) {
                    doProc = true; break;
                }
            }

            if(doProc) {
                Beep(e);
                JTF.setText("");
                return;
            }
        }

         //UA
        if(curPos == 0) {
            // Each caret position has its own class: 0 accepts only 'U', 1 only 'A', 2 to 28 only
            // digits; at 29 or beyond the key beeps.
            if(keyCahr != 'U') doProc = true;
        } else if(curPos == 1) {
            if(keyCahr != 'A') doProc = true;
        } else if(curPos > 1 && curPos < maxlen){
            if(!isDigit(keyCahr)) doProc = true;
        } else if (curPos >= maxlen) {
            Beep(e);
        }

        if(doProc) {
            Beep(e);
            return;
        }

        // Keeps the text at maxlen: at full length the character after the caret is removed so the
        // typed one overwrites it. A selection is replaced by the typed character, so the text does
        // not grow.
        if(t.length() >= maxlen && JTF.getSelectedText() == null) {
            // Обрежем до максимальной длины
            t = t.substring(0,maxlen);
            // With 29 characters and the caret at 5, index 5 is removed, leaving 28, and the typed
            // digit restores 29; a caret at or past 29 is clamped to 29.
            if(curPos < maxlen) t = t.substring(0,curPos) + t.substring(curPos+1); else curPos = maxlen;
            JTF.setText(t);
            JTF.setCaretPosition(curPos);
        }

    }


    /**
     * filter length
     */
    public static void LenFilter(KeyEvent e, int maxlen, String text) {
        // Only the given text is measured: once it reaches maxlen the key beeps. There is no
        // overwrite at the caret, unlike LenFilterTF and DigitLenFilter.
        char keyCahr   = e.getKeyChar();

        if((e.isActionKey() )||(keyCahr == 8)) return;

        if(text.length() >= maxlen) Beep(e);
    }

    /**
     * filter length
     */
    public static void LenFilterTF(KeyEvent e, int maxlen, JTextComponent JTF) {
        //если нельзя редактировать текст, то не поддаемся вообще
        if(!JTF.isEditable()) return;

        char keyCahr = e.getKeyChar();
        //если длина выделенного куска строки равна максимальной, то перетираем его вначале
        if(JTF.getSelectedText() != null && keyCahr != 10) {
            // Ctrl+C (3) over a selection returns at once, so copying never triggers the wipe
            // below.
            if(keyCahr == 3) return;
            if(JTF.getSelectedText().length()==maxlen) JTF.setText("");
        }

        if((e.isActionKey() )||(keyCahr == 8)) return;

        // Same caret overwrite as in DigitLenFilter, without any character-class check.
        if(JTF.getText().length() >= maxlen) {
            int pos = JTF.getCaretPosition();
            if(pos >= maxlen) Beep(e);
            else {
                String t = JTF.getText();
                // Обрежем на одну букву меньше
                t = t.substring(0,pos) + t.substring(pos+1,t.length());
                JTF.setText(t);
                JTF.setCaretPosition(pos); //ставим маркер в позицию, которая была до удаления
            }
        }
    }

    /**
     * filter language
     */

     public static boolean ChkSymbolGlobal(char keyChar) {
        // Accepts every code from 1 to 126 that is not a Latin letter: control characters, space,
        // digits and punctuation. It also accepts the numero sign and the typographic quotes and
        // dashes; character 0 and letters give false.
        int Sym = keyChar;

         if((Sym > 0)&&(Sym <= 64)) return true;
         if((Sym >= 91)&&(Sym <= 96)) return true;
         if((Sym >= 123)&&(Sym <= 126)) return true;

         if(keyChar == '№' || keyChar == '‚' || keyChar == '„' ||
           (keyChar >= '‘' && keyChar <= '”') || (keyChar == '–') || (keyChar == '—')) return true;
         return false;
     }
    /**
     * filter language
     */
     public static boolean ChkSymbolUKR(char keyChar) {
         // Ukrainian input is the global symbol set plus the letters ChkSymbolUKR1 accepts.
         if(ChkSymbolGlobal(keyChar)) return true;
         return ChkSymbolUKR1(keyChar);
     }

    /**
     * filter Digit
     */
     public static boolean isDigit(char keyChar) {
         if(keyChar >= '0' && keyChar <= '9') return true;
         return false;
     }


    /**
     * filter language
     */
     public static boolean ChkSymbolMas(char keyChar, String CHS, boolean checkNum) {
        // checkNum lets digits through; any other character passes only if it occurs in CHS.
        if(checkNum && isDigit(keyChar)) return true;

        for(int i=0; i<CHS.length(); i++) {
            if(CHS.charAt(i) == keyChar) return true;
        }
        return false;
     }
    /**
     * ChkSymbolUKR1 no global
     */
     public static boolean ChkSymbolUKR1(char keyChar) {
        // Accepts capitals А to Щ, then Ь to щ except Э, then ь to я except э, plus Ґ, Є, Ї, І and
        // their lowercase forms. Ъ, Ы, Э, their lowercase forms, Ё and ё are therefore rejected.
        if (
        ((keyChar >= 'А')&&(keyChar <= 'Щ'))||
        ((keyChar >= 'Ь')&&(keyChar <= 'щ') && (keyChar != 'Э'))||
        ((keyChar >= 'ь')&&(keyChar <= 'я')&&(keyChar != 'э')) ||

        ((keyChar == 'Ґ'))||
        ((keyChar == 'Є'))||
        ((keyChar == 'Ї'))||
        ((keyChar == 'І'))||
        ((keyChar == 'і'))||
        ((keyChar == 'ґ'))||
        ((keyChar == 'є'))||
        ((keyChar == 'ї'))
        ) return(true);
        return (false);
     }

    /**
     * filter language
     */
     public static boolean ChkSymbolRUS(char keyChar) {
         if(ChkSymbolGlobal(keyChar)) return true;

         return ChkSymbolRUS1(keyChar);
     }
    /**
     * filter language only Rus
     */
     public static boolean ChkSymbolRUS1(char keyChar) {
        // Covers the contiguous range А to я plus Ё and ё, which lie outside it.
        if((keyChar >= 'А')&&(keyChar <= 'я') || (keyChar == 'Ё')||(keyChar == 'ё')) return true;
        return false;
     }

    /**
     * filter language
     */
     public static boolean ChkSymbolENG(char keyChar) {
         int Sym = keyChar;

         if(ChkSymbolGlobal(keyChar)) return true;
         return ChkSymbolENG1(keyChar);
     }

    /**
     * filter language only_Engl
     */
     public static boolean ChkSymbolENG1(char keyChar) {
         int Sym = keyChar;
         // Only ASCII A-Z (65-90) and a-z (97-122).
         if(((Sym >= 65)&&(Sym <= 90)) || ((Sym >= 97)&&(Sym <= 122))) return true;
         return false;
     }

    /**
     * Transliteration of simbols
     */
     public static char StrTrans(char keyChar) {
        // Linear search of the first _CountTrans_ rows. Upper and lower case map to the same
        // output, so Ж and ж both give J, while case in the output separates letters: Ц gives C, Ч
        // gives c. Characters without a row come back unchanged.
        for(int i=0; i<_CountTrans_; i++) if(keyChar == TabTrans[i][0]) return (keyChar = TabTrans[i][1]);

        return keyChar;
     }


    /**
     * установим  VTOOL.SetisCSN(1); // цсн или нет (1 да)
     */
     public static void SetisCSN(int CSN) {
        // Only the value 1 turns the flag on; any other value turns it off.
        if(CSN == 1) isCSN1 = true;
        else isCSN1 = false;
     }


    /**
     * setNumForm
     */
     public static void SetisNumForm(int num) {
        NumForm = num;
     }

    /**
     * NumVal
     */
     public static void SetNumVal(String val) {
        valuta = val;
     }

    /** These are the accepted strings for the first row of the keyboard */
    public final static String[] keyLine1 =
    {
        "`","1","2","3","4","5","6","7","8","9","0",
        "-","=","bs"
    };



    //таблица транслитерации
    private static final char[][] TabTrans  = {
    {'А', 'A'},{'Б', 'B'},{'В', 'V'},{'Г', 'G'},{'Д', 'D'},
    {'Е', 'E'},{'Ё', 'o'},{'Ж', 'J'},{'З', 'Z'},{'И', 'I'},
    {'Й', 'i'},{'К', 'K'},{'Л', 'L'},{'М', 'M'},{'Н', 'N'},
    {'О', 'O'},{'П', 'P'},{'Р', 'R'},{'С', 'S'},{'Т', 'T'},
    {'У', 'U'},{'Ф', 'F'},{'Х', 'H'},{'Ц', 'C'},{'Ч', 'c'},{'Ш', 'Q'},
    {'Щ', 'q'},{'Ъ', 'x'},{'Ы', 'Y'},{'Ь', 'X'},{'Э', 'e'},{'Ю', 'u'},{'Я', 'a'},
    {'а', 'A'},{'б', 'B'},{'в', 'V'},{'г', 'G'},{'д', 'D'},
    {'е', 'E'},{'ё', 'o'},{'ж', 'J'},{'з', 'Z'},{'и', 'I'},
    {'й', 'i'},{'к', 'K'},{'л', 'L'},{'м', 'M'},{'н', 'N'},
    {'о', 'O'},{'п', 'P'},{'р', 'R'},{'с', 'S'},{'т', 'T'},
    {'у', 'U'},{'ф', 'F'},{'х', 'H'},{'ц', 'C'},{'ч', 'c'},{'ш', 'Q'},
    {'щ', 'q'},{'ъ', 'x'},{'ы', 'Y'},{'ь', 'X'},{'э', 'e'},{'ю', 'u'},{'я', 'a'},{'’','’'},
    {'0','0'},{'1','1'},{'2','2'},{'3','3'},{'4','4'},{'5','5'},{'6','6'},{'7','7'},{'8','8'},{'9','9'},
    {'(','('},{')',')'},{'?','?'},{'+','+'},{',',','},{'/','/'},{'-','-'},{'.','.'},{':',':'}
    };


    /**
     * заменяем спец xml-символы на обычные (обратное преобразование)
     */
    public static String procAn2(String s) {
        // "&amp;" is replaced first, so "&amp;lt;" decodes to "<" and not to "&lt;".
        s=s.replaceAll("&amp;", "&");
        // replaceAll takes a regular expression, but none of these patterns contains a
        // metacharacter, so each is matched literally.
        s=s.replaceAll("&quot;", "\"");
        s=s.replaceAll("&apos;", "'");
        s=s.replaceAll("&lt;", "<");
        s=s.replaceAll("&gt;", ">");

        return s;
    }

    /**
     * заменяем спец-символы на спец xml-символы
     */
 public static String procAn(String S) {
        // Trims the input, drops every character getChars rejects and escapes the five XML special
        // characters; procAn2 undoes only the escaping. Example: " a<b~ " trims to "a<b~", '~' is
        // dropped and the result is "a&lt;b".
        String temp = "";

        char[] tmp = S.trim().toCharArray();

        for(int j=0; j<tmp.length; j++) {
            if(getChars(tmp[j])) {   //допустимый символ
                switch(tmp[j]){
                case '\"': temp+="&quot;"; break;
                case '&': temp+="&amp;"; break;
                case '\'': temp+="&apos;"; break;
                case '<': temp+="&lt;"; break;
                case '>': temp+="&gt;"; break;
                default: temp+=tmp[j];
                }
            }
        }

        return(temp);
    }

    /**
     * аналог assci кодов. разрешенные символы в латинской раскладке 32-125 и кирилические от А-я+буквы украины
     */
    public static boolean getChars(char ch) {
          // Accepts codes 32 to 125 (so '~' at 126 is excluded), the 64 characters from А to я,
          // and the Ё and Ukrainian letters listed here; c steps through each range alongside i.
          char c = ' ';

          if(ch == 'Ё' || ch == 'ё' || //д.б. разрешены
             ch == 'І' || ch == 'і' ||
             ch == 'Ї' || ch == 'ї' ||
             ch == 'Є' || ch == 'є' ||
             ch == 'Ґ' || ch == 'ґ' ) return (true);

          //ищем в латинской раскладке символы 32-125
          for(int i=32; i<126; i++ ) {
                            if(c == ch) return (true);
                            else c++;
          }

          c = 'А';
                //кирилица А-я

          for(int i = 0; i < 64; i++, c++)  if(i == 64) c++;
                    else if(c == ch) return (true);

          return (false);
      }

    /**
     * удаляем недопустимые ansi - символы исключая crLf Tab
     */
    public static String DelBadChar(String v_st) {  // Реплейсим в строке недопустимые ansi - символы исключая crLf Tab
        // Each control character below 0x20 except tab, LF and CR, and the non-breaking space 160,
        // becomes a space. replace swaps every occurrence of that character at once, and since the
        // length never changes, the loop indices stay valid.
        int lenn = v_st.length();
        int num;

        for (int i = 0; i < lenn; i++) {
            num = v_st.charAt(i);
            if (num<0x20 && num != 0x9 && num != 0xa && num != 0xd || num == 160) {

                v_st = v_st.replace(v_st.charAt(i), ' ');
            }
        }

        // Guillemets « and » also become spaces, and then the result is trimmed.
        v_st = v_st.replace('«', ' ');
        v_st = v_st.replace('»', ' ');
        return(v_st.trim());
    }

    /**
     * вернем валюту
     */
    public static String[] GetVal(DocumentV dd, ValName[] vnn) {

     // Returns the major and minor unit labels. "980" gives грн. and коп.; any other code gives
     // four-space placeholders, and the first becomes cCod plus a space when ValName.Find locates
     // it. A non-numeric Val makes Integer.parseInt throw NumberFormatException.
     String Re[] = new String[2];

        if("980".equalsIgnoreCase(dd.Val)) { Re[0] = "грн."; Re[1] = "коп."; }
        else {

        Re[0] = "    ";
        Re[1] = "    ";

        ValName _vn = ValName.Find(vnn, Integer.parseInt(dd.Val));
            if (_vn != null) {
                Re[0] = _vn.cCod+" ";
            }
        }
        return Re;
    }

    /**
     * проверяет вводимые данные на корректность, в зависимости от типа, формы, и тд.
     */

    public static void ValValidator(KeyEvent e, int j, DopField[] DPFLD, JTextComponent cArr[], int num) {

        // Type is lowercased and only its first character chooses the filter. j indexes the
        // component receiving the key, num the field description; unlisted types get no filtering.
        char type =  String.valueOf(DPFLD[num].Type).toLowerCase().charAt(0);

        switch(type) {

             /*---------- DigitLenFilter ---------- */
            case 'a':
            case 'g': //бенефициар
            case 'l': //код платильшика
            case 'y': //бенефициар
                // The key goes to IBANFilter once it is 'A' or 'U' or the text already starts with
                // "UA"; otherwise the field is treated as up to 14 digits.
                if(e.getKeyChar() == 'A' || e.getKeyChar() == 'U' || cArr[j].getText().startsWith("UA")) IBANFilter(e, cArr[j]);
                else DigitLenFilter(e, 14, cArr[j], false, '-', 0, false);
                break;

            case 'p': //счет
            case 'b': //mfo
                // Account and MFO fields get only the length check against Len, with no character
                // filtering.
                LenFilter(e, DPFLD[num].Len, cArr[j].getText());
                break;

            case 'k':
            case 'm': //Стажники
            case 'w': //бенефициар  RTL
            case 'z': //окпо
                DigitLenFilter(e, DPFLD[num].Len, cArr[j], false, '-', 0, false);
                break;

            case 'v': //_History
                // withoutNumber is true here, so digits are rejected and other characters pass.
                DigitLenFilter(e, DPFLD[num].Len, cArr[j], false, '-', 0, true);
                break;
             /*---------- DigitLenFilter ---------- */
        //------------

            case 'r': //RadioButton
                RadioButtonFilter(e, DPFLD, cArr, j, num);
                break;

        //---символьные поля
            case 'c'://строка
                CheckField_C(e, j, DPFLD[num], cArr);
                break;


            case 'x':
                CheckBoxFilter(e, DPFLD[num].Len, cArr[j].getText());
                break;

//------------
            case 'd':
                KeyIsNoNumericSlash(e, DPFLD[num].Len, cArr[j].getText());
                break;

//------------
            case 'n': //номер
                // Dec 0 means an integer field; otherwise Dec is the number of decimals allowed.
                if(DPFLD[num].Dec == 0) DigitLenFilter(e, DPFLD[num].Len, cArr[j], false, '-', 0, false);
                else KeyIsNoNumericDotComa(e, cArr[j].getText(), DPFLD[num].Dec, DPFLD[num].Len, cArr[j].getCaretPosition());
                break;
            case 's': //сумма
                // A selection of four or more characters is cleared first, then the amount is
                // limited to two decimals.
                delSelText(cArr[j]);
                KeyIsNoNumericDotComa(e, cArr[j].getText(), 2, DPFLD[num].Len, cArr[j].getCaretPosition());
                break;



        }
    }

    /**
     * проверка для строки
     */

    private static void CheckField_C(KeyEvent e, int j, DopField DPFLD, JTextComponent cArr[]) {

        // Form 25, or form 22 with isCSN1, checks Ukrainian letters. Forms 29 and 30 with isCSN1
        // use the currency branch unless the field is Field700; everything else gets only
        // LenFilter.
        if(NumForm != 25 && (NumForm != 22 || !isCSN1)) {
            if ((NumForm != 29 && NumForm != 30) || "Field700".equalsIgnoreCase(DPFLD.FldName) || !isCSN1) LenFilter     (e, DPFLD.Len, cArr[j].getText());
            //field_700 не цсн проверка
            else {
                // With valuta "643" the key must be Cyrillic or a non-letter symbol and is then
                // transliterated to Latin by mode 4; otherwise it is uppercased and must pass the
                // English check.
                if("643".equalsIgnoreCase(valuta.trim())) {
                    if(!ChkSymbolRUS(e.getKeyChar())) Beep(e);
                    else LenFilterControl  (e, DPFLD.Len, cArr[j], 4);
                } else {
                    e.setKeyChar(String.valueOf(e.getKeyChar()).toUpperCase().charAt(0));
                    LenFilterControl  (e, DPFLD.Len, cArr[j], 3);
                }
            }
        } else {  // CSN
            LenFilterControl  (e, DPFLD.Len, cArr[j], 1);
        }

    }

    /**
     * filter language
     */

    private static void LenFilterControl(KeyEvent e, int maxlen, JTextComponent tfield, int mode) {
        char keyCahr = e.getKeyChar();

        // Length is checked before the character class, so a full field beeps for every key except
        // backspace and action keys. Mode 4 never rejects; it replaces the key with StrTrans's
        // result.
        if((e.isActionKey())||(keyCahr == 8)) return;

        if(tfield.getText().length() >= maxlen) {
            Beep(e);
            return;
        }

        switch(mode) {
            case 1: if(!ChkSymbolUKR(keyCahr)) Beep(e); break;
            case 2: if(!ChkSymbolRUS(keyCahr)) Beep(e); break;
            case 3: if(!ChkSymbolENG(keyCahr)) Beep(e); break;
            case 4: e.setKeyChar(StrTrans(keyCahr)); break;
        }

    }

 /**
  * фильтр на: вводятся только цифры и '/'
  */
    public static void KeyIsNoNumericSlash(KeyEvent e, int maxlen, String text) {
        // Backspace always passes. At maxlen every other key beeps; below it only digits, '/' and
        // action keys are allowed.
        char keyCahr = e.getKeyChar();
        if(keyCahr == 8) return;
        if(text.length() >= maxlen)  {
            Beep(e);
            return;
        }

        if( !isDigit(keyCahr) && !(keyCahr == '/') && !(e.isActionKey()) ) {
            Beep(e);
            return;
        }
    }

    /**
     * фильтр RadioButton
      */
    public static void RadioButtonFilter(KeyEvent e, DopField DF[], JTextComponent cArr[], int j, int num) {
        // Below Len the typed key is discarded, cArr[num] becomes "*", and every field of type 'r'
        // in the same Rnum group except index j is emptied. DF and cArr share index y, so they
        // must be parallel and cArr at least DF.length long.
        if(cArr[j].getText().length() >= DF[num].Len) {
            Beep(e);
            return;
        }

        e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
        cArr[num].setText("*");

        //убираем остальных
        int Rnum = DF[num].Rnum;

        for(int y=0; y<DF.length; y++) {
            if(DF[y].Type == 'r' && DF[y].Rnum == Rnum) {
                if(y != j) cArr[y].setText("");
            }
        }
    }

  /**
   * фильтр CheckBox. Если ниче не введено, то автоматом в состояние включено
   */
    public static void CheckBoxFilter(KeyEvent e, int maxlen, String text) {
        // In an empty field any typed key becomes '*'; once the field holds text, keys pass until
        // maxlen, where they beep.
        char keyCahr = e.getKeyChar();
        if(keyCahr == 8) return;
        if(text.length() >= maxlen)  {
            Beep(e);
            return;
        }

        if(text.length() == 0) {
            e.setKeyChar('*');
        }
    }

    /**
      * убираем выделенное
    */
    public static void delSelText(JTextComponent cArr) {
      // The whole text is cleared only for selections of four or more characters; shorter
      // selections are left to the normal replace-on-type.
      String stc1 = cArr.getSelectedText();
      if(stc1 == null) return;
      if(stc1.length() >= 4) cArr.setText("");
    }


    /**
     * Только число с франт. Разряды
     */
    public static void KeyIsNoNumericDotComa(KeyEvent e, String st, int coma, int maxlen, int caretPos) {
        // coma is the number of decimals allowed. The checks run in order: backspace passes, a
        // full field beeps, anything but a digit, '.' or ',' beeps, and a second separator beeps.
        char keyCahr = e.getKeyChar();

        if(keyCahr == 8) return;

        if(st.length() >= maxlen)  {
            Beep(e);
            return;
        }

        if( !isDigit(keyCahr) && !(keyCahr == '.') && !(keyCahr == ',') ) {
            Beep(e);
            return;
        }

        if((st.indexOf('.') != -1 || st.indexOf(',') != -1) && (keyCahr == '.' || keyCahr == ','))  {
            Beep(e);
            return;
        }

        // Digits after the separator are limited to coma. With "12.3", coma 2 and caret 4, idx is
        // 2 and 4-1-2 = 1 < 2, so the digit is accepted; on "12.34" the count is 2 and the key
        // beeps. A caret at or before idx is always allowed.
        if(isDigit(keyCahr)) {
            int len = st.length();

            if(st.indexOf('.') == -1 && st.indexOf(',') == -1) return;

            int idx = st.indexOf('.');
            if(idx == -1) idx = st.indexOf(',');

            //вставка в начале или до точки
            if(caretPos <= idx) return;

            if(len - 1 - idx >= coma) {
                Beep(e);
                return;
            }

        } else { // case ',':
            // A typed comma is rewritten to '.', so typed separators are stored as a dot.
            if(keyCahr == ',') e.setKeyChar('.');
        }
    }


}
