package com.dorrono.service.x509.parcers;

import java.util.HexFormat;

public class Encoder {

    /**
     * Two upper-case hex digits per byte, as the rest of the program writes hex: {0x0A, 0xFF} gives
     * "0AFF".
     */
    public static String byteArrayToHex(byte[] b) {
        // An empty array gives "".
        return HexFormat.of().withUpperCase().formatHex(b);
    }
}
