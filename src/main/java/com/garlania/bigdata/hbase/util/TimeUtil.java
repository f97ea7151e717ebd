/*
 * Formats a Date with a SimpleDateFormat pattern and defines day and month patterns.
 */
package com.garlania.bigdata.hbase.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static final String yyyyMMdd = "yyyyMMdd";

	public static final String yyyyMM = "yyyyMM";

	public static String formatDate(Date date, String pattern) {
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		return new SimpleDateFormat(pattern).format(date);
	}

}
