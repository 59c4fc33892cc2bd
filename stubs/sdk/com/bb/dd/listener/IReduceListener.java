/*
 * Stand-in for the Beiduo offer-wall SDK's spend listener, which no registry serves.
 */
package com.bb.dd.listener;

public interface IReduceListener {

	/** balance: what is left after the reduction. */
	void reduceSuccess(int balance);

	void reduceFailed(int code);
}
