/*
 * Formats the current time with a default or date-only pattern and parses strings back to Date.
 * Formatting returns "" on a null date, an empty pattern or any error; parsing returns null on
 * null input or failure.
 */
package cn.calrofen.activity.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

	/**
	 * Public and non-final, so reassigning it changes every later nowDateTime result.
	 */
	public static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String nowDateTime() {
		return formatDate(new Date(), DEFAULT_PATTERN);
	}

	private static String formatDate(Date date, String pattern) {
		String dateString = "";
		if (date != null && !ResourceUtils.isEmpty(pattern)) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(pattern);
				dateString = formatter.format(date);
			} catch (Exception e) {
			}
		}
		return dateString;
	}

	public static Date parseDate(String dateString, String pattern) {
		Date date = null;
		if (dateString != null) {
			// A new formatter per call means no SimpleDateFormat instance is shared between
			// threads.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			try {
				// A parse failure leaves date null after logging.
				date = simpleDateFormat.parse(dateString);
			} catch (Exception e) {
				System.err.println("Format string to date error!");
				e.printStackTrace();
			}
		}
		return date;
	}

	public static String today() {
		String pattern = "yyyy-MM-dd";
		return formatDate(new Date(), pattern);
	}

}
