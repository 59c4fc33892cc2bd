/*
 * Stand-in for the Dianle offer-wall SDK's set-balance listener, which no registry serves.
 */
package com.juyuanbcs;

public interface SetTotalMoneyListener {

	void setTotalMoneySuccessed(String currencyName, long total);

	void setTotalMoneyFailed(String error);
}
