package com.dorrono.clientbank.request;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Streams of one accepted connection: inp reads the request, out carries the answer.
 */
public class VVSstream {

    public InputStream inp;
    public OutputStream out;

    /**
     * False when the socket gives no streams (closed, or null after a failed accept).
     */
    public boolean Open(Socket s) {
        try {
            inp = new BufferedInputStream(s.getInputStream());
            out = new BufferedOutputStream(s.getOutputStream());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends what is still buffered in out, then closes both streams.
     */
    public void Close() {
        // out is flushed first so buffered answer bytes are sent before any stream closes. Each
        // close has its own try, so a failure in one still lets the other close.
        try { if (out != null) { out.flush(); out.close(); } } catch (Exception e) { }
        try { if (inp != null) inp.close(); } catch (Exception e) { }
    }
}
