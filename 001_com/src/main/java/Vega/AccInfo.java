package Vega;

import com.dorrono.service.vega.Struct;
import java.util.Arrays;

public class AccInfo implements Struct {
	//////////////////////////////////////////////
	//
	//	Основная информация о счете
	//
	//////////////////////////////////////////////

	public int Size() { return 176; }
	public int ErrC() { return 0; }

	public boolean show = true;
	public AccExt Acc;			// Счет
	public byte[] IdC;			// Клиент
	public int cardIndex=-1;  // индекс карты, по умолчанию -1
	public int accStatus=-1;
	public String accContract = "";
	// дата и время формирования суммы
	public VtTm SumTime;		// на время учета
	public VtDt SumDate;		// на дату учета
        public String  CliName;      //  Имя клиента
        public String  Okpo;      //  ОКПО
        public String  Ndoc;         //  Номер ДК
	public String Summa0;		// Сумма на начало текущ.дня
	public String Summa;		// Сумма на время учета
	public String SummaC;		// Условная сумма
	public String Over;		// Остаток на время учета
	public String Right;		// набор прав на операции: по символу "-" или "+" на каждый бит
	public boolean Budg;		// Введен по бюджету
	public short DopFlags;	// дополнительные битовые поля
	public int mainSignFlag, checkMainSign;	// флаги главного бух. и первой подписи, по DopFlags
	public int IBANcrc;	// флаги проверки контрольного символа
	public short NSign;	// номер подписи
	public String Iban;		// счет в IBAN стандарте
	public String IbanPrint;

	private void Allc() {
		Acc = new AccExt(); SumTime = new VtTm(); SumDate = new VtDt(); Budg = false;
		Ndoc = ""; Okpo=""; CliName=""; Over = "0"; SummaC = "0"; Summa = "0"; Summa0 = "0";
		IdC = new byte[4]; cardIndex=-1; accStatus=-1; accContract = "";
		char[] mas = new char[MaxRt]; Arrays.fill(mas, '-'); Right = new String(mas);
            IBANcrc=0; Iban="";
	}

	public AccInfo() { Allc(); }

	public AccInfo(byte[] buf, int off) { Allc(); Load(buf, off); }

	/**
	 * Copies through a Save/Load round trip, so fields outside the record are set by hand below.
	 */
	public AccInfo clone(AccInfo AI) { byte[] b = new byte[Size()]; AI.Save(b,0); AccInfo AIR = new AccInfo(b, 0);
		AIR.show = AI.show; AIR.cardIndex = AI.cardIndex; AIR.accStatus = AI.accStatus; AIR.accContract = AI.accContract;
		AIR.IBANcrc = AI.IBANcrc; AIR.Iban = AI.Iban; AIR.IbanPrint = AI.IbanPrint; AIR.Acc.Date = AI.Acc.Date;
		return AIR; }

	/**
	 * Layout totals 176 bytes: 28+4+40+14+10+4*16+4+2+2 = 168, then rights, a 2-byte gap, Budg and
	 * DopFlags.
	 */
	public void Save(byte[] buf, int off) {
		Acc.Save(buf, off); off += Acc.Size();
		TConv.B2B(buf, off, IdC, 0, 4); off += 4;
		TConv.Str2BL(buf, off, CliName,  40); off += 40;
		TConv.Str2BR(buf, off, Okpo,  14); off += 14;
		TConv.Str2BL(buf, off, Ndoc,  10);  off += 10;
		TConv.Str2BR(buf, off, Summa0, 16); off += 16;
		TConv.Str2BR(buf, off, Summa, 16); off += 16;
		TConv.Str2BR(buf, off, SummaC, 16); off += 16;
		TConv.Str2BR(buf, off, Over, 16); off += 16;
		SumTime.Save(buf, off); off += 4;
		SumDate.Save(buf, off); off += 2;
		TConv.S2B(buf, off, NSign); off += 2;
		short r = 0;
		// A '-' in Right sets bit i, so all '+' saves as 0; Right must hold at least MaxRt chars.
		for(int i = 0; i < MaxRt; i++) {
			if(Right.charAt(i) == '-') r |= 1 << i;
		}
		TConv.S2B(buf, off, r);
		// Offset +4 skips a 2-byte slot after the rights word.
		TConv.S2B(buf, off + 4, Budg?(short)1:(short)0);
		TConv.S2B(buf, off + 6, DopFlags);
	}

	public void Load(byte[] buf, int off) {
		Acc.Load(buf, off); off += Acc.Size();
		TConv.B2B(IdC, 0, buf, off, 4); off += 4;
		// Reads 38 of the 40 name bytes, but still advances by 40 to stay aligned.
		CliName = TConv.B2Str(buf, off, 38); off += 40;
		Okpo = TConv.B2Str(buf, off, 14); off += 14;
		Ndoc = TConv.B2Str(buf, off, 10); off += 10;
		Summa0 = TConv.B2Str(buf, off, 16); off += 16;
		Summa = TConv.B2Str(buf, off, 16); off += 16;
		SummaC = TConv.B2Str(buf, off, 16); off += 16;
		Over = TConv.B2Str(buf, off, 16);off += 16;
		SumTime.Load(buf, off); off += 4;
		SumDate.Load(buf, off); off += 2;
		NSign = TConv.B2S(buf, off); off += 2; short r = TConv.B2S(buf, off);
		// Rebuilds Right from bit 0 upward; the unsigned shift keeps sign bits from spreading.
		Right = ""; for(int i = 0; i < MaxRt; i++) { if((r & 1) != 0) Right+="-"; else Right+="+"; r >>>= 1; }
		// Version 11 records leave Budg false whatever the stored value.
		if(UserInfo.Version == 11) Budg = false; else Budg = TConv.B2S(buf, off + 4) != 0;
		DopFlags = TConv.B2S(buf, off + 6);
		mainSignFlag = DopFlags & 2;
		checkMainSign = DopFlags & 4;
		// Bits 9 to 15 of DopFlags give IBANcrc, range 0 to 127.
		IBANcrc = (DopFlags >>> 9) & 127;
	}

	public static final int MaxRt = 16;
}
