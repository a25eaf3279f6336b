package com.dorrono.service.vega;

public class ChkKey {
/** Текущая длина имеющейся ключевой информации  */
public int Len;

static final int codMfo[] = {1,3,7,1,3,3,7,1,3,7,1,3,7,1,3,7,1,3,7};

static private int ChkV(int[] C,int V[]){
  int i,x=0;
  // Weighted sum of the first 7 digits, taken mod 11.
  for(i=0;i<7;i++) x+= C[i]*V[i];
  return x%11;
 }

/** Буквы верхнего/нижнего регистра для украинского языка кроме исключений
  @param keyI - проверяемый символ
  @return  true, если символ допустим */
 static public boolean isUkrSymb(int keyI){
  switch(keyI) {
   case 166:
   case 167:
   case 169:
   case 171:
   case 172:
   case 173:
   case 174:
   case 176:
   case 177:
   case 181:
   case 182:
   case 183:
   case 185:
   case 187:
   case 1025:
   case 1066:
   case 1067:
   case 1069:
   case 1098:
   case 1099:
   case 1101:
   case 1105:
   case 8470:
   return false;
   default:// управляющие символы и латиница недопустимы
    // Any other code above 164 is accepted. Codes up to 164 are rejected, which covers control
    // characters and Latin letters.
    if(keyI>164) return true;
    else return false;
  }
 }

/** Проверка правильности контрольного кода ОКПО.
  @param Cod OKPO.
  @return ' ' если код верен, '?' при ошибке формата, иначе ожидаемая контрольная цифра
  */
 static public char ChkOkpo(String Cod){
  int i,C[]=new int [8], V[]=new int[7];
  int x;
  if(Cod==null) return '?';
  Cod=Cod.trim();

  // A trimmed code shorter than 2 characters, including the empty string, is a format error.
  if(Cod.length()<2) return '?';
  if((Cod.charAt(0)=='*')&&(Cod.charAt(1)=='*')) return 0x20;//для спецсимволов
  if(Cod.charAt(0)=='*'){
    if(Cod.length()!=9) return '?';
    // The form '*' + two letters + six digits: 9 characters, with the last 6 digits checked.
    if(!TConv.ChkNum(Cod.substring(3))) return '?';
    if(!isUkrSymb(Cod.charAt(1))) return '?';
    if(!isUkrSymb(Cod.charAt(2))) return '?';
    return 0x20;
  }
  if(!TConv.ChkNum(Cod)) return '?';
  if(Cod.equals("000000000")||(Cod.equals("99999"))) return 0x20;
  int l=Cod.length();

  // коды длиной 10, 3 и 9 не проверяются
  if (((l=Cod.length())==10)||(l ==3)||(l==9)) return 0x20;

  if(l!=8) return '?';

  for(i=0;i<8;i++) C[i]=TConv.DigDec(Cod.charAt(i));
  // First digit 3-5 uses weights 7,1..6; other first digits use 1..7.
  if (C[0]>=3&&C[0]<6){
   V[0] = 7;

   for(i=1;i<7;i++) V[i]=i;

   }
  else
   for(i=0;i<7;i++) V[i]=i+1;

  x=ChkV(C,V);
  if(x==10)
  /*
   Если остаток от деления равен 10, то коэффициенты увеличиваются на 2
  */
   {
    for(i=0;i<7;i++) V[i]+=2;
    // A second remainder of 10 becomes 0 after %10.
    x= ChkV(C,V)%10;
   }
  /*
   Если остаток от деления опять равен 10, то в качестве
   контрольного берется 0.
  */

  return (x==C[7])? 0x20: TConv.DecDig(x);
 }

/** Проверка правильности контрольного кода лицевого счета.
  @param Acc - проверяемый лицевой счет
  @param Mfo - МФО банка
  @return ' ' если код верен, '?' при ошибке формата, иначе ожидаемая контрольная цифра */
 static public char ChkAcc(String Acc, String Mfo) {
  if (Mfo == null || Acc == null) return '?';
  Mfo = Mfo.trim();
  if (!TConv.ChkNum(Mfo)) return '?';
  Acc = Acc.trim();
  if (!TConv.ChkNum(Acc)) return '?';

  int accLen = Acc.length();
  if ((Mfo.length() != 6) || (accLen > 14) || (accLen < 5)) return '?';

  // 19 digits: the first 5 of the MFO, then the account padded with zeros to 14.
  int[] acc = new int[19];

  int i;

  for (i = 0; i < 5; i++) acc[i] = (int)Mfo.charAt(i) - (int)'0';
  for (i = 0; i < accLen; i++) acc[i+5] = (int)Acc.charAt(i) - (int)'0';
  for (i = 0; i < 14-accLen; i++) acc[i+5+accLen] = 0;

  // acc[9] is the account's 5th digit, the check digit. It is zeroed so it does not weight itself.
  int kontrCifra = acc[9];

  acc[9] = 0;
  // к сумме добавляется длина номера счета
  int summ = accLen;

  for (i = 0; i < 19; i ++)
   summ += (acc[i]*codMfo[i])%10;

  summ%=10;
  // Example: a sum of 23 gives 3, then 3*7=21, so the expected digit is 1.
  summ *= 7;
  summ %= 10;


  return (summ == kontrCifra)?0x20:TConv.DecDig(summ);
 }

/**********************************************************************/

/** Проверка правильности контрольного кода МФО.
  @param Mfo - МФО(6) для проверки
  @return ' ' если код верен, '?' при ошибке формата, иначе ожидаемая контрольная цифра */
 static public char ChkMfo(String Mfo){
  if(Mfo==null) return '?';
  Mfo=Mfo.trim();
  if(Mfo.length()!=6) return '?';
  if(!TConv.ChkNum(Mfo)) return '?';
  int s=0;
  for(int i=0;i<5;i++)
    s+=(Mfo.charAt(i)-'0')*codMfo[i]%10;
  s=s*7%10;
  return (s==(int)Mfo.charAt(5)-(int)'0')? (char)0x20: TConv.DecDig(s);
 }

}
