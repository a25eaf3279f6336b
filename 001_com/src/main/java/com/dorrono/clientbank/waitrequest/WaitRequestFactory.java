/*
 * A lazily created singleton that hands out one shared WaitRequest per getter, so repeated calls
 * to the same getter share one last-request time. Each getter passes its own timeout constant and
 * a key derived from its own method name to getWait. getWait creates the entry on first use and
 * afterwards only refreshes its timeout. resetRequestAll clears the timers of every entry created
 * so far and does nothing before the first getter call.
 */
package com.dorrono.clientbank.waitrequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Фабрика по запросам с тайм-аутами
 * 
 */
public class WaitRequestFactory {

	private final int TIMEOUT_BILL = 30000;
	private final int TIMEOUT_BILLREQUEST = 30000;
	private final int TIMEOUT_PAYMENTSHELD = 30000;
	private final int TIMEOUT_PAYMENTSUNPOSTED = 5000;
	private final int TIMEOUT_PAYMENTSDELETED = 2000;

	/**
	 * Список запросов с тайм-аутами
	 */
	private Map<String, WaitRequest> waitRequests;

	private static WaitRequestFactory instance;

	public static WaitRequestFactory getInstance() {
		if (instance == null) {
			instance = new WaitRequestFactory();
		}
		return instance;
	}

	public WaitRequest getWaitBill() {
		return getWait(currentNameMethod(), TIMEOUT_BILL);
	}

	public WaitRequest getWaitBillRequest() {
		return getWait(currentNameMethod(), TIMEOUT_BILLREQUEST);
	}

	public WaitRequest getWaitPaymentsHeld() {
		return getWait(currentNameMethod(), TIMEOUT_PAYMENTSHELD);
	}

	public WaitRequest getWaitPaymentsUnposted() {
		return getWait(currentNameMethod(), TIMEOUT_PAYMENTSUNPOSTED);
	}

	public WaitRequest getWaitPaymentsDeleted() {
		return getWait(currentNameMethod(), TIMEOUT_PAYMENTSDELETED);
	}

	public void resetRequestAll() {
		if (waitRequests != null) {
			for (Map.Entry<String, WaitRequest> entry : waitRequests.entrySet()) {
				entry.getValue().resetRequest();
			}
		}
	}

	private WaitRequest getWait(String key, Integer timeout) {
		if (waitRequests == null) {
			waitRequests = new HashMap<>();
		}
		WaitRequest waitRequest = waitRequests.get(key);
		if (waitRequest == null) {
			waitRequest = new WaitRequest(timeout, key);
			waitRequests.put(key, waitRequest);
		} else {
			waitRequest.setTimeout(timeout);
		}
		return waitRequest;
	}

	private String currentNameMethod() {
		// Stack frame 1 is the getter that called this method, so getWaitBill yields the key
		// WaitBill. This only works while each getter calls this method directly.
		String name = (new Exception()).getStackTrace()[1].getMethodName();
		name = name.replaceFirst("get", "");
		return name;
	}

}
