/*
 * Stand-in for the Datouniao offer-wall SDK's settings, which no registry serves. Only the
 * Context is kept; the stand-in needs no id or key.
 */
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {

	Context ctx;

	public void setAppID(String appId) {
	}

	public void setSecretKey(String secretKey) {
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
