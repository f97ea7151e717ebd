/*
 * Converts a Long scaled by one million into a double; for example, 121500000 becomes 121.5.
 */
package com.garlania.bigdata.hbase.util;

import java.math.BigDecimal;

public class DataUtil {

	private static BigDecimal divisor = new BigDecimal(1000000);

	public static double formatPoint(Long val) {
		return new BigDecimal(val).divide(divisor).setScale(6).doubleValue();
	}

}
