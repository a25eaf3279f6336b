/*
 * Holds one directory entry (a numeric code, a three-character code, a short name and eight
 * localized names in a 2×4 array) and converts it to and from a fixed 356-byte record. Load and
 * Save share one layout: a two-byte code at offset 0, three code characters at 2, a zero byte at
 * 5, a 30-byte name at 6, then eight 40-byte names from 36. The static lookups search an array of
 * loaded entries, and GetValDsc turns a miss into a placeholder.
 */
package com.dorrono.service.vega;

/**
     *  Значение и его наименование
     *  Идентификатор и имена справочника
*/
public class ValName implements Struct
{
    public int    dCod;
    public String cCod;           // идентификатор или "код"
    public String Name;
 // Локализации
    public String[][] Nm;

//==============================================================================

                          private void Allc()
{
                  // Both constructors run this first, so no name slot is null before Load or Save,
                  // and Save can write all eight slots.
                  Nm = new String[2][4];
                dCod = 0;
                      Nm[0][0]
           = Nm[0][1] = Nm[0][2]
           = Nm[0][3] = Nm[1][0]
           = Nm[1][1] = Nm[1][2]
                      = Nm[1][3]
           = Name     = cCod = "";
}

//==============================================================================

  public ValName()
    { Allc(); }

//==============================================================================

  public ValName(byte[] B, int b0)
  {
      Allc();
      Load(B, b0);
  }

//==============================================================================
//==============================================================================

  public int Size()
    {  return 356;  }

//==============================================================================

  public int ErrC()
    { return 0;  }

//==============================================================================

  public static ValName Find(ValName[] V, int dcod)
{
    // A null array yields null; entries are checked in order, so with duplicate codes the first
    // one wins.
    if(V != null)
    for(int i=0; i<V.length; i++) if(dcod == V[i].dCod) return V[i];
    return null;
}

//==============================================================================

  public static ValName Find(ValName[] V, String ccod)
  {
      int dcod = -1;
      // A three-character code with a positive decimal value, such as 840, is searched only by
      // number; if no entry has that number the result is null, without trying the text comparison
      // below.
      if(ccod.length() == 3) dcod = TConv.dec2I(ccod, 0, 3);
      if(dcod > 0) return Find(V,dcod);
      for(int i=0; i<V.length; i++)
          if(ccod.equalsIgnoreCase(V[i].cCod)) return V[i];
      return null;
  }

//==============================================================================

  public static ValName GetValDsc(ValName[] V, String ccod)
{
	ValName Vn;

	// On a miss a new entry is built with the code and every name set to the requested string, so
	// callers always get a printable value; it is not added to V.
	if((Vn = Find(V,ccod)) == null) {
		Vn = new ValName();
		Vn.Nm[0][0]
	  = Vn.Nm[0][1] = Vn.Nm[0][2]
	  = Vn.Nm[0][3] = Vn.Nm[1][0]
	  = Vn.Nm[1][1] = Vn.Nm[1][2]
				    = Vn.Nm[1][3]
	  = Vn.Name     = Vn.cCod    = ccod;
	}
	return Vn;
}

//==============================================================================

  private String GetNm(byte[] B1, int b0)
  {
    int l;
    // A name ends at the first zero byte, or after 40 bytes when the slot is full and has no
    // terminator.
    for(l=0; l<40 && B1[b0+l] != 0; l++) {}
    return TConv.B2Str(B1, b0, l);
  }

//==============================================================================
//==============================================================================
//==============================================================================

  public void Save(byte[] B1, int b0)
  {
      // dCod is cut to a short, so values outside the short range do not come back unchanged
      // through Load.
      TConv.S2B(B1, b0, (short)dCod);
      TConv.Str2BL(B1, b0+2, cCod, 3);
      B1[b0+5] = 0;
      TConv.Str2BL(B1, b0+6, Name, 30);
      TConv.Str2BL(B1, b0+36, Nm[0][0], 40);
      TConv.Str2BL(B1, b0+76, Nm[1][0], 40);
      TConv.Str2BL(B1, b0+116, Nm[0][1], 40);
      TConv.Str2BL(B1, b0+156, Nm[1][1], 40);
      TConv.Str2BL(B1, b0+196, Nm[0][2], 40);
      TConv.Str2BL(B1, b0+236, Nm[1][2], 40);
      TConv.Str2BL(B1, b0+276, Nm[0][3], 40);
      TConv.Str2BL(B1, b0+316, Nm[1][3], 40);
  }

//==============================================================================

  public void Load(byte[] B, int b0)
  {
      dCod = TConv.B2S(B, b0);
      cCod = TConv.B2Str(B, b0+2, 3);
      Name = TConv.B2Str(B, b0+6, 30);
      // Slots follow Save's interleaved order: offset 36+40·n holds Nm[n%2][n/2], so 196 is n=4,
      // which is Nm[0][2].
      Nm[0][0] = GetNm(B, b0+36);
      Nm[1][0] = GetNm(B, b0+76);
      Nm[0][1] = GetNm(B, b0+116);
      Nm[1][1] = GetNm(B, b0+156);
      Nm[0][2] = GetNm(B, b0+196);
      Nm[1][2] = GetNm(B, b0+236);
      Nm[0][3] = GetNm(B, b0+276);
      Nm[1][3] = GetNm(B, b0+316);
}

//==============================================================================
//==============================================================================
//==============================================================================
//==============================================================================

} //---<end> public class ValName

//==============================================================================
