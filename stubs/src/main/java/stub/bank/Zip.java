package stub.bank;

import com.dorrono.clientbank.utilx_ru.UTT;

/**
 * Stand-in for the bank's server: packs an answer the way the clients unpack it
 * (UTT.DecompressByteArrayToByteA(X, off)), with the project's own UTT.CompressByteArray
 * (block at off: length, size of the unpacked data, zlib data, padded to 8).
 */
public class Zip
{
	public static byte[] pack(byte[] D, int off)
	{
		byte[] B = new byte[off + D.length];
		System.arraycopy(D, 0, B, off, D.length);
		return UTT.CompressByteArray(B, D.length, off, 8);
	}
}
