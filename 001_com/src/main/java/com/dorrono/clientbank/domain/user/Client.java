/*
 * Contract for the current client: user info built from an AnsObject, a settable user id, and
 * client details held as a ClientInfo.
 */
package com.dorrono.clientbank.domain.user;

import com.dorrono.service.clbnokk.AnsObject;

public interface Client {

    UserInfo getCurrentUserInfo(AnsObject ansObject);

    void setUserId(String _id);
    String getUserId();

    void setClientInfo(String cliName, String cliOkpo, String bankName);
    ClientInfo getClientInfo();

}
