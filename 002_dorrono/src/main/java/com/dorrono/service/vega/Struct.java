/*
 * Fixed-size records that serialize to and from a byte buffer at an offset.
 */
package com.dorrono.service.vega;

public interface Struct
{
 public int Size();
 public int ErrC();
 public void Save(byte[] B,int b0);
 public void Load(byte[] B,int b0);
}
