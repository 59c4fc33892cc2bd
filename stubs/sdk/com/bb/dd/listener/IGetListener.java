/*
 * Stand-in for the Beiduo offer-wall SDK's balance listener, which no registry serves.
 */
package com.bb.dd.listener;

public interface IGetListener {

	void getSuccess(int balance, String currencyName);

	void getFailed(int code);
}
