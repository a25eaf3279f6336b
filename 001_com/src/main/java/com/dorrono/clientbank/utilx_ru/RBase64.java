package com.dorrono.clientbank.utilx_ru;

import java.util.Base64;

/**
 * Base64 for the request layer (SendRecv, Recv, MakeReq, Parametr) and the proxy password in
 * the config. Encoding gives one line without breaks, because the results go into HTTP headers
 * and into request fields. Decoding accepts line breaks, so a wrapped server answer still reads.
 */
public class RBase64 {

	public static byte[] base64ToByteArray(String s) {
		// Blanks at both ends are dropped, and the MIME decoder skips line breaks inside the text.
		return Base64.getMimeDecoder().decode(s.trim());
	}

	public static String byteArrayToBase64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	public static byte[] byteArrayToBase64inBytes(byte[] b) {
		return byteArrayToBase64inBytes(b, 0, b.length);
	}

	public static byte[] byteArrayToBase64inBytes(byte[] b, int off, int len) {
		return encodeInBytes(b, off, len);
	}

	/**
	 * Encodes len bytes of b from off; the result is the ASCII bytes of the Base64 text.
	 */
	public static byte[] encodeInBytes(byte[] b, int off, int len) {
		// Only the slice is copied and encoded; off + len past the end of b throws
		// IndexOutOfBoundsException.
		byte[] t = new byte[len];
		System.arraycopy(b, off, t, 0, len);
		return Base64.getEncoder().encode(t);
	}
}
