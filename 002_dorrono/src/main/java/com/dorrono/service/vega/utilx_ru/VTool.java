/*
 * Static keystroke filters for Swing text fields that cap the text length and restrict which
 * characters may be typed. Each filter reads the typed character from a KeyEvent and either
 * cancels it or edits the field text directly. A key is cancelled by setting its character to
 * 65535, the value of KeyEvent.CHAR_UNDEFINED, often through Beep. At full length, a filter
 * removes the character after the caret so the typed one overwrites it. IBANFilter also enforces a
 * fixed layout of 'U', 'A' and then digits.
 */
package com.dorrono.service.vega.utilx_ru;

import com.dorrono.clibreg.ui.IbanTextField;
import com.dorrono.service.vega.ChkKey;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/** Various input filtering tools */
public class VTool
{

	/** Filter  on lenghth and limited digit substitution set */
public static void DigitLenFilter(KeyEvent e, int maxlen, JTextField JTF,
      boolean mode, char ch, int NumSymb, boolean withoutNumber)
{
		char keyCahr = e.getKeyChar();
		  // A selection of exactly maxlen characters is cleared before a non-Enter key. With
		  // withoutNumber set this happens for any key, otherwise only for a digit.
		  int keyI = keyCahr; if (JTF.getSelectedText()!=null )
		 if (keyI!=KeyEvent.VK_ENTER )   if (JTF.getSelectedText().length()==maxlen)
		  {  if (withoutNumber) JTF.setText(""); else
			 if (keyCahr >= '0' && keyCahr <= '9') JTF.setText("");
		  }

   if (!e.isActionKey() && keyI!= KeyEvent.VK_BACK_SPACE )
		{
		 String t = JTF.getText();
		 // In mode, the separator ch is accepted once the text has exactly NumSymb characters,
		 // skipping the length check too.
		 if (keyCahr==ch && t.length()==NumSymb && mode) return;
      // doProc true means the key is rejected: digits when withoutNumber is set, non-digits
      // otherwise.
      boolean doProc = false;
		 if (withoutNumber==true)
		{      if (keyCahr>='0' && keyCahr<='9') doProc = true; }
		else
		{
		 if (!(keyCahr>='0' && keyCahr<='9'))
		 {
		  // With ch '*', a non-digit passes only when ChkKey.isUkrSymb returns true, and the check
		  // below rejects digits as well.
		  if (ch=='*') doProc = !ChkKey.isUkrSymb(keyI);
		  else doProc = true;
		 }
		}

		 if (ch=='*') if (keyCahr>='0' && keyCahr<='9') doProc = true;

		 if (doProc) { Beep(e); e.setKeyChar((char)65535); }
		 else
			if (t.length() >= maxlen)
		 {
			// Example: text 12345, maxlen 5, caret at 2, key 9. The character at index 2 is
			// dropped, giving 1245, and the key lands at 2 to give 12945.
			int pos = JTF.getCaretPosition();
		   if (pos >= maxlen) { Beep(e); e.setKeyChar((char)65535); }
			else
		   {
			 t = t.substring(0,pos)+t.substring(pos+1,t.length()); JTF.setText(t);
			 JTF.setCaretPosition(pos);
		   }
		 }
	}
}

/** Filtering of lenghth and limited digit substitution set. */
public static void DigitLenFilter (KeyEvent e, int maxlen, JTextField tfield)
{
  char keyCahr = e.getKeyChar();
  // Cancels a non-action, non-backspace key that is not a digit or arrives at maxlen.
  if (!(e.isActionKey() || keyCahr==KeyEvent.VK_BACK_SPACE))
  if (!(keyCahr>='0' && keyCahr<='9') || tfield.getText().length() >= maxlen)
      e.setKeyChar((char)65535);

   // For a non-digit key, for example after a paste, the field is rebuilt below from its digits
   // only.
   if (isDigit(keyCahr))
       return;

    String s1 = tfield.getText();
    List <Integer> indexList = new ArrayList<Integer>();
    for(int i = 0; i < s1.length(); i++)
        if(!isDigit(s1.charAt(i)))
            indexList.add(i);
    StringBuilder sb = new StringBuilder (s1);
    // Deleting from the highest index keeps earlier indexes valid. For 1a2b, index 3 is removed
    // and then index 1, leaving 12.
    for(int i = indexList.size() - 1; i >= 0; i--)
        sb.deleteCharAt( indexList.get(i) );

    // The field text is then set even if nothing changed.
    if (sb.length() > maxlen)
        sb.setLength(maxlen);
            tfield.setText(sb.toString());
}

