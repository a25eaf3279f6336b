/*
 * Holds one image's raw bytes together with a numeric id and a name.
 */
package com.dorrono.clientbank.utilx_ru;

public class PNGImage {
public byte[] data;
public int Id;
public String Nm;
}
