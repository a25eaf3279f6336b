/*
 * Records VtDt.Timer() at construction, and Get prints the elapsed difference in decimal.
 */
package Vega;

public
class XTime
{
    private
    long Curr = VtDt.Timer();

  public
  void Get(String title)
  {
    XPrn.PrnD(title, (int) (VtDt.Timer() - Curr));
  }

}
