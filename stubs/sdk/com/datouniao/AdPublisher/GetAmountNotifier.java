/*
 * Stand-in for the Datouniao offer-wall SDK's balance listener, which no registry serves.
 */
package com.datouniao.AdPublisher;

public interface GetAmountNotifier {

	void GetAmountResponse(String currencyName, float amount);

	void GetAmountResponseFailed(String error);
}
