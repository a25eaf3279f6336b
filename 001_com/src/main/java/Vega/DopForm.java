/*
 * Holds one form. F lists its fields in record order, and Line reuses those same objects in the
 * order of the form's Line value. Check, Save and Load walk F in step with the value array V, and
 * Save and Load advance the byte offset by each field's Len.
 */
package Vega;

import com.dorrono.service.filelib.Tfile;

public class DopForm
{
  public  int NForm;
  public  String Name;
  public  String FormMessage;
  public String Err;
  public  int Len = 0;
  public DopField[] Line;
  public DopField[] F;
  protected Tfile OutForm;
  protected String MyMfo;

  public DopForm()
  {
   NForm=0; Err=""; MyMfo=""; Name=""; OutForm=null; FormMessage="";
   Line=null; F=null; OutForm=null; FormMessage="";
  }

  public int GetMaxLen()
  {
    int m=0;
    for(int i=0; i<F.length; i++) if( m<F[i].Len ) m = F[i].Len;
    return m;
  } 

  protected int Check(String[] V)
  {
    String M;
    for(int i=0; i<F.length; i++)
    {
      switch( F[i].NMfo )
      {
        case -3: 
        case -2: 
                 M = null; break;
        case -1: 
                 M = MyMfo; break;
        // A non-negative NMfo indexes V, so the MFO is taken from that field's current value; -1
        // uses the form's own MFO.
        default: M = V[F[i].NMfo];
      }
      if( !F[i].Check(V[i],M) )
      { Err = "Error DopForm Check V["+i+"]="+V[i]+" M="+M;
        return i;
      }
    }
    return -1;
  }

  protected int Find(String FN)
  {
    for(int i=0; i<F.length; i++)
    {
      if( FN.equalsIgnoreCase(F[i].FldName) ) return i;
    }
    return -1;
  }

  protected void Save( byte[] B, int b0, String[] V)
  {
    int i;
    for(i=0; i<F.length; i++)
    {
      F[i].Save(B,b0,V[i]);
      b0 += F[i].Len;
    }
  }

    protected void Load( byte[] B, int b0, String[] V)
  {
    int i;
    for(i=0; i<F.length; i++)
    {
      V[i] = F[i].Load(B,b0);
      b0 += F[i].Len;
    }
  }
}
