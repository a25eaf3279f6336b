/*
 * Runs an endless timer loop that triggers automatic signing in one of two modes chosen by flag.
 * With flag false it clicks runAutoSign every time minutes and writes the remaining time into the
 * client_r.jdAuto title. With flag true it toggles cb1 or cb2 once the clock reaches critTime1 or
 * critTime2, given in seconds since midnight, and rearms both after midnight. The fields i, timeT2
 * and block are protected, so package code or subclasses can reset or pause the loop while it
 * runs.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;

public class ThirdSign implements Runnable {

    protected JCheckBox cb = new JCheckBox();

    protected JCheckBox cb1 = new JCheckBox();

    protected JCheckBox cb2 = new JCheckBox();

    /**
     * vTime1 is the last seen time of day in seconds and vTime2 the end of the current window;
     * both start at -1, so the first pass only records the clock.
     */
    private int h1 = -1, m1 = -1, vTime1 = -1, vTime2 = -1, time = 0, critTime1 = 0, critTime2 = 0;

    /**
     * critT1 and critT2 let each critical toggle fire at most once until rearmed; newDAY marks a
     * window that wrapped past midnight.
     */
    private boolean critT1 = true, critT2 = true, flag, newDAY = false, bool = false;

    protected JButton runAutoSign = new JButton();

    protected long timeT2 = 0;

    protected int i = -1;

    protected boolean block = false;

    private String ident = "";

    private boolean IdStat = false;

    public ThirdSign(int time, int critTime1, int critTime2, boolean flag, String ide) {
        super();

        this.time = time;

        this.critTime1 = critTime1;

        this.critTime2 = critTime2;

        this.flag = flag;

        ident = ide;

        // IdStat is true only for these two idents, compared ignoring case, when UTT.UI.Mfo equals
        // one of the two listed values.
        if("IPAVAL03".equalsIgnoreCase(ident)){
            if("320003".equals(UTT.UI.Mfo) || "380764".equals(UTT.UI.Mfo)){
                IdStat = true;
            }else{
                IdStat = false;
            }
        }else if("IPZ34403".equalsIgnoreCase(ident)){
            if("320003".equals(UTT.UI.Mfo) || "380764".equals(UTT.UI.Mfo)){
                IdStat = true;
            }else{
                IdStat = false;
            }
        }else{
            IdStat = false;
        }

        if (time != 0) {
            Date vDate = new Date();

            // A critical time already behind now is disarmed for today, while one equal to now
            // stays armed; when time is 0 this check is skipped.
            int tm = vDate.getHours() * 3600 + vDate.getMinutes() * 60 + vDate.getSeconds();

            if (critTime1 < tm) {
                critT1 = false;
            }
            if (critTime2 < tm) {
                critT2 = false;
            }
        }
    }

    protected boolean getIdStat() {
        return this.IdStat;
    }

    private String getTime(int min, int msec) {
        // Remaining time is min minutes minus msec elapsed; for example min 5 and msec 61000 leave
        // 239000 ms, giving "  (00:03:59)".
        msec = min * 60000 - msec;

        long hourOst = msec / 3600000;

        msec -= hourOst * 3600000;

        long minOst = msec / 60000;

        msec -= minOst * 60000;

        long secOst = msec / 1000;

        String hourOstS = String.valueOf(hourOst);

        if (hourOst < 10) {
            hourOstS = "0" + hourOstS;
        }

        String minOstS = String.valueOf(minOst);

        if (minOst < 10) {
            minOstS = "0" + minOstS;
        }

        String secOstS = String.valueOf(secOst);

        if (secOst < 10) {
            secOstS = "0" + secOstS;
        }

        return "  (" + hourOstS + ":" + minOstS + ":" + secOstS + ")";
    }

    public void run() {
        long timeT = time * 60000;

        timeT2 = 0;

        runAutoSign.doClick();

        for (;;) {
            try {
                // Each pass sleeps 10 ms and adds 10 to timeT2, so i * 10 approximates the
                // milliseconds since i was last reset to 0.
                if (!block) {
                    if (i >= 0) {
                        client_r.jdAuto.setTitle("Автоматичний режим" + getTime(time, i * 10));
                    }
                    i++;

                    Thread.sleep(10);

                    timeT2 = timeT2 + 10;

                    if (timeT2 >= timeT && !flag) {
                        i = 0;

                        timeT2 = 0;

                        runAutoSign.doClick();
                    }
                    // Minute resolution: the critical checks compare seconds since midnight
                    // rounded down to the minute.
                    h1 = new Date().getHours();
                    m1 = new Date().getMinutes();

                    // critTime2 is checked first and disarms both, so once it fires the critTime1
                    // toggle is skipped until rearmed.
                    if ((m1 * 60 + h1 * 3600) >= critTime2 && critT2 && flag) {
                        i = 0;

                        criteTimeTwo();

                        critT2 = critT1 = false;
                    }

                    if ((m1 * 60 + h1 * 3600) >= critTime1 && critT1 && flag) {
                        i = 0;

                        criteTimeOne();

                        critT1 = false;
                    }

                    // After a wrapped window the loop waits until the clock passes midnight, then
                    // rearms both toggles; continue skips the window check meanwhile.
                    if (newDAY) {
                        if (vTime2 >= vTime1) {
                            critT1 = critT2 = true;

                            newDAY = false;
                        } else {
                            vTime1 = m1 * 60 + h1 * 3600;
                        }
                        continue;
                    }

                    // For example, at 86000 s with time 10 the new end is 86600 - 86400 = 200 and
                    // newDAY is set.
                    if (vTime2 < vTime1) {
                        vTime1 = m1 * 60 + h1 * 3600;

                        bool = !bool ? true : false;

                        i = 0;

                        vTime2 = vTime1 + time * 60;

                        if (vTime2 >= 86400) {
                            vTime2 = vTime2 - 86400;

                            newDAY = true;
                        }
                    } else {
                        vTime1 = m1 * 60 + h1 * 3600;
                    }
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
    }

    private void criteTimeOne() {
        cb1.setSelected(!cb1.isSelected());
    }

    private void criteTimeTwo() {
        cb2.setSelected(!cb2.isSelected());
    }
}
