/*
 * Holds a signature record of 90 bytes: 4+4+4 for SysId, CN and UId, 2+2 for two dates, 8 for Id,
 * 32+32 for S1 and S2, and 2 for hSign. Save always writes S1 and S2. Load reads a 40-character
 * ThumpPrint in their place when UTT.x509mode is set.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import com.dorrono.clientbank.utilx_ru.UTT;

public class Sign implements Struct {
  private void Allc() { 
    St = new VtDt(); Dt = new VtDt();
    S1 = new int[8]; S2 = new int[8]; Id = new byte[8]; 
    hSign = CN = UId = SysId = 0; ThumpPrint = "";
  }

  public Sign() { Allc(); }
  public int getUId() { return UId; }  
  public void setUId(int uid) { UId = uid; }  
  public void setSysId(int t) { SysId = t; }

  /**
   * Both dates start at VS.V_InitD. St is moved forward by SignVerifyDay but is clamped to the
   * key's SKm.De when it would pass it.
   */
  protected Sign(SKmem SKm, Vega_2 VS) {
    Allc(); 
    SysId = VS.CFG.SysId;
    CN = SKm.CN;
    UId = VtTm.VegaTime();
    Dt.D = VS.V_InitD.D; St.D = VS.V_InitD.D;
    St.Add(VS.CFG.SignVerifyDay);
    if(St.Cmp(SKm.De) > 0) St.D = SKm.De.D; 
  }

  /**
   * Copies values into this object's own arrays rather than sharing references; ThumpPrint is not
   * copied.
   */
  public void Copy(Sign S) {
    St.D = S.St.D;	Dt.D = S.Dt.D;
    SysId = S.SysId;	UId = S.UId;	CN = S.CN;
    hSign = S.hSign;
    TConv.I2I(S1, S.S1, 8); TConv.I2I(S2, S.S2, 8);
    TConv.B2B(Id, 0, S.Id, 0, 8);
  }

  public int Size() { return 90; }
  public int ErrC() { return 0; }

  public void Save(byte[] B, int b0) {
    TConv.I2B(B, b0, SysId);
    TConv.I2B(B, b0+=4, CN);
    TConv.I2B(B, b0+=4, UId);
    St.Save(B,b0+=4); Dt.Save(B,b0+=2);
    TConv.B2B(B, b0+=2, Id, 0, 8);
    TConv.I2B(B, b0+=8, S1, 8);
    TConv.I2B(B, b0+=32, S2, 8);
    TConv.S2B(B, b0+32, (short)hSign);
  }

  public void Load(byte[] B, int b0) {
    SysId = TConv.B2I(B, b0);
    CN = TConv.B2I(B, b0+=4);
    UId = TConv.B2I(B, b0+=4);
    St.Load(B, b0+=4); Dt.Load(B, b0+=2);
    TConv.B2B(Id, 0, B, b0+=2, 8);
    // The thumbprint covers the S1 area and the first 8 bytes of S2. b0 is then moved so that
    // hSign is read at the same offset in both branches.
    if(UTT.x509mode) {
       ThumpPrint = TConv.B2Str(B, b0+=8, 40);
       b0+=32; 
    }
    else {
      TConv.B2I(S1, 8, B, b0+=8);
      TConv.B2I(S2, 8, B, b0+=32);
    }
    hSign = TConv.B2S(B, b0+32);
  }

  public VtDt St;
  protected VtDt Dt;
  public int SysId, UId, CN, hSign;
  public int[] S1, S2;
  protected byte[] Id;
  private String ThumpPrint;
  protected int SysIdB, UIdB, CNB;
}
