/*
 * Builds error messages for form-template processing. A message table is indexed by error code,
 * and a line counter is advanced by Inc. The form number given to the constructor yields both the
 * section name and the template file name. Err combines these into one message, and ErrF reports a
 * variable missing from a Form.ini section.
 */
package com.dorrono.service.vega;

class DopErr {
	 /**
	  * The array index is the error code that Err accepts; entry 0 is the fallback for any unknown
	  * code.
	  */
	 static final String[] EM =   
   	 {        
 		 "неизвестная ошибка",                        // 0
 		 "слишком много вложенных \"if\"",           // 1
       "лишнее \"else\"",                          // 2
 		 "лишнее \"endif\"",                         // 3
 		 "отсутствует \"¤\"",                        // 4
 		 "\"¤¤\" пустое имя поля",                   // 5        
 		 "\"¤S/\" ошибка длины",                     // 6
 		 "\"¤S/\" неверное значение (1-2)",          // 7
       "\"¤T/\" ошибка длины",                     // 8
 		 "\"¤T/\" неверное значение (1-4)",          // 9
 		 "\"¤V/\" пустое имя поля",                  // 10
 		 "\"¤V/\" длинна 2-го параметра должна быть 1", // 11
 		 "\"¤V/\" 2-й параметр должен быть R или U", // 12
 		 "\"¤V/\" 1-й параметр должен указывать на поле длиной 3",  //13
 		 "\"¤W/\" пустое имя поля",                  // 14
 		 "\"¤W/\" после запятой должно быть минимум 3 символа",  // 15
       "\"¤W/\" длинна 2-го параметра должна быть 1", // 16
 		 "\"¤W/\" 2-й параметр должен быть R или U", // 17         
 		 "\"¤W/\" 1-й параметр должен указывать на поле длиной 3",  //18
 		 "\"¤W/\" 3-й параметр должен быть *,? или указывать на поле типа S", //19      
 		 "\"¤W/\" 3-й параметр должен быть *,? или указывать на поле типа S",  //20
 		 "\"¤if S/\" неверное значение (1-2)", //21
 	 };
	                        
	 private int n;
	 private String Fname, Sec, Mess;
	 /**
	  * Err reports this counter as the current line, so a caller advances it once per processed
	  * line.
	  */
	 public void Inc(){n++;}
	 public DopErr(String mess, int nf)
	 {
		 Mess = mess;
		 // The same two-character text from TConv.I2dec forms both names: "Forma" plus it plus
		 // ".html" for the file, and "Form" plus it for the section.
		 Sec = TConv.I2dec(nf, 2);
		 Fname = "Forma"+Sec+".html";
		 Sec = "Form"+Sec;
		 n = 0;
	 }
	 public String ErrF(String Var)
	 {		 
		 return "Form.ini: Not found:  [" + Sec + "]  "+Var+"=";
	 }
	 public String Err(int code)
	 {
		 // Codes outside 1..21 collapse to 0, so EM is never indexed past its 22 entries; for
		 // example, code 25 prints ":0-" followed by entry 0.
		 if((code<1)||(code>21)) code = 0;
		 return Mess+" "+Fname+" (Line="+n+" :"+code+"-"+EM[code]+")";
	 }	
}
