/*
 * Stand-in for the WeChat open SDK's command numbers, which no registry serves.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
	public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
	public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
}
