/*
 * Stand-in for the WeChat open SDK's web-page content, which no registry serves.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

	public String webpageUrl;
}
