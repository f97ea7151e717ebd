/*
 * Shared constants; BASE_FAMILY, "base", is the default value of the Family annotation.
 */
package com.garlania.bigdata.hbase.common.constants;

public interface HBaseToolsConstant {
	
	// 默认列簇名称
	final static String BASE_FAMILY = "base";
	
}
