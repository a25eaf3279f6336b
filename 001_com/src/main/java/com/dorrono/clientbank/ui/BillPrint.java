/*
 * Fetches a statement document for one date from the server, writes the returned bytes to a
 * temporary .pdf file and hands that file to the desktop print action. The request object, id,
 * account at the selected index and main frame are captured when the instance is made. print shows
 * a dialog for the two server-side errors and turns every failure into a DocumentPrintException.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.Verr;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.exception.DocumentPrintException;
import com.dorrono.clientbank.request.exception.NoImagePrintException;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Клас получает от сервера документ за указанную дату для
 * выбранного счета, сохраняет его во временный pdf-файл
 * и отправляет на печать.
 */
public class BillPrint {
	
	private final RequestList requestList;
	private final String id;
	private final AccExt account;
	private final String date;
	private final JFrame frame;
	
	private BillPrint(final String date){
		this.date	= date;
		requestList	= client_r.RQ;
		id			= new String(UTT.getId());
		account		= UTT.UI.A[UTT.SelectedAccount].Acc;
		frame		= client_r.MFrame;
		
	}
	
	static BillPrint newInstance(final String date){
		return new BillPrint(date);
	}
	
	/**
	 * Запрашивает документ у сервера и печатает его.
	 * @throws DocumentPrintException если документ не был напечатан
	 */
	public void print() throws DocumentPrintException{
		boolean isPrint = false;
		try {
			File f = File.createTempFile("Bill", ".pdf");
			byte[] doc = requestList.getDocumentStat(id, account, date);
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(doc);
			fos.close();
			// Desktop printing goes through the system's print handler for .pdf files. If that
			// handler is missing, an IOException is thrown, which leaves isPrint false.
			Desktop.getDesktop().print(f);
			f.deleteOnExit();
			isPrint = true;
		}catch (DocumentPrintException e) {
			JOptionPane.showMessageDialog(frame, "Помилка формування документа на сервері." , "Друк", JOptionPane.ERROR_MESSAGE);
		} catch (NoImagePrintException e) {
			JOptionPane.showMessageDialog(frame, "На сервері немає печатки на сьогоднішню дату." , "Друк", JOptionPane.ERROR_MESSAGE);
		} catch (Verr verr) {
			verr.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		// Every caught error ends here. The two server errors have already shown a message, while
		// Verr and IOException only print a stack trace. In each case the caller receives a new
		// DocumentPrintException.
		if(!isPrint) throw new DocumentPrintException();
	}
}
