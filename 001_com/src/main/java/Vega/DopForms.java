/*
 * Builds the form and dictionary descriptions from Form.ini and from one FormaNN.html per form. It
 * reuses copies under WorkDir/DopForms, or else fetches them through R.R_GetFile and saves them
 * there. Each buffer starts with a 6-byte MFO. A fetched buffer arrives with it plus 16 trailing
 * bytes, while a disk copy gets the MFO argument prepended. addInt records how many bytes to leave
 * out of the parsed length. Sections named "#..." become DopDic entries and the others become
 * forms, and field defaults are read last from FormCli.ini.
 */
package Vega;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.filelib.IniFile;
import com.dorrono.service.filelib.IniSec;
import com.dorrono.service.filelib.IniVar;
import com.dorrono.service.filelib.Tfile;

import java.io.File;
import java.io.RandomAccessFile;

public  class DopForms
{
  public DopForm[] Forma = null;
  public DopDic[]  DL = null;
  private String Sec;
  /**
   * Throws Ierr tagged with Sec, the name of the form section being parsed.
   */
  private void fErr( String V ) throws Ierr { throw new Ierr(Sec,V); }

  public DopForm FindForm(int NForm)
  {
    if( Forma==null ) return null;
    int nf = Forma.length;
    for(int cf=0; cf<nf; cf++)
    {
      if( Forma[cf].NForm == NForm )
      {
        return Forma[cf];  
      }
    }
    return null;
  }

  public DopDic FindDic(String DicId)
  {
    if( DicId==null || DL==null ) return null;
    int n=DL.length; int   i;
    for(i=0; i<n; i++)
    {
      if( DL[i].DicId.equalsIgnoreCase(DicId) )
       return DL[i];
    }
    return null;
  }

