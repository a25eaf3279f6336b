package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.clientbank.utilx_ru.Shablon;

import org.junit.jupiter.api.Test;

class NewPayTShablonTest {

	// A template chosen in the payment dialog's combo fills the receiver, its IBAN (the account and
	// MFO follow from it) and the purpose; "Очистити" takes the choice back to the empty line.
	@Test
	void templateFillsReceiverAndPurpose() {
		Shablon H = new Shablon();
		H.N_shablon = "Оренда";
		H.Name = "ТОВ Орендодавець";
		H.Okpo = "14360570";
		H.Iban = "UA843004650000026002000054321";
		H.Nazn = "Оренда офісу";
		// ShablonList is static and shared, so it is set back to null at the end.
		SpravPanK.ShablonList = new Shablon[] {H};
		NewPayT P = new NewPayT(null);
		P.setDoc(null, 0);
		// Index 1 is the template. Index 0 is the empty line that clearing returns to.
		P.cbShablons.setSelectedIndex(1);
		assertEquals("ТОВ Орендодавець", P.tfName.getText());
		assertEquals("14360570", P.tfOKPO.getText());
		assertEquals(H.Iban, P.tfAcc.getText());
		// From UA84 300465 0000026002000054321, the MFO is the six digits after "UA84". The
		// account is the rest without its leading zeros.
		assertEquals("300465", P.tfMFO.getText());
		assertEquals("26002000054321", P.tfCorAcc.getText());
		assertEquals("Оренда офісу", P.taNazn.getText());
		P.clearFields();
		assertEquals(0, P.cbShablons.getSelectedIndex());
		SpravPanK.ShablonList = null;
	}
}
