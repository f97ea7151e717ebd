/*
 * Checks the helper classes through their results: table names built from a prefix and a date, a
 * long turned into a decimal value, an expression parsed into a Long, and row keys built and then
 * split back into their two numbers.
 */
package com.garlania.bigdata.hbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class UtilTest {

	@Test
	public void tableNames() throws Exception {
		assertEquals("gps_20261215", TableUtil.getTableName("gps", "20261215"));
		Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-15");
		// true appends the day as yyyyMMdd; false appends only yyyyMM.
		assertEquals("gps_20261215", TableUtil.buildTableNames("gps", date, true));
		assertEquals("gps_202612", TableUtil.buildTableNames("gps", date, false));
		// Uses today's date, computed here with the same pattern, to cover the overload that takes
		// no Date.
		assertEquals("gps_" + new SimpleDateFormat("yyyyMMdd").format(new Date()),
				TableUtil.buildTableNames("gps", true));
	}

	@Test
	public void formatPoint() {
		// The assertion shows the scale: 116397128 becomes 116.397128, six decimal places.
		assertEquals(116.397128, DataUtil.formatPoint(116397128L), 0);
	}

	@Test
	public void doParse() {
		assertEquals(Long.valueOf(3), SpeUtil.doParse("1 + 2", Long.class));
	}

	@Test
	public void rowKeyRoundTrip() {
		String key = RowKeyUtil.buildRowKey(1888888880L, 1563606731L);
		assertEquals(1888888880L, RowKeyUtil.no(key));
		assertEquals(1563606731L, RowKeyUtil.time(key));
		// The second pair uses larger values in both positions to show the round trip still holds.
		key = RowKeyUtil.buildRowKey(13800138000L, 1765756800000L);
		assertEquals(13800138000L, RowKeyUtil.no(key));
		assertEquals(1765756800000L, RowKeyUtil.time(key));
	}

	@Test
	public void rowKeyErrors() {
		assertEquals("Row key is null.", assertThrows(IllegalArgumentException.class,
				() -> RowKeyUtil.no("")).getMessage());
		// Cutting a valid key to 23 characters makes time() throw "Row key error.".
		String shortKey = RowKeyUtil.buildRowKey(42L, 1765756800L).substring(0, 23);
		assertEquals("Row key error.", assertThrows(IllegalArgumentException.class,
				() -> RowKeyUtil.time(shortKey)).getMessage());
	}

}
