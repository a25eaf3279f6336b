/*
 * Base for mappers that need the current session. The constructor calls reloadUserInfo, which
 * snapshots the request list, the user id and the selected account from shared UTT and client_r
 * state. The id and client info can then be replaced through setters whose signatures match the
 * Client contract.
 */
package com.dorrono.clientbank.mapper;

import Vega.AccExt;

import com.dorrono.clientbank.domain.user.ClientInfo;
import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.ui.client_r;
import com.dorrono.clientbank.utilx_ru.UTT;

public abstract class AbstractVega {


    protected RequestList requests;
    protected String id;
    protected AccExt acc;
    protected ClientInfo clientInfo;

    public AbstractVega() {
        reloadUserInfo();
    }

    protected void reloadUserInfo() {
        requests = client_r.RQ;
        id = new String(UTT.getId());
        // Without UTT.UI an empty AccExt is used, so construction still works before UTT.UI is
        // set.
        if (UTT.UI != null) {
            acc = UTT.UI.A[UTT.SelectedAccount].Acc;
        } else {
            acc = new AccExt();
        }
    }

    public void setUserId(String _id) {
        this.id = _id;
    }

    public String getUserId() {
        return this.id;
    }

    public void setClientInfo(String cliName,
                              String cliOkpo,
                              String bankName) {
        // clientInfo stays null until this is called.
        this.clientInfo = new ClientInfo(cliName, cliOkpo, bankName);
    }

    public ClientInfo getClientInfo() {
        return this.clientInfo;
    }


}
