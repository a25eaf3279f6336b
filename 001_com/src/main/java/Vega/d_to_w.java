/*
 * Spells a money amount given as a digit string with a two-character fraction: the integer part
 * becomes words and the fraction stays as digits. Row 0 of each word table holds Ukrainian forms
 * and row 1 Russian. D2W splits the integer part into three-digit groups from the right and names
 * each group with a currency or power noun in the matching plural form. d_to_w_X wraps D2W with
 * the default currency table and capitalizes the first letter.
 */
package Vega;

public class d_to_w {

    private static final String[] ZERO_WORDS = {"нуль", "ноль"};
    private static final String[][] UNITS = {{"один", "два", "три", "чотири", "п'ять", "шість", "сім", "вісім", "дев'ять"},
                                             {"один", "два", "три", "четыре", "пять", "шесть", "семь", "восемь", "девять"}};
    private static final String[][] UNITS_FEM = {{"одна", "дві"},
                                                 {"один", "два"}};
    private static final String[][] TEENS = {{"одинадцять", "дванадцять", "тринадцять", "чотирнадцять", "п'ятнадцять", "шістнадцять", "сімнадцять", "вісімнадцять", "дев'ятнадцять"},
                                             {"одиннадцать", "двенадцать", "тринадцать", "четырнадцять", "пятнадцать", "шестнадцать", "семнадцать", "восемнадцать", "девятнадцать"}};
    private static final String[][] TENS = {{"десять", "двадцять", "тридцять", "сорок", "п'ятдесят", "шістдесят", "сімдесят", "вісімдесят", "дев'яносто"},
                                            {"десять", "двадцать", "тридцать", "сорок", "пятьдесят", "шестьдесят", "семьдесят", "восемьдесят", "девяносто"}};
    private static final String[][] HUNDREDS = {{"сто", "двісті", "триста", "чотириста", "п'ятсот", "шістсот", "сімсот", "вісімсот", "дев'ятсот"},
                                                {"сто", "двести", "триста", "четыреста", "пятьсот", "шестьсот", "семьсот", "восемьсот", "девятьсот"}};
    
    /**
     * Indexed [power][language][form] for thousands up to trillions; form 0 follows a final 1,
     * form 1 a final 2 to 4, and form 2 anything else.
     */
    private static final String[][][] POWERS = {{{"тисяча", "тисячі", "тисяч"},
                                                 {"тысяча", "тысячи", "тысяч"}},
                                                {{"мільйон", "мільйони", "мільйонів"},
                                                 {"миллион", "миллиона", "миллионов"}},
                                                {{"мільярд", "мільярди", "мільярдів"},
                                                 {"миллиард", "миллиарда", "миллиардов"}},
                                                {{"трільйон", "трільйони", "трільйонів"},
                                                 {"триллион", "триллиона", "триллионов"}}};

    /**
     * Default nouns for the lowest group in the same three plural forms, with index 3 naming the
     * fraction.
     */
    private static final String[][] CURRENCY = {{"грн.", "грн.", "грн.", "коп."},
                                                {"руб.", "руб.", "руб.", "коп."}};

    /**
     * True selects the feminine one and two, chosen when the noun ends with either letter in the
     * switch; an empty noun counts as not feminine.
     */
    static
    boolean GetSex(String prefix) {
        if (prefix.length() == 0)
            return false;

        switch (prefix.charAt(prefix.length() - 1)) {
            case '\u0430':
            case '\u044f':
                return true;

            default:
                return false;
        }
    }

