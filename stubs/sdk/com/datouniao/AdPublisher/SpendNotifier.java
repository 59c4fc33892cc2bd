/*
 * Stand-in for the Datouniao offer-wall SDK's spend listener, which no registry serves.
 */
package com.datouniao.AdPublisher;

public interface SpendNotifier {

	/** balance: what is left after the spend. */
	void GetSpendResponse(String currencyName, float balance);

	void GetSpendResponseFailed(String error);
}
