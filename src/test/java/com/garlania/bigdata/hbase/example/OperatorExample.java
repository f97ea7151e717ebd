/*
 * Runs as a main program against the configuration that HBaseConfiguration.create() loads. Each
 * result is printed in turn: created, written, read back by row and by family, and dropped. The
 * operator is closed in a finally block, so the connection is released even when a step throws.
 */
package com.garlania.bigdata.hbase.example;

import java.util.Arrays;

import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;

import com.garlania.bigdata.hbase.api.RowMapper;
import com.garlania.bigdata.hbase.api.impl.HBaseOperator;
import com.garlania.bigdata.hbase.common.constants.HBaseToolsConstant;

/**
 * Example against the local HBase that the README starts: creates a table, writes two rows, reads
 * them back with get and find, then drops the table.
 */
public class OperatorExample {

	private static final byte[] FAMILY = Bytes.toBytes(HBaseToolsConstant.BASE_FAMILY);

	private static final byte[] NAME = Bytes.toBytes("name");

	public static void main(String[] args) {
		String table = "example";
		// The mapper reads only the FAMILY:NAME cell, for example "0 1 = one" for row 1.
		RowMapper<String> mapper = (result, rowNum) -> rowNum + " " + Bytes.toString(result.getRow()) + " = "
				+ Bytes.toString(result.getValue(FAMILY, NAME));
		HBaseOperator operator = new HBaseOperator(HBaseConfiguration.create());
		try {
			// Prints false if the table is already there, and the remaining steps still run
			// against it.
			System.out.println("created: " + operator.createTable(table, HBaseToolsConstant.BASE_FAMILY));
			operator.saveOrUpdates(table, Arrays.asList(new Put(Bytes.toBytes("1")).addColumn(FAMILY, NAME,
					Bytes.toBytes("one")), new Put(Bytes.toBytes("2")).addColumn(FAMILY, NAME, Bytes.toBytes("two"))));
			System.out.println("get: " + operator.get(table, "1", mapper));
			System.out.println("find: " + operator.find(table, HBaseToolsConstant.BASE_FAMILY, mapper));
			System.out.println("dropped: " + operator.dropTable(table));
		} finally {
			operator.close();
		}
	}

}
