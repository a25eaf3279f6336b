/*
 * Holds user and bank lists of template and category items, together with selection fields, and
 * looks items up by id or name, searching user lists before bank lists. It also supports picture
 * caching. getPicIdMas gathers each distinct picture id and its hash from the shared UTT.UI.TL
 * instance. getPicIdMasForUpdate checks that result against files in a directory to find pictures
 * that must be fetched again. getBackPic checks that a directory holds three marker files, and two
 * helpers parse picture ids from file names.
 */
package com.dorrono.clientbank.utilx_ru;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TemplatesList
{
  public ArrayList<TemplateItem> TemplItemUser = new ArrayList<TemplateItem>();
  public Set<TemplateItem> TemplItemsUserSet= new HashSet<TemplateItem>();
  public ArrayList<CategoryItem> CatItemUser = new ArrayList<CategoryItem>();
  public ArrayList<TemplateItem> TemplItemBank = new ArrayList<TemplateItem>();
  public ArrayList<CategoryItem> CatItemBank = new ArrayList<CategoryItem>();
  
  public int selIdR;
  public int selIdL;
  
  public ArrayList<Integer> iTemplItemL = new ArrayList<Integer>();
  public ArrayList<Integer> iCatItemL = new ArrayList<Integer>();
  public ArrayList<Integer> iTemplItemR = new ArrayList<Integer>();
  public ArrayList<Integer> iCatItemR = new ArrayList<Integer>();
  
  public boolean isEmpty()
  {
    // True only when all four item lists are empty; the selection index lists are not checked.
    if (CatItemBank.isEmpty() && CatItemUser.isEmpty() && TemplItemBank.isEmpty() && TemplItemUser.isEmpty())
      return true;
    else
      return false;
  }
  
  /**
   * User templates are searched first: the first one with a matching id is replaced by CI, cast to
   * TemplateItem, or removed, and the method returns. Only if no template matched are user
   * categories searched the same way. If nothing matches, nothing changes.
   */
  public void updateUserTICI(CategoryItem CI, boolean upd)
  {
    for (int i=0;i<TemplItemUser.size();i++)
    {
      if (CI.getId() == TemplItemUser.get(i).getId())
      {
        if (upd)
          TemplItemUser.set(i, (TemplateItem)CI);
        else
          TemplItemUser.remove(i);
        return;
      }
    }

    for (int i=0;i<CatItemUser.size();i++)
    {
      if (CI.getId() == CatItemUser.get(i).getId())
      {
        if (upd)
          CatItemUser.set(i, CI);
        else
          CatItemUser.remove(i);
        break;
      }
    }
  }
  
  /**
   * User categories win over bank categories that have the same id; returns null when neither list
   * has it.
   */
  public CategoryItem getCategoryItemById(int Id)
  {
    for (int i=0;i<CatItemUser.size();i++)
    {
      if (CatItemUser.get(i).getId() == Id)
      {
        return CatItemUser.get(i);
      }
    }
    for (int i=0;i<CatItemBank.size();i++)
    {
      if (CatItemBank.get(i).getId() == Id)
      {
        return CatItemBank.get(i);
      }
    }
    return null;
  }
  
  /**
   * Returns the first user template whose name matches, ignoring case; bank templates are not
   * searched.
   */
  public TemplateItem getTemplateItemUserByName(String name)
  {
    for (int i=0;i<TemplItemUser.size();i++)
    {
      if (TemplItemUser.get(i).getName().equalsIgnoreCase(name))
      {
        return TemplItemUser.get(i);
      }
    }
    return null;
  }
  
  /**
   * Same precedence as getCategoryItemById: the user list is searched before the bank list.
   */
  public TemplateItem getTemplateItemById(int Id)
  {
    for (int i=0;i<TemplItemUser.size();i++)
    {
      if (TemplItemUser.get(i).getId() == Id)
        return TemplItemUser.get(i);
    }
    for (int i=0;i<TemplItemBank.size();i++)
    {
      if (TemplItemBank.get(i).getId() == Id)
        return TemplItemBank.get(i);
    }
    return null;
  }
  
  /**
   * The marker names are appended straight to backDir, so it must end with a separator. The first
   * missing marker causes backDir to be cleared with UTT.deleteDir and false to be returned.
   */
  public boolean getBackPic(String backDir)
  {
    File fl = new File(backDir+"i_empty");
    if (fl.exists()==false)   
    { 
      fl = new File(backDir);
      UTT.deleteDir(fl, false);
      return false;
    }
    fl = new File(backDir+"i_folder");
    if (fl.exists()==false)   
    {
      fl = new File(backDir);
      UTT.deleteDir(fl, false); 
      return false;
    }
    fl = new File(backDir+"i_pattern");
    if (fl.exists()==false)   
    {
      fl = new File(backDir);
      UTT.deleteDir(fl, false); 
      return false;
    }
    return true;
  }

  /**
   * Reads the global UTT.UI.TL rather than this instance. Lists are visited in the order user
   * categories, bank categories, user templates, bank templates, and an id keeps the hash of its
   * first item. For example, ids 5, 5, 7 give [[5, 7], [h5, h7]]. Returns null when there are no
   * items.
   */
  public static Integer[][] getPicIdMas()
  {
    ArrayList<Integer> AL = new ArrayList<Integer>();
    ArrayList<Integer> AL_Hash = new ArrayList<Integer>();
    int y = 0;
    for (int i=0;i<UTT.UI.TL.CatItemUser.size();i++)
    {
      for (y=0;y<AL.size();y++)
      {
        if (AL.get(y) == UTT.UI.TL.CatItemUser.get(i).getPicId())
          break;
      }
      if (y >= AL.size())
      {
        AL.add(UTT.UI.TL.CatItemUser.get(i).getPicId());
        AL_Hash.add(UTT.UI.TL.CatItemUser.get(i)._picHash);
      }
    }
    for (int i=0;i<UTT.UI.TL.CatItemBank.size();i++)
    {
      for (y=0;y<AL.size();y++)
      {
        if (AL.get(y) == UTT.UI.TL.CatItemBank.get(i).getPicId())
          break;
      }
      if (y >= AL.size())
      {
        AL.add(UTT.UI.TL.CatItemBank.get(i).getPicId());
        AL_Hash.add(UTT.UI.TL.CatItemBank.get(i)._picHash);
      }
    }
    for (int i=0;i<UTT.UI.TL.TemplItemUser.size();i++)
    {
      for (y=0;y<AL.size();y++)
      {
        if (AL.get(y) == UTT.UI.TL.TemplItemUser.get(i).getPicId())
          break;
      }
      if (y >= AL.size())
      {
        AL.add(UTT.UI.TL.TemplItemUser.get(i).getPicId());
        AL_Hash.add(UTT.UI.TL.TemplItemUser.get(i)._picHash);
      }
    }
    for (int i=0;i<UTT.UI.TL.TemplItemBank.size();i++)
    {
      for (y=0;y<AL.size();y++)
      {
        if (AL.get(y) == UTT.UI.TL.TemplItemBank.get(i).getPicId())
          break;
      }
      if (y >= AL.size())
      {
        AL.add(UTT.UI.TL.TemplItemBank.get(i).getPicId());
        AL_Hash.add(UTT.UI.TL.TemplItemBank.get(i)._picHash);
      }
    }
    if (AL.isEmpty())
      return null;
    Integer[][] ret = new Integer[2][AL.size()];
    for (int i=0;i<AL.size();i++)
    {
      ret[0][i] = AL.get(i);
      ret[1][i] = AL_Hash.get(i);
    }
    return ret;
  }
  
  /**
   * masCurPic has the shape returned by getPicIdMas and must not be null. An id is returned when
   * the file backDir+id yields no hash or when its first hash value differs from the stored one.
   * Returns null when nothing needs updating.
   */
  public int[] getPicIdMasForUpdate(Integer[][] masCurPic, String backDir)
  {
    ArrayList<Integer> AL = new ArrayList<Integer>();
    int[] temhash;
    for (int i=0;i<masCurPic[0].length;i++)
    {
      temhash = UTT.getHashFromFile(backDir+masCurPic[0][i], null);
      if (temhash == null)
        AL.add(masCurPic[0][i]);
      else if (temhash[0] != masCurPic[1][i])
        AL.add(masCurPic[0][i]);
    }
    if (AL.isEmpty())
      return null;
    int[] ret = new int[AL.size()];
    for (int i=0;i<AL.size();i++)
    {
      ret[i] = AL.get(i);
    }
    return ret;
  }
  
  /**
   * 11 is the length of "i_npattern_", so "i_npattern_42" gives 42 and "17" gives 17. Any text
   * that does not parse returns -1.
   */
  public static int getPicIdFromName(String name)
  {
    try
    {
      int id = -1;
      String temname = name;
      int pos = temname.indexOf("i_npattern_");
      if (pos != -1)
        id = Integer.valueOf(temname.substring(pos+11));
      else
        id=Integer.valueOf(temname);
      return id;
    }
    catch(Exception ex)
    {
      return -1;
    }
  }
  
  /**
   * Uses the first listed file whose name contains the prefix. Returns -1 when the directory is
   * missing or empty, no name matches, or the first match's suffix is not a number.
   */
  public static int get_i_npattern_id(String Dir)
  {
      try
      {
        File f=new File(Dir);
        int pos = -1;
        String name = "";
        int ret = -1;
        String[] files = f.list();
        if (files == null || files.length==0)
          return -1;
        for (int i=0;i<files.length;i++)
        {
          name = files[i];
          pos = name.indexOf("i_npattern_");
          if (pos != -1)
          {
            ret = Integer.valueOf(name.substring(pos+11));
            return ret;
          }
        }
        return -1;
      }
      catch(Exception ex)
      {
        return -1;
      }
  }

}
