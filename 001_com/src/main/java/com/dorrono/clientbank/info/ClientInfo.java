/*
 * Answers account-level questions about the current client from the shared UTT state. Both checks
 * return false whenever UTT.is_loading is not set. getInstance lazily creates one shared instance.
 */
package com.dorrono.clientbank.info;

import Vega.AccExt;

import com.dorrono.clientbank.utilx_ru.UTT;

public class ClientInfo {

    private static ClientInfo instance;
    public static ClientInfo getInstance() {
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    // Проверка на соответствие структуры РВС
    public boolean isRvsBankClient1() {
        if (isLogin()) {
            boolean isFind = false;
            int length = UTT.UI.A.length;
            for (int i = 0; i < length; i++) {
                AccExt acc = UTT.UI.A[i].Acc;
                String value = acc.Acc;
                // Exact match against a fixed account string; the first hit ends the scan, and no
                // match or an empty UTT.UI.A yields false.
                if (value.equals("26009007601001")) {
                    isFind = true;
                    break;
                }
            }
            return isFind;
        }
        return false;
    }

    public boolean isPravexBank() {
        boolean retData = false;

        if (isLogin()) {
            // UTT's own check is consulted only after the login test passes.
            retData = UTT.isPraveks();
        }

        return retData;
    }

    private boolean isLogin() {
        // Login state is read straight from UTT.is_loading.
        return UTT.is_loading;
    }

}
