/*
 * Stand-in for the QQ open SDK's share-to-QQ Bundle keys, which no registry serves.
 */
package com.tencent.connect.share;

public final class QQShare {

	public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
	public static final String SHARE_TO_QQ_TITLE = "title";
	public static final String SHARE_TO_QQ_SUMMARY = "summary";
	public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
	public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
	public static final String SHARE_TO_QQ_APP_NAME = "appName";

	/** Value for SHARE_TO_QQ_KEY_TYPE: a text-and-link share. */
	public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
}