    public static
    String D2W(String digit, int vid0, ValName valName) {
        // k is where the separator must sit when exactly two characters follow it, for example 4
        // in "1234.56"; the range 1..15 limits the integer part to 15 digits, which is five groups
        // named by the currency plus four powers.
        int k = (digit = digit.trim()).length() - 3;
        // Only the lowest bit picks the language row.
        int vid = vid0 & 1;

        if (k < 1 || k > 15)
            return "";

        switch (digit.charAt(k)) {
            case '.':
            case ',':
                String[] currency = valName == null ? CURRENCY[vid] : valName.Nm[vid];
                
                String out = "";
                String tmp = digit.substring(0, k);
                
                if (!TConv.ChkNum(tmp))
                    return "";
                
                // The fraction is validated but is written out as digits, not words.
                String penny = digit.substring(k + 1);
                if (!TConv.ChkNum(penny))
                    return "";
                
                digit = tmp;

                int PowIndex = -1;

                // A bare zero integer part skips the loop and gets the zero word with plural form
                // 2.
                if ((k == 1) && (digit.charAt(0) == '0')) {
                    out = ZERO_WORDS[vid] + " " + currency[2] + " ";
                    k = 0;
                }

                // Each pass takes the last three digits, or whatever is left, and prepends their
                // words and noun to out. For "1234" the first pass takes 234 and the second takes
                // 1.
                while (k > 0) {
                    k -= 3;
                    String dgChill;

                    if (k <= 0) {
                        dgChill = digit;
                    } else {
                        dgChill = digit.substring(k);
                        digit = digit.substring(0, k);
                    }
                    boolean fill;
                    boolean Sex;

                    int d = TConv.dec2I(dgChill);
                    // Higher groups that are all zeros are left unnamed, so 1000000 gets no
                    // thousands noun.
                    fill = d > 0;
                    String word = "";
                    String[] s;

                    if (PowIndex < 0) // lowest group, named by the currency
                    {
                        s = currency;
                        // With the default table, the lowest group always uses the feminine one
                        // and two.
                        Sex = valName == null ? true : GetSex(currency[0]);
                        fill = true;
                    } else {
                        s = POWERS[PowIndex][vid];
                        Sex = GetSex(s[0]);
                    }

// hundreds
                    if (d >= 100) {
                        word += HUNDREDS[vid][d / 100 - 1] + " ";
                        d %= 100;
                    }

// tens
                    if (d > 10 && d < 20) {
                        // Teens leave d at 11..19, so the plural switch below falls to form 2.
                        word += TEENS[vid][d - 11] + " ";
                    } else {
                        if (d == 10 || d >= 20) {
                            word += TENS[vid][d / 10 - 1] + " ";
                            d %= 10;
                        }

// units
                        if (d > 2) {
                            word += UNITS[vid][d - 1] + " ";
                        } else if (d > 0) {
                            if (Sex) {
                                word += UNITS_FEM[vid][d - 1] + " ";
                            } else {
                                word += UNITS[vid][d - 1] + " ";
                            }
                        }
                    }

                    int grp;

                    // The plural form comes from what is left in d. For 21, d is 1 and gives form
                    // 0; for 34, d is 4 and gives form 1; for 12 or 100, d is 12 or 0 and gives
                    // form 2.
                    switch (d) {
                        case 1:
                            grp = 0;
                            break;

                        case 2:
                        case 3:
                        case 4:
                            grp = 1;
                            break;

                        default:
                            grp = 2;
                            break;
                    }

                    if (fill)
                        out = s[grp] + " " + out;

                    // A group's words go before its noun, and the whole group goes before the
                    // higher-order text built so far.
                    out = word + out;
                    PowIndex++;
                }

                // For "1234.56", row 1 and the default table, this yields "один тысяча двести
                // тридцать четыре руб. 56 коп.".
                out = out + penny + " " + currency[3];

                return out;
        }

        return "";
    }

    static public String d_to_w_X(String s, boolean vid) {
        // true selects row 0 and false selects row 1; null selects the built-in currency table.
        String ret_str = D2W(s, vid ? 0 : 1, null);

        // An empty result, which any rejected input produces, is returned unchanged.
        if (ret_str.length() != 0)
            ret_str = ret_str.substring(0, 1).toUpperCase() + ret_str.substring(1, ret_str.length());

        return ret_str;
    }
}
