package com.dorrono.clientbank.ui;

import Vega.DocumentV;
import Vega.UserInfo;
import Vega.Vega_2;
import Vega.Verr;
import Vega.VtDt;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.filelib.XPort;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Import of hryvnia payments from files into the bank as new unposted payments: a DBF file is read
 * through XPort (XPort.ini of the working directory), each payment is put to the bank as a new one
 * (R_Put_Doc, as NewPayT does), may then be signed with the loaded key (DocumentV.SignDoc) and sent
 * to posting; afterwards the file is deleted or moved to the archive directory of the settings.
 * Used by the import buttons, the auto-import of PayPanK and the auto-sign monitoring.
 */
class ImportPay {

	private final RequestList RQ;
	private final Vega_2 VV;
	private final byte[] Id;
	private final UserInfo UI;
	private final String WD;
	/** What went wrong in the last operations, one block per file, record or document. */
	final StringBuilder err = new StringBuilder();

	ImportPay(RequestList RQ, Vega_2 VV, byte[] Id, UserInfo UI, String WD) {
		this.RQ = RQ;
		this.VV = VV;
		this.Id = Id;
		this.UI = UI;
		this.WD = WD;
	}

	/** Files of dir with the extension ext (".dbf"), oldest first; empty when there are none. */
	static File[] ListFiles(String dir, final String ext) {
		// The name's case is ignored but ext is not lowered, so ext must be given in lower case.
		File[] F = new File(dir).listFiles(f -> f.isFile() && f.getName().toLowerCase().endsWith(ext));
		// listFiles gives null when dir is missing or is not a directory, or on an I/O error.
		if (F == null) return new File[0];
		// Sorted by modification time, so files are imported in the order they were written.
		Arrays.sort(F, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		return F;
	}

	/** True when XPort.ini of the working directory describes the DBF import ([ImportDbf]). */
	boolean CanRead() {
		try {
			return new XPort(WD).ImportDbfExist();
		} catch (Ierr e) {
			return false;
		}
	}

	/**
	 * Reads the payments of a DBF file (XPort.ImportDbf); records that do not pass its checks are
	 * described in err. Null when the file holds no payment that passed or cannot be read.
	 */
	DocumentV[] Read(String fn) {
		DocumentV[] D = null;
		try {
			D = new XPort(WD).ImportDbf(fn, UI);
		} catch (Ierr e) {
			// When Lnum is 0 there is no line to point to, so the section and variable are added.
			err.append("Файл ").append(WD).append("XPort.ini").append(", помилка в рядку ").append(e.Lnum)
					.append(e.Lnum == 0 ? " (" + e.Sec + ", " + e.Var + ")" : "").append("\n");
		} catch (DbfErr e) {
			// Num is -1 when the file would not open, 0 when a field is missing, and otherwise the
			// number of the faulty record.
			switch (e.Num) {
			case -1:
				err.append("Файл ").append(e.Fname).append(" - помилка відкриття\n");
				break;
			case 0:
				err.append("Поле ").append(e.FldName).append(" не знайдено в файлі ").append(e.Fname).append("\n");
				break;
			default:
				err.append("Файл ").append(e.Fname).append(",\nПоле ").append(e.FldName).append(" Запис ").append(e.Num).append("\n");
			}
		}
		// Messages the import left in UTT.SBUT are moved to err and the buffer is cleared, so they
		// do not reappear with the next file.
		if (UTT.SBUT.length() > 0) err.append(UTT.SBUT);
		UTT.clearSBUT();
		return D;
	}

	/**
	 * Puts the payments to the bank as new ones, dated today; a payment without a number gets the
	 * next number of its account (R_GetNdoc). Returns those the bank accepted (with the state it
	 * gave them); the refused ones are described in err.
	 */
	DocumentV[] Put(DocumentV[] D) {
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		// Null, which Read gives on failure, means there is nothing to put.
		if (D == null) return new DocumentV[0];
		for (int i = 0; i < D.length; i++) {
			try {
				// Every payment gets today's date, whatever date the file held.
				D[i].RDate = new VtDt(new Date());
				// Ndoc is trimmed here, so it must not be null.
				if (D[i].Ndoc.trim().isEmpty()) {
					int a = D[i].getAccIndex(UI);
					// A payment whose account is not among the user's accounts keeps its empty
					// number.
					if (a >= 0) D[i].Ndoc = RQ.R_GetNdoc(Id, UI.A[a].Acc, 0).trim();
				}
				// A null answer is a refusal; the reason, if the bank gave one, is in Rem.
				if (RQ.R_Put_Doc(Id, D[i]) == null) {
					Err(D[i], "документ не прийнято банком" + (D[i].Rem.trim().isEmpty() ? "" : ": " + D[i].Rem.trim()));
					continue;
				}
				L.add(D[i]);
			} catch (Verr E) {
				// The failure is recorded and the loop goes on with the next payment.
				Err(D[i], client_r.VegaErrorSt(E));
			}
		}
		return L.toArray(new DocumentV[L.size()]);
	}

	/**
	 * Signs the payments with the loaded key in the place of its signature number
	 * (DocumentV.SignDoc) and stores the signatures at the bank (PPacDoc, operation 1). Returns the
	 * signed ones; the others are described in err.
	 */
	DocumentV[] Sign(DocumentV[] D) {
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		for (int i = 0; i < D.length; i++) {
			int a = D[i].getAccIndex(UI);
			// No signature number exists for an account the user does not hold.
			if (a < 0) {
				Err(D[i], "рахунок не знайдено");
				continue;
			}
			try {
				String s = D[i].SignDoc(Id, VV, UI.A[a].NSign, RQ.getCert(), RQ.getPrivateKey(), RQ.getThumbPrint());
				// A null or empty signature counts as not signed.
				if (s == null || s.isEmpty()) {
					Err(D[i], "документ не підписано");
					continue;
				}
				L.add(D[i]);
			} catch (Verr E) {
				Err(D[i], client_r.VegaErrorSt(E));
			}
		}
		// Only the payments signed here go on to be stored at the bank.
		return Op(L, 1, "підпис не збережено: ");
	}

	/**
	 * Sends the payments to posting (PPacDoc, operation 3); returns those the bank took, the
	 * others are described in err.
	 */
	DocumentV[] Send(DocumentV[] D) {
		return Op(new ArrayList<DocumentV>(Arrays.asList(D)), 3, "Документ в проводку НЕ відправлено.\nПричина - ");
	}

	/**
	 * One operation of PPacDoc on the documents; returns those it was done for (Reserv 0, the bank's
	 * state loaded into them), the others are described in err with the bank's reason (Rem). A
	 * sending the bank confirms by its CA signature (CA1, CA2) is done for all; one for which it
	 * sends the pictures of a confirmation code is done for none: here no one can enter the code.
	 */
	private DocumentV[] Op(ArrayList<DocumentV> D, int op, String why) {
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		// No documents means no request at all.
		if (D.isEmpty()) return new DocumentV[0];
		DocumentV[] P = D.toArray(new DocumentV[D.size()]);
		String r;
		try {
			// Emptied before the call, so a length above 1 afterwards means this request brought
			// the pictures.
			UTT.img1[0] = new byte[0];
			r = RQ.PPacDoc(Id, P, op, 0);
		} catch (Verr E) {
			// A failed request counts against every document of the batch.
			for (int i = 0; i < P.length; i++) Err(P[i], why + client_r.VegaErrorSt(E));
			return new DocumentV[0];
		}
		// A sending confirmed by the CA signature counts as done for all, without looking at each
		// Reserv.
		if (op == 3 && (r.startsWith(UTT.getCA1()) || r.startsWith(UTT.getCA2()))) return P;
		if (op == 3 && UTT.img1[0].length > 1) {
			for (int i = 0; i < P.length; i++) Err(P[i], why + "банк вимагає код підтвердження");
			return new DocumentV[0];
		}
		for (int i = 0; i < P.length; i++) {
			// Reserv 0 means done for that document; any other value is a refusal, with its reason
			// in Rem.
			if (P[i].Reserv == 0) L.add(P[i]);
			else Err(P[i], why + P[i].Rem.trim());
		}
		return L.toArray(new DocumentV[L.size()]);
	}

	/**
	 * Limits of the auto-sign monitoring for a payment of sum (kopecks; a limit of 0 is none): up
	 * to minSum it is signed without checks; otherwise it must not be above the limit of one
	 * payment (critSum) nor take the sum signed today on the account (daySum) above the day limit
	 * (critSD).
	 */
	static boolean InLimits(long sum, long daySum, long critSD, long critSum, long minSum) {
		// Example with minSum 1000, critSum 50000 and critSD 100000: a sum of 800 passes at once;
		// 60000 fails; 30000 with 80000 already signed today fails, because 110000 > 100000. A
		// minSum of 0 lets through only sums up to 0.
		if (sum <= minSum) return true;
		if (critSum > 0 && sum > critSum) return false;
		return critSD <= 0 || daySum + sum <= critSD;
	}

	/**
	 * After an import the file is deleted, or moved to the archive directory (tfMoveImportPath),
	 * as the settings say.
	 */
	static boolean Done(File f) {
		// A null rbMoveImportFiles counts as not selected, so the file is deleted.
		if (MyCFGK.rbMoveImportFiles != null && MyCFGK.rbMoveImportFiles.isSelected()) {
			String dir = UTT.checkEndPath(MyCFGK.tfMoveImportPath.getText().trim());
			// dir + name below relies on checkEndPath ending dir with a separator; the directory
			// is made if missing.
			UTT.MkDir(dir);
			File to = new File(dir + f.getName());
			// A file of the same name already in the archive is kept; the new one gets a date and
			// time prefix.
			if (to.exists()) to = new File(dir + UTT.Date(new Date(), "") + "_" + UTT.Time(new Date()).replaceAll(":", "") + "_" + f.getName());
			// renameTo can fail, for example across file systems; it returns false then and the
			// file stays where it is.
			return f.renameTo(to);
		}
		return f.delete();
	}

	private void Err(DocumentV D, String why) {
		// Each block ends with a line of 60 dashes, which separates the documents in err.
		err.append("Документ № ").append(D.Ndoc.trim()).append(" на суму ").append(UTT.getSumFromStr(D.Sum, false, "."))
				.append("\n(").append(why).append(")\n").append(UTT.AllignToMax("", 60, '-')).append("\n");
	}
}
