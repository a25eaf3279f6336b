package com.dorrono.clientbank.ui;

import Vega.DocumentV;
import Vega.Vega_2;
import Vega.Verr;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.clientbank.utilx_ru.WriteToPDF;

import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * Operations of the payments panel on hryvnia documents, as client_r does them: the bank's
 * operation codes of PPacDoc, signatures made locally (Vsign through DocumentV.SignDoc), sending
 * with the picture code when the bank asks for it, and the text of the printed form for PDF.
 */
public class PayOps {
	/** PPacDoc operations: put new, store signatures, delete, send to the bank, send with the picture code. */
	public static final int OP_PUT = 0, OP_SIGN = 1, OP_DEL = 2, OP_SEND = 3, OP_CODE = 4;

	/** Asks the user for the code the bank sent with its pictures (View_NumberK); 0 when not entered. */
	public interface CodeAsker {
		int ask(String code);
	}

	/** Only documents not yet sent (status 0 loaded, 3 kept) can be signed, sent or deleted. */
	public static DocumentV[] unposted(DocumentV[] D) {
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		for (int i = 0; i < D.length; i++) {
			if (D[i].Status() == 0 || D[i].Status() == 3) L.add(D[i]);
		}
		return L.toArray(new DocumentV[0]);
	}

	/**
	 * Signs the documents with key Id (its number, the last character of Id, gives the slot) and
	 * stores the signatures at the bank. NumAllSigns is the account's number of signatures.
	 */
	public static String sign(RequestList RQ, Vega_2 V, byte[] Id, DocumentV[] D, int NumAllSigns) throws Verr {
		for (int i = 0; i < D.length; i++) {
			D[i].SignDoc(Id, V, NumAllSigns, RQ.getCert(), RQ.getPrivateKey(), RQ.getThumbPrint());
		}
		return RQ.PPacDoc(Id, D, OP_SIGN, 0);
	}

	/** Removes the signature of key Id (its slot) from the documents and stores that at the bank. */
	public static String unsign(RequestList RQ, byte[] Id, DocumentV[] D) throws Verr {
		// The eighth byte of Id is read as a digit that counts from '1', so '1' gives slot 0 and
		// '3' gives slot 2.
		int ns = Id[7] - '1';
		for (int i = 0; i < D.length; i++) {
			D[i].ClearSign(ns);
		}
		return RQ.PPacDoc(Id, D, OP_SIGN, 0);
	}

	public static String delete(RequestList RQ, byte[] Id, DocumentV[] D) throws Verr {
		return RQ.PPacDoc(Id, D, OP_DEL, 0);
	}

	/**
	 * Sends the documents to the bank. When the bank answers with pictures (PPacDoc fills UTT.img1
	 * and returns the code), the code entered by the user goes back with OP_CODE; null when the
	 * user did not enter it. The documents come back with the bank's status.
	 */
	public static String send(RequestList RQ, byte[] Id, DocumentV[] D, CodeAsker asker) throws Verr {
		// This clears the picture slot before sending, so a picture left over from an earlier send
		// is not taken as part of this answer.
		UTT.img1[0] = new byte[0];
		String r = RQ.PPacDoc(Id, D, OP_SEND, 0);
		// An answer that starts with either of these prefixes is returned as it is, and no code is
		// asked for.
		if (r.startsWith(UTT.getCA1()) || r.startsWith(UTT.getCA2())) return r;
		// A picture longer than one byte means the bank wants the code: the first answer r is
		// shown to the user, and the entered number is sent back.
		if (UTT.img1[0].length > 1) {
			int cp = asker.ask(r);
			if (cp == 0) return null;
			r = RQ.PPacDoc(Id, D, OP_CODE, cp);
		}
		return r;
	}

	/** Text of the printed forms of the documents (DrawPlatK.Saving), one after another. */
	public static String text(DrawPlatK DP, DocumentV[] D) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < D.length; i++) {
			// Forms are separated by one blank line, and there is none before the first.
			if (i > 0) sb.append("\n\n");
			sb.append(DP.Saving(D[i]));
		}
		return sb.toString();
	}

	/** The printed forms in a PDF file (WriteToPDF, font WD/System/cour.ttf). */
	public static boolean savePdf(JFrame fr, DocumentV[] D, String path, String WD, WriteLogFile wLog) {
		// Every document is drawn, in the order of D: the indexes run from 0 to D.length - 1.
		int[] idx = new int[D.length];
		for (int i = 0; i < idx.length; i++) idx[i] = i;
		DrawPlatK DP = new DrawPlatK(idx, D, "", new String[] {"грн.", "коп."});
		return new WriteToPDF(fr).saveBillExtractInPDF(text(DP, D), wLog, path, WD);
	}
}
