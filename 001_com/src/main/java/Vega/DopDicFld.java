/*
 * Parses one ini variable into a dictionary field. Its value must be "type,length,name": a
 * one-letter type N or C (either case), a decimal width, and a name chosen through SelectVal.
 * Token consumes W step by step, and any other shape is reported through iv.Err().
 */
package Vega;

import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.filelib.IniVar;

	public class DopDicFld {

 public String     Name;
 public String[]   Val  = null;
 public int        Len  = 0;
 public char       Type = 0;

 protected String  FldId;
 protected String  W    = "";

 /**
  * Returns the trimmed text before the first comma and keeps the trimmed rest in W; with W "C, 10,
  * Bank" it returns "C" and leaves "10, Bank".
  */
 private String Token() {
     int i = W.indexOf(',');
     String T;
     if(i<0) { T=W; W=""; } else { T=W.substring(0,i); W=W.substring(i + 1).trim(); }
   return T.trim();
  }

  protected DopDicFld(IniVar iv, boolean ukr) throws Ierr {
      Name= "";
    FldId=iv.Name;
    W=iv.Val;
    String T;
    Outer:
    if((T=Token()).length()==1) {
          Type=Character.toUpperCase(T.charAt(0));
          switch(Type) {
         // Any other type leaves Len at 0, so the check below fails.
         default : break Outer;
         case 'N':
          case 'C':
                     if((T=Token()).length()>0) Len = TConv.dec2I(T);
       }
    }
    // All three must hold: a positive width, a non-empty name, and nothing left after the name, so
    // "C,10,Bank,x" is reported.
    if(
            Len > 0
       &&  (Name=TConv.SelectVal(Token(), ukr)).length()>0
       &&  W.length() == 0
    ) return;
          iv.Err();
  }
}
