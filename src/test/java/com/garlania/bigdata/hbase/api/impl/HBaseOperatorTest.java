/*
 * Tests HBaseOperator against an in-process mini cluster that is started once for the class. Every
 * test uses one shared operator. The READ table is filled in start() and only read afterwards.
 * Tests that write create tables of their own. Rows are compared as strings built by ROW, and
 * failures are checked by their ErrorCode and cause.
 */
package com.garlania.bigdata.hbase.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.HBaseTestingUtility;
import org.apache.hadoop.hbase.TableNotFoundException;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import com.garlania.bigdata.hbase.api.RowMapper;
import com.garlania.bigdata.hbase.common.exception.ErrorCode;
import com.garlania.bigdata.hbase.common.exception.HBaseOperatorException;

public class HBaseOperatorTest {

	/**
	 * A single mini cluster serves all tests; it is started in start() and shut down in stop().
	 */
	private static final HBaseTestingUtility UTIL = new HBaseTestingUtility();

	/**
	 * Seeded in start() with r1 holding base:x=1, base:y=2 and ext:z=3, and r2 holding base:x=4
	 * and ext:z=5.
	 */
	private static final String READ = "t_read";

	/** Renders a row as "rowNum row family:qualifier=value ...". */
	private static final RowMapper<String> ROW = (result, rowNum) -> {
		// Example: row r1 with one cell gives "0 r1 base:x=1". Cells arrive sorted by family and
		// then qualifier, and the expected strings depend on that order.
		StringBuilder text = new StringBuilder(rowNum + " " + Bytes.toString(result.getRow()));
		for (Cell cell : result.rawCells()) {
			text.append(' ').append(Bytes.toString(CellUtil.cloneFamily(cell))).append(':')
					.append(Bytes.toString(CellUtil.cloneQualifier(cell))).append('=')
					.append(Bytes.toString(CellUtil.cloneValue(cell)));
		}
		return text.toString();
	};

	private static HBaseOperator operator;

	@BeforeClass
	public static void start() throws Exception {
		// The cluster must be running first, because the operator connects with its configuration.
		UTIL.startMiniCluster();
		operator = new HBaseOperator(UTIL.getConfiguration());
		operator.createTable(READ, "base", "ext");
		operator.saveOrUpdates(READ, Arrays.asList(put("r1", "base", "x", "1").addColumn(b("base"), b("y"), b("2"))
				.addColumn(b("ext"), b("z"), b("3")), put("r2", "base", "x", "4").addColumn(b("ext"), b("z"), b("5"))));
	}

	@AfterClass
	public static void stop() throws Exception {
		// The operator is closed before the cluster goes down.
		operator.close();
		UTIL.shutdownMiniCluster();
	}

	@Test
	public void tables() {
		assertTrue(operator.createTable("t_tables", "base", "ext"));
		// The second create gives false even though it names different families.
		assertFalse(operator.createTable("t_tables", "base"));
		assertTrue(operator.existsTable("t_tables"));
		assertTrue(operator.dropTable("t_tables"));
		assertFalse(operator.existsTable("t_tables"));
		// Dropping a table that no longer exists gives false instead of throwing.
		assertFalse(operator.dropTable("t_tables"));
	}

	@Test
	public void writes() {
		operator.createTable("t_writes", "base", "ext");
		operator.saveOrUpdate("t_writes", put("r1", "base", "x", "1"));
		operator.saveOrUpdates("t_writes", Arrays.asList(put("r2", "base", "x", "2"), put("r3", "base", "x", "3")));
		// The later put to r1 replaces the value, so the scan sees 10.
		operator.saveOrUpdate("t_writes", put("r1", "base", "x", "10"));
		// A Delete passes through saveOrUpdate like a Put and removes r3.
		operator.saveOrUpdate("t_writes", new Delete(b("r3")));
		operator.execute("t_writes", (BufferedMutator mutator) -> mutator.mutate(put("r4", "ext", "y", "4")));
		// The scan returns rows sorted by key, with r3 gone and rowNum renumbered 0 to 2.
		assertEquals(Arrays.asList("0 r1 base:x=10", "1 r2 base:x=2", "2 r4 ext:y=4"),
				operator.find("t_writes", new Scan(), ROW));
	}

	@Test
	public void get() {
		assertEquals("0 r1 base:x=1 base:y=2 ext:z=3", operator.get(READ, "r1", ROW));
		// Restricting the Get to the family base drops ext:z from the result.
		assertEquals("0 r1 base:x=1 base:y=2", operator.get(READ, "r1", "base", ROW));
		assertEquals("0 r1 base:y=2", operator.get(READ, "r1", "base", "y", ROW));
	}

	@Test
	public void find() {
		assertEquals(Arrays.asList("0 r1 ext:z=3", "1 r2 ext:z=5"), operator.find(READ, "ext", ROW));
		assertEquals(Arrays.asList("0 r1 base:x=1", "1 r2 base:x=4"), operator.find(READ, "base", "x", ROW));
	}

	@Test
	public void executeTableCallback() {
		assertTrue(operator.execute(READ, (Table table) -> table.exists(new Get(b("r2")))));
	}

	@Test
	public void errors() {
		// A table that does not exist surfaces as QUERY, with TableNotFoundException as the cause.
		assertTrue(fails(ErrorCode.QUERY, () -> operator.get("t_missing", "r1", ROW))
				.getCause() instanceof TableNotFoundException);
		Exception cause = new Exception("callback");
		// assertSame shows that the exception thrown in the callback is kept unchanged as the
		// cause.
		assertSame(cause, fails(ErrorCode.QUERY, () -> operator.execute(READ, (Table table) -> {
			throw cause;
		})).getCause());
		assertSame(cause, fails(ErrorCode.INSERT, () -> operator.execute(READ, (BufferedMutator mutator) -> {
			throw cause;
		})).getCause());
		// A table with no families fails with CREATE.
		fails(ErrorCode.CREATE, () -> operator.createTable("t_nofamily"));
		Configuration conf = new Configuration(UTIL.getConfiguration());
		// Naming a connection class that does not exist makes the constructor fail with CONN.
		conf.set("hbase.client.connection.impl", "com.garlania.NoSuchConnection");
		fails(ErrorCode.CONN, () -> new HBaseOperator(conf));
	}

	/**
	 * Returns the exception so callers can check its cause as well.
	 */
	private static HBaseOperatorException fails(ErrorCode code, ThrowingRunnable call) {
		HBaseOperatorException e = assertThrows(HBaseOperatorException.class, call);
		assertEquals(code, e.getCode());
		return e;
	}

	private static Put put(String row, String family, String qualifier, String value) {
		return new Put(b(row)).addColumn(b(family), b(qualifier), b(value));
	}

	private static byte[] b(String text) {
		return Bytes.toBytes(text);
	}

}
