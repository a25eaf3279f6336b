/*
 * Splits a byte range into lines at CR, LF or CR LF, counting the lines in one pass and converting
 * each with TConv.B2Strsp in a second, then hands them out in order through a cursor.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.vega.TConv;

public class Tfile {
	private String[] S;
	private int C;
	private int L;

	public Tfile(byte[] B){
		Load(B,0,B.length);
	}
	public Tfile(byte[] B,int b0,int l){
		Load(B,b0,l);
	}

	public int GetPos(){return C;}
	public void SetPos(int p){C=p;}
	public void Reset(){SetPos(0);}
	public String Read(){
		if(S==null)return null;
		if(C >= S.length) return null;
		String R = new String(S[C]);
		C++;
		return R;
	}
	public void Err()throws Ierr{
		// After Read, C is already past the last line read, so it equals that line's 1-based
		// number; before any read it reports 1.
		throw new Ierr((C>0)? C : 1);
	}

	
	private int FindE(byte[] B1,int b){
		int e;
		for(e=b;e<L && B1[e]!='\015' && B1[e]!='\012';e++);
		return e;
	}
	private int FindB(byte[] B1,int e){
		if(e < L && B1[e]=='\015')e++;
		if(e < L && B1[e]=='\012')e++;
		return e;
	}
	
	private void Load(byte[] B,int b0,int l){
		L = b0 + l;
		int n,b,e;
		n=0; C=0; S=null;
		for(b=b0; b<L; n++ ){
			b=FindB(B,FindE(B,b));
		}
		if(n==0)return;
		S=new String[n];
		n=0;
		for(b=b0;b<L;n++){
			e=FindE(B,b);
			S[n]=TConv.B2Strsp(B,b,e-b);
			b=FindB(B,e);
		}
	}
}
