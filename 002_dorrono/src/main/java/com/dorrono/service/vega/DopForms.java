/*
 * Loads form definitions from DopForms/Form.ini under WorkDir. The file bytes are read behind a
 * 6-byte MFO prefix and parsed as an IniFile. Sections whose names start with "#" become DopDic
 * dictionaries. Every other section must be named "FormNN" and becomes a DopForm with its
 * FormaNN.html template, fields built by DopField.Setup, companion names resolved to indices and
 * the Line order. Defaults are then read from FormCli.ini; parse errors are thrown as Ierr.
 */
package com.dorrono.service.vega;

import Vega.Verr;
import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.vega.filelib.IniFile;
import com.dorrono.service.vega.filelib.IniSec;
import com.dorrono.service.vega.filelib.IniVar;
import com.dorrono.service.vega.filelib.Tfile;
import com.dorrono.service.vega.request.Request;

import java.io.File;
import java.io.RandomAccessFile;

public class DopForms {	
	public DopForm Forma[] = null;
	public DopDic DL[] = null;
    
	private String Sec;
	/**
	 * Ties the error to the section currently being processed in Sec.
	 */
	private void fErr(String V) throws Ierr
	{
	    throw new Ierr(Sec,V);
	}
	public DopForm FindForm(int NForm)
	{
		if(Forma==null) return null;
		int cf, nf = Forma.length;
		for(cf=0; cf<nf; cf++)
			if(Forma[cf].NForm == NForm) return Forma[cf];
		return null;
	}
	public DopDic FindDic(String DicId)
	{
		if(DicId==null) return null;
		if(DL == null) return null;
		int n = DL.length;
    	  for(int i=0; i<n; i++)
    		  if(DL[i].DicId.equalsIgnoreCase(DicId)) return DL[i];
    	  return null;
	}
	public DopForms(Request R, byte[] Id, String WorkDir, boolean ukr, byte[] MFO)
    throws Verr, Ierr
    {
		int i,cf,cx,cs,na,nf,nd,nx;
		byte[] OutF = null;
		byte[] B1 = null;
		// number of bytes of the buffer not belonging to the file contents
		int addInt = 0;
		String W;
		while(true) {
		  File fl;	
		  try {
		    fl = new File(WorkDir+"DopForms" + File.separator + "Form.ini");
		    // B1 is still null here, so a missing Form.ini ends the constructor with Forma and DL
		    // left null.
		    if(!fl.exists())
		    {
		       if(B1==null) return;
			   fl.createNewFile(); 
			   RandomAccessFile raf = new RandomAccessFile(fl, "rw");
			   raf.write(B1,6,B1.length-22);
			   raf.close();
			   addInt = 22;
		    } else {
		       RandomAccessFile raf = new RandomAccessFile(fl, "r");
		       // The buffer is the 6 MFO bytes followed by the file contents, and addInt=6 keeps
		       // the prefix out of the length given to IniFile.
		       B1 = new byte[(int)raf.length() + 6];
		       TConv.B2B(B1,0,MFO,0,6);
	 		   raf.read(B1,6,(int)raf.length());
	 		   addInt = 6;
	 		   raf.close();
		    }		    
		  } catch( Exception e ) {
		    break;	    
		  }
		  break;		
		}
		IniFile I;

		String mfo = TConv.B2Strsp(B1, 0, 6);
		I=new IniFile(B1, 6, B1.length - addInt);
		if((na = I.GetNumSec()) <= 0)
            return;

		nf = nd = 0;
		// Section 0 is not counted.
		for(i=1; i < na; i++)
            if( I.Sec[i].Name.startsWith("#") ) nd++; else nf ++;
        Forma = new DopForm[nf];
        for(i = 1, cf = 0; cf < nf; i++)
        {
        	IniSec Is = I.Sec[i];
        	if( Is.Name.startsWith("#") ) continue;
            // The name must be "Form" in any case plus two digits, e.g. "Form07" gives cx=7.
            if((Sec=Is.Name).length() != 6) 
                Is.Err();
            if(!"Form".equalsIgnoreCase(Sec.substring(0,4)))
            	Is.Err();
            if((cx = TConv.dec2I(Sec,4,2))<0)
            	Is.Err();
            while(true) {
        	  try {
        	    addInt = 0;
        	    OutF = null;
        	    File fl = new File(WorkDir+"DopForms" + File.separator + "Forma"+TConv.I2dec(cx,2)+".html");
   		        if(fl.exists())
   		        {
   		           RandomAccessFile raf = new RandomAccessFile(fl, "r");
   		           OutF = new byte[(int)fl.length() + 6];
   		           TConv.B2B(OutF,0,MFO,0,6);
    			   raf.read(OutF,6,(int)fl.length());
    			   raf.close();
    			   addInt = 6;
   		        } else if(OutF != null)
   		        {
   				  fl.createNewFile(); 
   				  RandomAccessFile raf = new RandomAccessFile(fl, "rw");
   				  raf.write(OutF,6,OutF.length-22);
   				  raf.close();
   				  addInt = 22;
   		        }		    
        	  } catch( Exception e ) {
        	    if(addInt == 0) OutF = null;
        	    break;	    
        	  }
        	  break;		
            }
            // A form whose template file cannot be read fails with Ierr naming that file.
            if(OutF==null) {
                Ierr Ie = new Ierr();
                Ie.Var = "Forma"+TConv.I2dec(cx,2)+".html";
                throw Ie; }
            Forma[cf] = new DopForm();
            Forma[cf].Name = TConv.SelectVal(Is.GetVal("Name"),ukr);
            Forma[cf].NForm = cx;
            Forma[cf].MyMfo = mfo;
            Forma[cf].OutForm = new Tfile(OutF,6,OutF.length-addInt);            
            if((W=Is.GetVal("Line")).length() == 0) Is.ErrL();
            // The first two variables of the section are skipped, and each following variable
            // defines one field.
            if((nx = Is.GetNumVar()-2) <=0) fErr("AnyField");
            Forma[cf].F = new DopField[nx];
            for(int k=0; k<nx; k++)
            {
            	IniVar Iv = Is.Var[k+2];
            	Forma[cf].F[k] = new DopField();
                if(!Forma[cf].F[k].Setup(Iv,ukr)) Iv.Err();
                Forma[cf].Len += Forma[cf].F[k].Len;
            }
            // NMfo 0 from Setup is replaced by the index of the field whose FldName matches CMfo
            // case-insensitively; an unknown name raises fErr.
            for(int k=0; k<nx; k++)
                if( (Forma[cf].F[k].NMfo >= 0) &&                     
                	((Forma[cf].F[k].NMfo = Forma[cf].Find(Forma[cf].F[k].CMfo))<0) )
                	  fErr(Forma[cf].F[k].CMfo);
            // count the comma-separated field names in Line
            cx = cs = 0;
            // Counts commas, so "A, B,C" ends with nx=2 and gives Line three entries.
            nx = -1;
            while(cx >= 0)
            {
            	if((cx = W.indexOf(',',cs)) < 0)
            		W.substring(cs).trim();
            	else
            	{
            		W.substring(cs,cx).trim();
            		cs = cx+1;
            	}
            	nx ++;
            }            
            Forma[cf].Line = new DopField[nx+1];
            cx = cs = 0;
            nx = 0;
            while(cx >= 0)
            {
            	String X;
            	if((cx = W.indexOf(',',cs)) < 0)
            		X = W.substring(cs).trim();
            	else
            	{
            		X = W.substring(cs,cx).trim();
            		cs = cx+1;
            	}
            	int fx;
        		if((fx = Forma[cf].Find(X))<0) fErr(X);
            	// Line holds the same DopField objects as F, in the order named.
            	Forma[cf].Line[nx++] = Forma[cf].F[fx];            		
            }
            cf ++; 
        }
        // Without WorkDir no dictionaries are loaded and DL stays null.
        if(WorkDir==null) return;
		DL = new DopDic[nd];        
        for(i = 1, cf = 0; cf < nd; i++)
        	if( I.Sec[i].Name.startsWith("#") )
        	{	System.gc();
        		DL[cf++] = new DopDic(I.Sec[i],WorkDir+"Dic/",ukr);
        	}
        try {
            // If FormCli.ini has no sections, A:\FormCli.ini is tried. Each field's Dflt comes
            // from section "FormNN" under its FldName, and any exception stops the filling
            // silently.
            I=new IniFile(WorkDir + "FormCli.ini");
            if(I.Sec==null) I=new IniFile("A:\\FormCli.ini");
            for(cf=0; cf<nf; cf++)
            {
            	W= "Form"+TConv.I2dec(Forma[cf].NForm,2);
            	for(int k=0; k<Forma[cf].F.length; k++)
            	{
            		Forma[cf].F[k].Dflt =
            			I.GetVal0(W, Forma[cf].F[k].FldName);
            	}
            }
        } catch( Exception e ) {
        }
	}  
}
