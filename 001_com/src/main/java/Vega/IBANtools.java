package Vega;

/**
 * Инструменты работы с IBAN:<br>
 * - проверка IBAN на корректность,<br>
 * - выделение исходных номера счета, кода МФО и контрольной суммы из IBAN<br>
 * - получение IBAN по счету<br>
 *
 */

public class IBANtools
{
    /**
     * Приведение к коду MOD97
     *
     * @param q символ
     * @return код MOD97
     */

    static String cnv1(char q)
    {
        // Digits stay as they are; A..Z become the two-digit values 10..35; any other character is
        // dropped.
        if (q >= '0' && q <= '9')
        {
            return String.valueOf(q);
        }
        else
        if (q >= 'A' && q <= 'Z')
        {
            return TConv.I2dec(q - 'A' + 10, 2);
        }
        else
        { return ""; }
    }

    /**
     * Дополнение до 19 нулями
     *
     * @param Acc номер счета
     * @return приведенный к формату IBAN счет
     */

    static String add0(final String Acc)
    {
        String T;
        int k;
        T = Acc.trim();
        for (k = T.length(); k < 19; k++)
        { T = '0' + T; }
        return T;
    }

    /**
     * Удаление ведущих нулей
     *
     * @param Acc 19-значный номер счета
     * @return номер счета без ведущих нулей
     */

    static String del0(final String Acc)
    {
        int i = 0;
        // At least one character is always kept, so "000" becomes "0".
        while (Acc.charAt(i) == '0' && i < Acc.length() - 1)
        { i++; }
        return Acc.substring(i);
    }

    /**
     * IBAN к MOD97
     *
     * @param IBAN   iban
     * @param Calc   признак вычисления CRC (если нет, то подразумевается чек IBAN)
     * @return значение MOD97 или -1 в случае ошибки
     */

    static int mod97(final String IBAN, boolean Calc)
    {
        // Moves the first four characters to the end; in Calc mode the check digits are taken as
        // "00" and 98 minus the remainder is returned.
        String d;
        int i, j, M, p, l;
        d = "";
        l = IBAN.length();
        if (l > 34 || l < 15)
        { return -1; }
        for (i = 4; i < l; i++)
        { d += cnv1(IBAN.charAt(i)); }
        d += cnv1(IBAN.charAt(0)) + cnv1(IBAN.charAt(1));
        if (Calc)
        { d += "00"; }
        else
        { d += cnv1(IBAN.charAt(2)) + cnv1(IBAN.charAt(3)); }
        p = 0;
        M = 0;
        // The remainder carried forward is below 97, so 96 followed by six digits stays below
        // 2^31.
        for (l = d.length(); l > 0; l -= j)
        {
            //по 6 цифр за шаг, чтобы не переполнить int
            j = (l < 6) ? l : 6;
            for (i = 0; i < j; i++)
            {
                M *= 10;
                M += d.charAt(p++) - '0';
            }
            M = M % 97;
        }
        return Calc ? 98 - M : M;
    }

    /**
     * Проверка IBAN на корректность.<br>
     * Проверяются длина (29), префикс "UA", первая цифра МФО ('3' или '8'),
     * наличие только цифр после префикса и контрольная сумма MOD97.<br>
     * Данный тест ничего не говорит о существовании счета.<br>
     *
     * @param IBAN   iban
     * @return true если проверка пройдена
     */

    public static boolean CheckIBAN(final String IBAN)
    {
        int l;
        l = IBAN.length();
        if (l != 29)
        { return false; }
        if (!IBAN.startsWith("UA"))
        { return false; }
        // Offset 4 is the first digit of the MFO; the digit scan starts at 2, so the check digits
        // are scanned too.
        switch (IBAN.charAt(4))
        {
            case '3':
            case '8':
                for (int i = 2; i < l; i++)
                { if (!TConv.isDigit(IBAN.charAt(i)))
                    { return false; } }
                break;
            default:
            { return false; }
        }
        // A valid IBAN gives remainder 1.
        return mod97(IBAN, false) == 1;
    }

    /**
     * Получение IBAN по счету, коду МФО и CRC
     */

    public static String GetIBAN(final String MFO, final String Acc, int CRC)
    {
        // CRC is written as two decimal digits and the account is padded to 19, so a 6-digit MFO
        // gives 29 characters.
        return "UA" + TConv.I2dec(CRC, 2) + MFO + add0(Acc);
    }

    /**
     * Получить из IBAN код МФО
     */

    public static String GetMFO(final String IBAN)
    {
        return IBAN.substring(4, 10);
    }

    /**
     * Получить из IBAN номер KA
     */

    public static String GetAcc(final String IBAN)
    {
        return del0(IBAN.substring(10));
    }

    /**
     * Получить из IBAN контрольную сумму
     */

    public static int GetCRC(final String IBAN)
    {
        return TConv.dec2I(IBAN, 2, 2);
    }

    /**
     * Проверка КА для этого IBAN на корректность
     */

    public static boolean ChkAccIBAN(final String IBAN)
    {
        // ChkAcc returns a space when the account passes.
        return ChkKey.ChkAcc(GetAcc(IBAN), GetMFO(IBAN)) == ' ';
    }

    /**
     * Приведение IBAN к формату для печати<br>
     * - каждую четверку символов завершает пробел<br>
     * Пример:<br>
     * "UA123000000000000000000000001" -> "UA12 3000 0000 0000 0000 0000 0000 1"<br>
     */

    public static String GetPrintIBAN(final String IBAN)
    {
        String ret = "";
        int l = IBAN.length();
        for (int i = 0, j = 1; i < l; i++, j++)
        {
            ret += IBAN.charAt(i);
            if (j%4 == 0)
            { ret += " "; }
        }
        return ret;
    }

    /**
     * Обратное действие GetPrintIBAN()
     */

    public static String FromPrintIBAN(final String IBAN)
    {
        String ret = "";
        int l = IBAN.length();
        for (int i = 0; i < l; i++)
        {
            if (IBAN.charAt(i) != ' ')
            {
                ret += IBAN.charAt(i);
            }
        }
        return ret;
    }
}
