/*
 * Shows a short toast with the given text in the given context.
 */
package cn.calrofen.activity.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * @类描述：toast提醒框
 */

public final class ToastUtils {
	/**
	 * 打印toast
	 * 
	 * @param text
	 *            需要打印的文字
	 */
	public static void showToast(Context activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
