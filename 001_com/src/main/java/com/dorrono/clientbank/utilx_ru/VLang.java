/*
 * Adds a key-selection dialog title, chosen by UTT.x509mode, to the inherited strings.
 */
package com.dorrono.clientbank.utilx_ru;

public class VLang extends VLangUa{
  
  public static String getMyKeyTitle()
  {
    if (UTT.x509mode)
    {
      return "Вибір сертифікату";
    }
    else
    {
      return "Вибір ключа і введення паролю";
    }
  }

}
