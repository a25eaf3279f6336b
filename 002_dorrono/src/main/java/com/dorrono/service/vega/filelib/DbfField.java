/*
 * Describes one DBF field, its name, type letter, length and offset within the record, and holds
 * its current value as text. It is read from or written to a 32-byte descriptor. SetVal checks a
 * value by type and length before keeping it, and SaveVal places the kept value into a record
 * buffer at Ofs.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.vega.TConv;

public class DbfField {

  protected String Name,Val;
  protected int Ofs,Len,Dec;
  protected char Type;

  public DbfField(String n,char t,int l) { Name=n; Val=""; Ofs=0; Len=l; Dec=0; Type=t; }

  /**
   * A one-byte 'C' field at offset 0, which DbfFile puts in slot 0 for the record's leading byte.
   */
  protected DbfField() { Name=Val=""; Type='C'; Ofs=Dec=0; Len=1; }

  protected DbfField(byte[] B,int b0,int ofs) throws DbfErr {
     // Name is bytes 0..10 with zeros turned to spaces and trimmed, type byte 11, length byte 16
     // and decimals byte 17; the offset comes from the caller.
     Name=(new String(B,b0,11)).replace('\0',' ').trim(); Val="";
     Type=TConv.A2U(B[b0+11]); Ofs=ofs; Len=B[b0+16]&255; Dec=B[b0+17]&255;
  }

  protected boolean Chk() {
     return Name.length()<=11 &&
            Dec==0 &&
            (Type=='C' || Type=='N' || Type=='D' || Type=='L');
  }

  protected void Save(byte[] B,int b0,int ofs) {
    TConv.Str2BLsp(B,b0,Name,11); int i;
    for(i=Name.length();i<11;i++) B[b0+i]=0;
    B[b0+11]=TConv.U2A(Type); Ofs=ofs;
    // Bytes 12..15 get the record offset, which also becomes Ofs.
    TConv.I2B(B,b0+12,ofs);
    B[b0+16]=(byte)Len;
    for(i=17;i<32;i++) B[b0+i]=0;
  }

  protected void SaveVal(byte[] B) {
    if(Type=='N') TConv.Str2BR(B,Ofs,Val,Len); else TConv.Str2BL(B,Ofs,Val,Len);
  }

  protected boolean SetVal(String v) {
   int l;
   // An empty value passes for any type; 'N' needs ChkNum and then falls into 'C', 'D' needs
   // exactly 8 characters passing ChkNum, 'L' takes T or F in either case, and other types fail.
   if((l=v.length())>0) {
     if(l>Len) return false;
     switch(Type) {
      case 'N': if(!TConv.ChkNum(v)) return false;
      case 'C': break;
      case 'D': if(l!=8 || !TConv.ChkNum(v)) return false;
      break;
      case 'L': if(!v.equalsIgnoreCase("T") && !v.equalsIgnoreCase("F")) return false;
      break;
      default: return false;
     }
   };
   Val=v; return true;
  }

  protected boolean SetVal(byte[] B) { return SetVal(TConv.B2Str(B,Ofs,Len)); }

}
