package com.dorrono.service.vega;

public class CAcache {

 /** Главная VSet. */
 private Vega VS;
 /** Цепочка сeртификатов. */
 private Crt C[];
 /** C[v] is verified. */
 private boolean v[];
 /** N= число сeртификатов в ЦС, Cur= C[Cur] текущий сeртификат */
 private int N,Cur,Root;

 /** Найти сeртификат по CN. Выдает PRIVERR(216) если не нашел.
  * @param CN CN(common name) искомого сeртификата.
  * @returns номер (N) найденого сeртификат ЦС.
  */
 private int Find(int CN) throws Verr{
  for(int i=0; i<N; i++)
   if(C[i].CN==CN) return i;

  Verr.Err(216); return -1;
 }

 /** Верификация (рекурсивная) сeртификат N.
  * @param p номер (N) проверяемого сeртификат.
  */
 private void CheckCA(int p) throws Verr{
  if(v[p]) return;
  int i;
  // A certificate whose issuer CN equals its own CN is treated as the root and checked against its
  // own key.
  if(C[p].CN==C[p].SB.CN){ i=p; Root=p; } //Condition root!
  else i=Find(C[p].SB.CN);

  // Marked verified only after Chk returns, so a failing link throws and is never cached.
  C[p].Chk(C[i].y,VS);
  v[p]=true;
  // Climbs the chain one issuer at a time. The v[] guard stops repeats, and recursion ends at the
  // root.
  CheckCA(i);
 }

 /////////////////////////////////////////////////////////////////////////

 /** Выбирает действующий сертификат "IP" с наибольшим KN и проверяет
  * его цепочку до корневого.
  */
 protected CAcache(Vega V, Crt CR[]) throws Verr{
  VtDt CurD=new VtDt(); CurD.GetDate();
  VS=V; C=CR;
  v=new boolean[N=C.length];

  int i,MKN=0; Root=Cur=-1;
  for(i=0; i<N; i++)
   {
    v[i]=false;
    // Non-"IP" certificates get CN cleared to 0, so Find skips them unless 0 is searched for.
    if(TConv.B2Strsp(C[i].Id,0,8).compareTo("IP      ")!=0) C[i].CN=0;
    else
     if( C[i].KN>MKN &&
      C[i].Db.Cmp(CurD)<=0 && C[i].De.Cmp(CurD)>=0 && C[i].Di.Cmp(CurD)>0 )
      { MKN=C[i].KN; Cur=i; }
   }
  // If no valid certificate exists, Cur stays -1 and GetCur raises error 217.
  if(Cur>=0) CheckCA(Cur);
 }

 /** Проверить сертификат T по цепочке ЦС.
  * @param T
  * @throws Verr
  */
 protected void CheckCrt(Crt T) throws Verr{
  // Find throws 216 when the issuer is absent, so nothing is checked in that case.
  int i=Find(T.SB.CN);
  CheckCA(i);
  T.Chk(C[i].y,VS);
 }

 protected Crt GetCur() throws Verr{
  if(Cur>=0) return C[Cur];
  Verr.Err(217); return null;
 }

 protected Crt GetRoot() throws Verr{
  if(Root>=0) return C[Root];
  Verr.Err(216); return null;
 }

}