	private static boolean isDigit(char keyCahr)
	{
		if (keyCahr>='0' && keyCahr<='9')
			return true;
		return false;
	}

/** Filtering of input lenghth
 */
public static void LenFilterTF(KeyEvent e, int maxlen, JTextField JTF)
{
	char keyCahr = e.getKeyChar();
	// Same selection clearing and overwriting as DigitLenFilter, with no character restriction.
	if (JTF.getSelectedText()!=null ) if (keyCahr!=KeyEvent.VK_ENTER ) if (JTF.getSelectedText().length()==maxlen)
				JTF.setText("");

	if (!e.isActionKey() && keyCahr!=KeyEvent.VK_BACK_SPACE )
   if (JTF.getText().length() >= maxlen)
	{
     int pos = JTF.getCaretPosition();
	  if (pos >= maxlen)
		{
		  Beep(e);
		  e.setKeyChar((char)65535);
        }
	  else
		{
		  String t = JTF.getText();
		  t = t.substring(0,pos)+t.substring(pos+1,t.length());
		  JTF.setText(t);
		  JTF.setCaretPosition(pos);
		}
    }
}

public static void Beep(KeyEvent e)
{
	try
	{
		int code = e.getKeyChar();
		// Enter keeps silent, but its character is still cancelled.
		if (code!=KeyEvent.VK_ENTER)
			Toolkit.getDefaultToolkit().beep();
		e.setKeyChar((char)65535);
	}
	catch (Exception ex) {}
}	// Beep()

// Проверка ввода на присутствие только цифр в отдельных позициях
/** Filter of IBAN input. */
public static void IBANFilter(KeyEvent e, IbanTextField JTF)
{
  // Layout: 'U' at index 0, 'A' at 1, digits at 2 to 28. Lower-case a and u are upper-cased first
  // so they match.
  int maxlen = 29;
  if (!JTF.isEditable())
	return;
  switch(e.getKeyChar())
  {
	case 'a':  e.setKeyChar('A'); break;
	case 'u':  e.setKeyChar('U'); break;
	default: break;
  }
  char keyCahr = e.getKeyChar();  int curPos = JTF.getCaretPosition();
  // A full 29-character selection is cleared only when a digit is typed.
  int keyI = keyCahr; if (JTF.getSelectedText()!=null )
	 if (keyI!=KeyEvent.VK_ENTER )   if (JTF.getSelectedText().length()==maxlen)
		 if (isDigit(keyCahr))
		  {    JTF.setText(""); }

  if (!e.isActionKey() && keyI!= KeyEvent.VK_BACK_SPACE )
  {
	 String t = JTF.getText();
	 boolean doProc = false;
	 // Code 22 (Ctrl+V) is treated as a paste. The field's current text, upper-cased, must fit the
	 // layout, or the field is emptied.
	 if (keyI==22)  // Pasted
	 {
		  char[]pasteArray = t.toUpperCase().toCharArray();
		  for (int i = 0; i < t.length(); i++)
		  {
			if (i==0) {  if (pasteArray[i]!='U') { doProc= true; break; }  }
			else
			if (i==1) {  if (pasteArray[i]!='A') { doProc= true; break; }  }
			else
			{ if (!isDigit(pasteArray[i])) { doProc = true; break; } }
		  }
		  if (doProc)
		  {
			Beep(e);
			JTF.setText("");
			return;
		  }
	 }
	 // The caret position decides the allowed character. At 29 or beyond, Beep alone cancels the
	 // key.
	 if (curPos==0)
	 { if (keyCahr!='U') doProc = true; }
	 else
	 if (curPos==1)
	 { if (keyCahr!='A') doProc = true; }
	 else
	 if (curPos>1 && curPos<maxlen)
	 { if (!isDigit(keyCahr)) doProc = true; }
	 else
	 if (curPos>=maxlen)
			Beep(e);
	 if (doProc) { Beep(e); return; }

	 // Text over 29 characters is cut back to 29; at full length the character after the caret
	 // is removed so the typed one overwrites it. A selection is replaced by the typed character,
	 // so the text does not grow.
	 if (t.length() >= maxlen && JTF.getSelectedText()==null)
	 {   t=t.substring(0,maxlen);
		 // Example: full text, caret 5. Index 5 is dropped and the caret stays at 5, so the typed
		 // key takes its place.
		 if (curPos < maxlen) t = t.substring(0,curPos)+t.substring(curPos+1); else curPos = maxlen;
		 JTF.setText(t);    JTF.setCaretPosition(curPos); }
   }
}

} // VTool
