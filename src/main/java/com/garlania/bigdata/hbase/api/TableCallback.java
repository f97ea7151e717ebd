/*
 * Callback that receives an HBase Table and returns a value computed from it.
 */
package com.garlania.bigdata.hbase.api;

import org.apache.hadoop.hbase.client.Table;

public interface TableCallback<T> {

	abstract T doInTable(Table table) throws Throwable;

}
