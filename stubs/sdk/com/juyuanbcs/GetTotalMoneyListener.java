/*
 * Stand-in for the Dianle offer-wall SDK's balance listener, which no registry serves.
 */
package com.juyuanbcs;

public interface GetTotalMoneyListener {

	void getTotalMoneySuccessed(String currencyName, long total);

	void getTotalMoneyFailed(String error);
}
