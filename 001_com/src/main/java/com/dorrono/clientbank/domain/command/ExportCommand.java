/*
 * Carries a requested export period as two date strings and turns each into a Date on demand,
 * using the day/month/year pattern dd/MM/yyyy.
 */
package com.dorrono.clientbank.domain.command;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Команда на выгрузку движения денежных средств за период.
 */
public class ExportCommand {
    private String exportStartDate;
    private String exportEndDate;
    
    public Date getExportStartDat() {
        return getDate(exportStartDate);
    }
    public String getExportStartDate() {
        return exportStartDate;
    }

    public void setExportStartDate(String exportStartDate) {
        this.exportStartDate = exportStartDate;
    }
    
    public Date getExportEndDat() {
        return getDate(exportEndDate);
    }
    public String getExportEndDate() {
        return exportEndDate;
    }

    public void setExportEndDate(String exportEndDate) {
        this.exportEndDate = exportEndDate;
    }
    
    /**
     * Returns null for a missing string or one that fails to parse, so callers get null rather
     * than an exception. SimpleDateFormat is lenient by default, so a day such as 32 rolls into
     * the next month instead of failing. A new formatter is made per call, so no formatter
     * instance is shared between threads.
     */
    private Date getDate(String date) {
        if (date == null) return null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.parse(date);
        } catch (ParseException ex) {
            System.err.println("Error: date is incorrect. \n" + ex);
            return null;
        }
    }
}
