package com.dorrono.clientbank.mapper.registry;

import Vega.Verr;

import com.dorrono.clientbank.domain.registry.Registry;
import com.dorrono.clientbank.mapper.AbstractVega;

import java.util.Date;

/**
 * Реестр по оборотам счета пользователя, запрашиваемый у сервера (readRegStat).
 */
public class VegaRegistry extends AbstractVega implements Registry {

    /**
     * Null when the server sends no register or the request fails.
     */
    @Override
    public String readRegZeroStat(Date dateFrom, Date dateTo) {
        // id and acc come from AbstractVega. On Verr the stack trace is printed and null is
        // returned.
        try {
            return requests.readRegZeroStat(id, acc, dateFrom, dateTo);
        } catch (Verr verr) {
            verr.printStackTrace();
        }
        return null;
    }

    /**
     * Same as readRegZeroStat for the other kind of register, with null on failure.
     */
    @Override
    public String readRegNoZeroStat(Date dateFrom, Date dateTo) {
        try {
            return requests.readRegNoZeroStat(id, acc, dateFrom, dateTo);
        } catch (Verr verr) {
            verr.printStackTrace();
        }
        return null;
    }
}
