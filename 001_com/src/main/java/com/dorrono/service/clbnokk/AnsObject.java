package com.dorrono.service.clbnokk;

import Vega.Verr;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Parses the layout MakeReq writes. Names are read as ISO-8859-1, one char per byte.
 */
public class AnsObject 													// разборщик TLV-ответа, парный к MakeReq

{

 /**
  * Same layout as MakeReq writes: name, '=', value, then 0; a structure opens with 1 after its name
  * and ends with 2.
  */
 private final static byte rvn='=',n0=0,n1=1,n2=2;

 private String Name;                                                                                                    // имя объекта

 private Parametr Par;                                                                                                   // значения объекта (последнее добавленное первым)

 private final ArrayList<AnsObject> Objs=new ArrayList<AnsObject>();                                                   // вложенные структуры в порядке следования

 private int Cur;                                                                                                        // курсор GetFirst/GetNext

 private AnsObject(String Nm) {Name=Nm;}

 /**
  * The answer mirrors a MakeReq request: one root object "Name=\1 ... \2" starting at b, whose values
  * and structures this object holds; bytes after its closing 2 (e.g. a hash trailer) are not read.
  * A region that does not open with a structure is read as a bare list of values up to b+l.
  */
 public AnsObject(byte[] B,int b,int l) throws Verr
 {
  // If no '=' is found, q ends at e and the region is read as a bare list.
  int e=b+l,q=b;
  while(q<e&&B[q]!=rvn) q++;
  if(q+1<e&&B[q+1]==n1) { Name=new String(B,b,q-b,StandardCharsets.ISO_8859_1); Parse(B,q+2,e,true); }
  else                  { Name="";                                              Parse(B,b,  e,false); }
 }

 /**
  * Reads values and structures from p; inside a structure it stops after the closing 2 and returns
  * the position behind it.
  */
 private int Parse(byte[] B,int p,int e,boolean inObj) throws Verr
 {
  while(p<e)
  {
   // A 2 outside any structure is an error. Inside one, parsing resumes right behind it at the
   // caller's level.
   if(B[p]==n2) { if(!inObj) Err("RERR_INV_ANS"); return p+1; }
   int q=p; while(q<e&&B[q]!=rvn) q++;
   if(q>=e) Err("RERR_INV_ANS");
   String Nm=new String(B,p,q-p,StandardCharsets.ISO_8859_1);
   p=q+1;
   // The nested object parses up to its own closing 2, and this level continues from there. Objs
   // is added to after the nested parse, so it keeps document order.
   if(p<e&&B[p]==n1) { AnsObject O=new AnsObject(Nm); p=O.Parse(B,p+1,e,true); Objs.add(O); continue; }
   q=p; while(q<e&&B[q]!=n0) q++;
   if(q>=e) Err("RERR_INV_ANS");
   // The value is the bytes from p up to, but not including, the 0 at q.
   Par=new Parametr(B,Par,Nm,p,q); p=q+1;
  }
  // The region ended while a structure was still open.
  if(inObj) Err("RERR_INV_ANS");                                                                                      // структура не закрыта
  return p;
 }

 static void Err(String S) throws Verr                                                                                   // ошибка разбора ответа
 {
  throw new Verr(Verr.V_ANSOBJECT,S);
 }

 private Parametr Find(String Nm)
 {
  // Returns the first match from the head, so with a repeated name only that one is ever seen.
  for(Parametr x=Par;x!=null;x=x.Next) if(x.Name.equals(Nm)) return x;
  return null;
 }

 /**
  * A missing name is an error; callers catch it where a value is optional.
  */
 private Parametr Get(String Nm) throws Verr
 {
  Parametr x=Find(Nm); if(x==null) Err("RERR_NO_PARAM "+Nm);
  return x;
 }

 public String    GetName()                                  {return Name;}

 /**
  * Cursor over the structures nested directly in this object; null when there are none (more).
  */
 public AnsObject GetFirst()                                 {Cur=0;  return Cur<Objs.size()?Objs.get(Cur):null;}
 /**
  * GetNext without a prior GetFirst starts from index 0 and so returns the second structure.
  */
 public AnsObject GetNext()                                  {Cur++;  return Cur<Objs.size()?Objs.get(Cur):null;}

 public int       GetInt       (String Nm) throws Verr       {return Get(Nm).GetInt();}
 public long      GetLong      (String Nm) throws Verr       {return Get(Nm).GetLong();}
 /**
  * Any non-zero value counts as true.
  */
 public boolean   GetBool      (String Nm) throws Verr       {return Get(Nm).GetInt()!=0;}
 public String    GetString    (String Nm) throws Verr       {return Get(Nm).GetString();}
 public String    GetStringTrim(String Nm) throws Verr       {return GetString(Nm).trim();}
 public byte[]    GetByteA     (String Nm) throws Verr       {return Get(Nm).GetByteA();}

 /**
  * Unlike GetInt, a missing name gives null.
  */
 public Integer   GetInteger   (String Nm) throws Verr       {Parametr x=Find(Nm); return x==null?null:x.GetInt();}

}
