/*
 * A payment template record. The constructor blanks its text fields, and setData fills them from a
 * parsed reply object.
 */
package com.dorrono.service.clbnokk;

public class Shablon {
   public String ShName;                                                //*название шаблона
   public String ShNameNew = "";                                          //*новое название шаблона
   public String Acc;                                                   //счет
   public String Mfo;                                                   //МФО банка
   public String Name;                                                  //наименование
   public String Okpo;                                                  //код ОКПО
   public String Nazn;                                                  //назначение
   private int LastModif;                                   //дата последней модификации

   public Shablon(){
    ShName = "";
    Nazn   = "";
    Okpo   = "";
    Name   = "";
    Mfo    = "";
    Acc    = "";

   }
   /**
    * Fields are read in order, and any exception stops the reads and returns false. Fields read
    * before the failure keep their new values, while later ones stay unchanged. ShNameNew is set
    * to the same ShName value that was read.
    */
   public boolean setData(AnsObject D) {
     try {
       this.ShNameNew = ShName = D.GetString("ShName");
       this.Acc =   D.GetString("Acc");
       this.Mfo =   D.GetString("Mfo");
       this.Name =  D.GetString("Name");
       this.Okpo =  D.GetString("Okpo");
       this.Nazn =  D.GetString("Nazn");
       this.LastModif =  D.GetInt   ("LastModif");
       return true;
     } catch (Exception e) {
       return false;
     }
   }
 }
