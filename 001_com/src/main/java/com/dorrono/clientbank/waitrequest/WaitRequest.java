/*
 * Rate-limits one named operation. isRequest grants a call only when at least timeout milliseconds
 * have passed since the last granted call, and it records the grant time. Otherwise it prints the
 * remaining whole seconds and, when emulWait is set, sleeps 500 ms between the callback's
 * beforeWait and afterWait. doRequest stamps the current time without checking, and resetRequest
 * sets it to zero so the next check passes.
 */
package com.dorrono.clientbank.waitrequest;

public class WaitRequest {

	private Integer timeout;

	// время последнего запроса
	private long lastRequestTime;

	private final String name;

	public WaitRequest(Integer timeout, String name) {
		this.timeout = timeout;
		this.name = name;
	}

	public boolean isRequest(EventWaitRequest waitRequest) {
		return isRequest(waitRequest, true);
	}

	public boolean isRequest(EventWaitRequest waitRequest, boolean emulWait) {
		long currentTime = System.currentTimeMillis();

		// The difference is negative only if the clock moved backwards. The callback then either
		// refuses the request or lets the timer restart from zero.
		if (currentTime - lastRequestTime < 0) {
			if (!waitRequest.checkTimeInfo()) {
				return false;
			}
			lastRequestTime = 0;
		}

		if (currentTime - timeout >= lastRequestTime) {
			lastRequestTime = currentTime;
			return true;
		} else {
			String nameClass = getClassCurrentName();
			String tit = nameClass + " > wait " + name + ": ";
			// This is integer division, so it rounds down. Example: timeout 5000 with 1200 ms
			// elapsed prints 3 sec.
			Long res = (timeout - (currentTime - lastRequestTime)) / 1000;
			String s = tit + res + " sec";
			System.out.println(s);

			if (emulWait) {
				waitRequest.beforeWait();
				delay(500);
				waitRequest.afterWait();
			}
			return false;
		}
	}

	public void resetRequest() {
		lastRequestTime = 0;
		String nameClass = getClassCurrentName();
		System.out.println(nameClass + " > Timer reset for: " + name);
	}

	public void doRequest() {
		lastRequestTime = System.currentTimeMillis();
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	private void delay(long msec) {
		try {
			Thread.sleep(msec);
		} catch (InterruptedException e) {
			System.err.println(e);
		}
	}

	private String getClassCurrentName() {
		return getClass().getSimpleName();
	}

}
