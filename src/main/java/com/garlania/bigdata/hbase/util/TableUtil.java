/*
 * Builds table names from a type, an underscore and a date suffix.
 */
package com.garlania.bigdata.hbase.util;

import java.util.Date;

public class TableUtil {

	public static String getTableName(String type, String date) {
		return type + "_" + date;
	}

	public static String buildTableNames(String type, boolean isDay) {
		return buildTableNames(type, null, isDay);
	}

	/**
	 * A null date means the current time. isDay selects the TimeUtil.yyyyMMdd pattern for the
	 * suffix, otherwise TimeUtil.yyyyMM.
	 */
	public static String buildTableNames(String type, Date date, boolean isDay) {
		date = date == null ? new Date() : date;
		String suffix = TimeUtil.formatDate(date, isDay ? TimeUtil.yyyyMMdd : TimeUtil.yyyyMM);
		return type + "_" + suffix;
	}

}
