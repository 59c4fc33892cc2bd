/*
 * Stand-in for the Dianle offer-wall SDK's spend listener, which no registry serves.
 */
package com.juyuanbcs;

public interface SpendMoneyListener {

	/** balance: what is left after the spend. */
	void spendMoneySuccess(long balance);

	void spendMoneyFailed(String error);
}
