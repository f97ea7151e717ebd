/*
 * Converts one HBase Result, together with its row index, into an object of type T.
 */
package com.garlania.bigdata.hbase.api;

import org.apache.hadoop.hbase.client.Result;

public interface RowMapper <T> {

	T mapRow(Result result, int rowNum) throws Exception;
	
}
