/*
 * Stand-in for the QQ open SDK's entry point, which no registry serves: a share that is asked
 * for is answered at once on the listener, as QQ answers a finished share (onComplete with the
 * JSON result {"ret":0}). The app checks for the QQ app itself before it shares.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Collections;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context ctx) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		shareToQQ(activity, params, listener);
	}

	/** Shares are answered in shareToQQ, so no result is left to hand on here. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
