/*
 * Formats error messages for parsing one numbered form. The constructor derives the html file name
 * and the "Form" ini section name from the form number, and Inc counts processed lines. Err
 * combines the message prefix, the file name, the line count and a coded text from EM. ErrF builds
 * the message for a key missing from that section.
 */
package Vega;

class DopErr {
 private String   Mess,Fname,Sec;
 private int        n;
   /**
    * Message texts indexed by error code 1 to 21; entry 0 is the fallback for unknown codes.
    */
   final static String[] EM= {
  "неизвестная ошибка","слишком много вложенных \"if\"","лишнее \"else\"","лишнее \"endif\"",
  "отсутствует \"¤\"","\"¤¤\" пустое имя поля","\"¤S/\" ошибка длины",
  "\"¤S/\" неверное значение (1-2)","\"¤T/\" ошибка длины",
  "\"¤T/\" неверное значение (1-4)","\"¤V/\" пустое имя поля",
  "\"¤V/\" длинна 2-го параметра должна быть 1","\"¤V/\" 2-й параметр должен быть R или U",
  "\"¤V/\" 1-й параметр должен указывать на поле длиной 3",
  "\"¤W/\" пустое имя поля","\"¤W/\" после запятой должно быть минимум 3 символа","\"¤W/\" длинна 2-го параметра должна быть 1",
  "\"¤W/\" 2-й параметр должен быть R или U","\"¤W/\" 1-й параметр должен указывать на поле длиной 3",
  "\"¤W/\" 3-й параметр должен быть *,? или указывать на поле типа S",
  "\"¤W/\" 3-й параметр должен быть *,? или указывать на поле типа S","\"¤if S/\" неверное значение (1-2)"};
  public DopErr(String mess, int nf) {
    Mess=mess;
    // The form number is formatted with width 2 and shared by both the file name and the section
    // name.
    Sec=TConv.I2dec(nf,2);
    Fname="Forma"+Sec+".html"; Sec="Form"+Sec; n=0;
  }

  public void Inc() { n++; }

  public String ErrF(String Var) { return "Form.ini: Not found:  ["+Sec+"]  "+Var+"="; }

  public String Err(int code) {
    // Codes outside 1 to 21 fall back to entry 0, so EM is never indexed out of range.
    if(code<    1 || code>21) code=0;
  return  Mess + " " + Fname + " (Line="+n+" :"+code+"-"+EM[code]+")";
  }

}
