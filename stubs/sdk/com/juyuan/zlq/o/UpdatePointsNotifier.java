/*
 * Stand-in for the Waps offer-wall SDK's points listener, which no registry serves. Both the
 * balance query and a spend report the current total here.
 */
package com.juyuan.zlq.o;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int total);

	void getUpdatePointsFailed(String error);
}
