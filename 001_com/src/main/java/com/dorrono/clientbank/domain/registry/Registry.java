/*
 * Contract for reading registry statistics as text over a date range, in a zero and a non-zero
 * variant.
 */
package com.dorrono.clientbank.domain.registry;

import java.util.Date;

public interface Registry {

    String readRegZeroStat(Date dateFrom, Date dateTo);
    String readRegNoZeroStat(Date dateFrom, Date dateTo);

}
