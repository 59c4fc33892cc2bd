/*
 * Stand-in for the QQ open SDK's error report, which no registry serves.
 */
package com.tencent.tauth;

public class UiError {

	public String errorDetail;

	@Override
	public String toString() {
		return "errorDetail: " + errorDetail;
	}
}
