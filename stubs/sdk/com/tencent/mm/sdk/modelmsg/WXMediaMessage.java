/*
 * Stand-in for the WeChat open SDK's shared message, which no registry serves. Nothing is sent
 * anywhere, so the page and the thumbnail are not kept.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

	public String title;
	public String description;

	public WXMediaMessage(WXWebpageObject mediaObject) {
	}

	public void setThumbImage(Bitmap thumb) {
	}
}
