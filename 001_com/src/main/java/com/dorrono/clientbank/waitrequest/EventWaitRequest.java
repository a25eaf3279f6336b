/*
 * Callbacks WaitRequest invokes around its half-second pause and on clock rollback.
 */
package com.dorrono.clientbank.waitrequest;

public interface EventWaitRequest {

	public void beforeWait();

	public void afterWait();

	public boolean checkTimeInfo();

}