  public DopForms(RequestList R, byte[] Id, String WorkDir, boolean ukr
                                                 , byte[] MFO, WriteLogFile wLog) throws Verr,Ierr
  {
    IniFile I=null; IniSec Is;
    IniVar   Iv;
    String mfo;
    byte[] OutF = null; byte[] B1 = null; int i; int cf; int cx;
    String Line, X;
    
    int na; int nf; int nx; int nd; int n; int ln; int k; int sx;
    int addInt = 0;
    
    RandomAccessFile raf = null;
    
    try
    {
    	//файл с форматами берётся с диска, а если его нет - загружается и сохраняется
    	File fl = new File(WorkDir + "DopForms"+ File.separator +"Form.ini");
    	if(!(fl.exists())){
    		if( (B1=R.R_GetFile(Id,0)) == null ) return;
    		fl.createNewFile();
			raf = new RandomAccessFile(fl, "rw");
			// The saved copy leaves out the 6-byte prefix and the last 16 bytes, hence addInt 22.
			raf.write(B1, 6, B1.length - 22);
			addInt = 22;
    	}else{
    		raf = new RandomAccessFile(fl, "r");
    		B1 = new byte[(int) raf.length()+6];
    		TConv.B2B(B1, 0, MFO, 0, 6);
    		raf.read(B1, 6, (int) raf.length());
    		addInt = 6;
    	}  
    }catch(Exception e)
    { wLog.Write("1 DopForms() e="+e);}
    finally{
    	try{if(raf != null){raf.close();}}catch (Exception e) {}
    }
    
    mfo=TConv.B2Strsp(B1,0,6);
    I = new IniFile(B1,6,B1.length-addInt);
    if( (na=I.GetNumSec()) <= 0 )  return;
    nf=0; nd=0; 
    // Section 0 is skipped. This count sizes Forma and DL before they are filled.
    for(i=1; i<na; i++)
    {
      if( I.Sec[i].Name.startsWith("#") ) nd++; else nf++;
    }
    Forma = new DopForm[nf]; i=1;
    for(cf=0; cf<nf; i++)
    {
      Is = I.Sec[i];
      if( Is.Name.startsWith("#") ) continue;
      // A form section name must be "Form" (any case) followed by two digits NN, which give both
      // the form number and its html file.
      if( (Sec=Is.Name).length()!=6    ) Is.Err();
      if( !"Form".equalsIgnoreCase(Sec.substring(0,4)) ) Is.Err();
      if( (n = TConv.dec2I(Sec,4,2)) < 0 ) Is.Err();

	      try{
		      addInt=0; OutF = null;
		      File fl = new File(WorkDir + "DopForms"+ File.separator +"Forma"+TConv.I2dec(n,2)+".html");
		      raf = null;
		      if(fl.exists()){
		          raf = new RandomAccessFile(fl, "r");
		          OutF = new byte[(int) fl.length()+6];
		          TConv.B2B(OutF, 0, MFO, 0, 6);
		          raf.readFully(OutF, 6, (int) fl.length());
		          addInt=6;
		      }else{
		          OutF = R.R_GetFile(Id,n);
		          if(OutF != null){
		        	  addInt=22;
		        	  fl.createNewFile();
		        	  raf = new RandomAccessFile(fl, "rw");
		        	  raf.write(OutF, 6, OutF.length - 22);
		          }
		      }
		      
		    }catch(Exception e){wLog.Write("2 DopForms() i="+i+" e="+e); if(addInt==0) OutF = null;}
	        finally{
	        	try{if(raf != null)raf.close();}catch (Exception e) {}
	        }
      // If neither the disk nor R yields the html, construction stops with an Ierr naming the
      // file.
      if( OutF==null )
      {
        Ierr Ie = new Ierr();
        Ie.Var = "Forma"+TConv.I2dec(n,2)+".html";
        throw Ie;
      }
      Forma[cf] = new DopForm();
      Forma[cf].Name = TConv.SelectVal(Is.GetVal("Name"),ukr); 
      Forma[cf].NForm = n;
      Forma[cf].MyMfo = mfo;
      Forma[cf].OutForm = new Tfile(OutF,6,OutF.length-addInt);
      if( (Line=Is.GetVal("Line")).length()==0 ) Is.ErrL();

      nx = Is.GetNumVar();
      // The first two variables are taken as Name and Line. A FormMessage at index 2 moves the
      // field start to 3.
      nx=nx-2; sx = 2;
      if( Is.FindVar("FormMessage") == 2 )
      { Forma[cf].FormMessage = 
                   TConv.SelectVal(Is.GetVal("FormMessage"),ukr); nx--; sx++; 
      } 

      if( nx <= 0 ) { fErr("AnyField"); }
      Forma[cf].F = new DopField[nx];
      for(cx=0; cx<nx; cx++)
      {
        Iv = Is.Var[cx+sx];
        Forma[cf].F[cx] = new DopField();
        if( !Forma[cf].F[cx].Setup(Iv,ukr) ) Iv.Err();
        Forma[cf].Len += Forma[cf].F[cx].Len; 
      }  

      // Links are resolved in a second pass, after every field exists, because CMfo may name a
      // later field.
      for(cx=0; cx<nx; cx++)
      {
        if( Forma[cf].F[cx].NMfo >= 0 )
        {
          if( (Forma[cf].F[cx].NMfo = 
                  Forma[cf].Find(Forma[cf].F[cx].CMfo)) < 0 ) fErr(Forma[cf].F[cx].CMfo);
        }  
      }
      // Line is split twice: first to count entries (for example, "Acc, Sum" gives 2), then to
      // link each name to its DopField. An unknown name aborts through fErr.
      n=0; ln=0; k=0;
      while( n >= 0 )
      {
        if( (n=Line.indexOf(',',k)) < 0 ) X = Line.substring(k).trim();
        else { X = Line.substring(k,n).trim(); k = n+1; };
        ln++; 
      }
      Forma[cf].Line = new DopField[ln];

      n=0; ln=0; k=0;
      while( n >= 0 )
      {
        if( (n=Line.indexOf(',',k)) < 0 ) X = Line.substring(k).trim();
        else { X = Line.substring(k,n).trim(); k = n+1; };
        if( (cx = Forma[cf].Find(X)) < 0 ) fErr(X);
        Forma[cf].Line[ln] = Forma[cf].F[cx];
        ln++; 
      }
      cf++;
    }
    // With no WorkDir, DL stays null and no defaults are read.
    if( WorkDir==null ) 
    { wLog.Write("WorkDir=null");
      return;
    }  
    DL = new DopDic[nd]; i=1;
    for(cf=0; cf<nd; i++)
    {
      if( I.Sec[i].Name.startsWith("#") )
      { System.gc();
        DL[cf++] = new DopDic(I.Sec[i],WorkDir+"Dic/",ukr);
      }
    }
    try
    {
      I = new IniFile(WorkDir+"FormCli.ini");
      // If the WorkDir copy has no sections, a fixed path is tried. Defaults are looked up per
      // "FormNN" section by field name.
      if( I.Sec==null ) I = new IniFile("A:\\FormCli.ini");
      for(cf=0; cf<nf; cf++)
      {
        X="Form"+TConv.I2dec(Forma[cf].NForm,2);
        for(cx=0; cx<Forma[cf].F.length; cx++)
        {
          Forma[cf].F[cx].Dflt=I.GetVal0(X,Forma[cf].F[cx].FldName);
        }
      }
    }catch(Exception e) { wLog.Write("3 DopForms() cf="+cf+" e="+e); }
  }
}
