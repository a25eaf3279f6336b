/*
 * Filters file names in one of two modes fixed by the constructor. The two-argument form accepts
 * only ".key" and ".bat" names whose base is 8 characters, checking "IP" keys against an ID and
 * refusing batches when the mask is "*". The no-argument form accepts names that parse as a whole
 * number.
 */
package com.dorrono.clientbank.utilx_ru;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <p>Описание: фильтр имён файлов ключей (.key) и пакетов (.bat) из 8 символов,
 * либо имён, состоящих только из числа</p>
 */
public class FileName implements FilenameFilter {
  private String myID=null;
  private String mask;
  private boolean mode;

  public FileName(String ID, String mask) {
    myID=ID;
    this.mask=mask;
    this.mode=true;
  }

  public FileName() {
    mode=false;
  }

  public boolean accept(File dir, String name) {
    if (mode) {
      // Only the last dot counts, so "a.b.key" has base "a.b" and extension ".key". A name with no
      // dot is refused.
      int i = name.lastIndexOf(".");
      if (i != -1) {
        String rashirennie = name.substring(i);
        String ime_fila = name.substring(0, i);

        if (".key".equalsIgnoreCase(rashirennie)) {
          if (ime_fila.length() != 8) {
            return false;
          }
          else {
            if (myID != null) {
              // For example, with myID "123", "IP123xyz.key" gives id "123" and is accepted.
              // "IP999xyz.key" is refused, and any base not starting with "IP" is accepted.
              String id = ime_fila.substring(2, 2+myID.length());

              if ("IP".equalsIgnoreCase(ime_fila.substring(0,2))) {
                if (id.equalsIgnoreCase(myID)) {
                  return true;
                }else{
                  return false;
                }
              }else{
                return true;
              }
            }
            else {
              return true;
            }
          }
        }

        if (".bat".equalsIgnoreCase(rashirennie)) {
          if (ime_fila.length() != 8) {
            return false;
          }
          else {
            // A ".bat" name is refused only when the mask is exactly "*". Any other mask,
            // including null, accepts it.
            if("*".equals(mask)){
              return false;
            }else{
              return true;
            }
          }
        }
        return false;
      }
      else {
        return false;
      }
    }else{
      try{
        // Accepts names such as "20240" that Long.valueOf parses. Anything that throws, such as
        // "abc" or a value beyond the long range, is refused.
        Long.valueOf(name);
        return true;
      }catch(Exception e){
        return false;
      }
    }
  }
}
