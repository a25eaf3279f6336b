/*
 * Holds one file's name, bytes, mode, error code and zip flag, either read by key from an
 * AnsObject or created locally with no data, error 0 and zip set to true.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.Verr;

import com.dorrono.service.clbnokk.AnsObject;

public class MyFile {
    
    public String fileName;
    public byte[] data;
    public int mode;
    public int error;
    public boolean zip;
    
    public MyFile(AnsObject D)throws Verr {
        fileName = D.GetString("fileName");
        data = D.GetByteA("data");
        mode = D.GetInt("mode");
        error = D.GetInt("error");
        zip = D.GetBool("zip");
    }
    
    public MyFile(String nm, int md) {
        fileName = nm;
        data = null;
        mode = md;
        error = 0;
        zip = true;
    }
    
}
