/*
 * Turns a points count into its decimal text, with a leading minus sign for negatives.
 */
package cn.calrofen.activity.tool;

public final class PointsFormatter {
	// 积分转为提交用的字符串
	public static String format(long points) {
		return String.valueOf(points);
	}
}
