/*
 * Wraps one HBase Connection for table administration, reads and writes, turning every failure
 * into an HBaseOperatorException with an ErrorCode. All reads build a Get or Scan and pass through
 * execute with a TableCallback, which opens a Table for that call and closes it afterwards. All
 * writes pass through execute with a MutatorCallback, which opens a BufferedMutator, runs the
 * callback and flushes. Admin operations each open and close their own Admin. The one connection
 * is shared by every call until close() releases it.
 */
package com.garlania.bigdata.hbase.api.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.ColumnFamilyDescriptorBuilder;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.client.TableDescriptorBuilder;
import org.apache.hadoop.hbase.util.Bytes;

import com.garlania.bigdata.hbase.api.IHBaseOperator;
import com.garlania.bigdata.hbase.api.MutatorCallback;
import com.garlania.bigdata.hbase.api.RowMapper;
import com.garlania.bigdata.hbase.api.TableCallback;
import com.garlania.bigdata.hbase.common.exception.ErrorCode;
import com.garlania.bigdata.hbase.common.exception.HBaseOperatorException;

/**
 * IHBaseOperator on one HBase Connection, which close() releases. Every failure comes out as an
 * HBaseOperatorException with the ErrorCode of the operation and the cause.
 */
public class HBaseOperator implements IHBaseOperator {

	/**
	 * The only state; created by the constructor and shared by all methods until close().
	 */
	private final Connection connection;

	public HBaseOperator(Configuration configuration) {
		try {
			this.connection = ConnectionFactory.createConnection(configuration);
		} catch (Exception e) {
			// Any failure while creating the connection is reported as CONN; the test triggers
			// this with a connection class that does not exist.
			throw new HBaseOperatorException(ErrorCode.CONN, e);
		}
	}

	@Override
	public <T> T execute(String tableName, TableCallback<T> action) {
		// A Table is opened for every call and closed once the callback returns, so the callback
		// must not keep the Table for later use.
		try (Table table = connection.getTable(TableName.valueOf(tableName))) {
			return action.doInTable(table);
		} catch (Throwable e) {
			throw new HBaseOperatorException(ErrorCode.QUERY, e);
		}
	}

	@Override
	public <T> List<T> find(String tableName, String family, RowMapper<T> action) {
		// Scans the whole family, so only cells of that family appear in each Result.
		return find(tableName, new Scan().addFamily(Bytes.toBytes(family)), action);
	}

	@Override
	public <T> List<T> find(String tableName, String family, String qualifier, RowMapper<T> action) {
		return find(tableName, new Scan().addColumn(Bytes.toBytes(family), Bytes.toBytes(qualifier)), action);
	}

	@Override
	public <T> List<T> find(String tableName, Scan scan, RowMapper<T> action) {
		return execute(tableName, (Table table) -> {
			List<T> rows = new ArrayList<>();
			// The scanner is closed before the list is returned, so all matching rows are held in
			// memory at once.
			try (ResultScanner scanner = table.getScanner(scan)) {
				int rowNum = 0;
				for (Result result : scanner) {
					// rowNum counts from 0 in scan order: the first row gets 0, the second gets 1.
					rows.add(action.mapRow(result, rowNum++));
				}
			}
			return rows;
		});
	}

	@Override
	public <T> T get(String tableName, String rowName, RowMapper<T> mapper) {
		return get(tableName, new Get(Bytes.toBytes(rowName)), mapper);
	}

	@Override
	public <T> T get(String tableName, String rowName, String familyName, RowMapper<T> mapper) {
		return get(tableName, new Get(Bytes.toBytes(rowName)).addFamily(Bytes.toBytes(familyName)), mapper);
	}

	@Override
	public <T> T get(String tableName, String rowName, String familyName, String qualifier, RowMapper<T> mapper) {
		return get(tableName,
				new Get(Bytes.toBytes(rowName)).addColumn(Bytes.toBytes(familyName), Bytes.toBytes(qualifier)), mapper);
	}

	private <T> T get(String tableName, Get get, RowMapper<T> mapper) {
		// A Get always maps with rowNum 0, and a row with no matching cells reaches the mapper as
		// an empty Result.
		return execute(tableName, (Table table) -> mapper.mapRow(table.get(get), 0));
	}

	@Override
	public void execute(String tableName, MutatorCallback action) {
		try (BufferedMutator mutator = connection.getBufferedMutator(TableName.valueOf(tableName))) {
			action.doInMutator(mutator);
			// Flushing inside the try sends the buffered mutations within this call, so a failed
			// write is reported here as INSERT.
			mutator.flush();
		} catch (Throwable e) {
			// Every write failure is coded INSERT, including Delete mutations and exceptions
			// thrown by the callback.
			throw new HBaseOperatorException(ErrorCode.INSERT, e);
		}
	}

	@Override
	public void saveOrUpdate(String tableName, Mutation mutation) {
		execute(tableName, (BufferedMutator mutator) -> mutator.mutate(mutation));
	}

	@Override
	public void saveOrUpdates(String tableName, List<Mutation> mutations) {
		execute(tableName, (BufferedMutator mutator) -> mutator.mutate(mutations));
	}

	@Override
	public boolean dropTable(String tableName) {
		try (Admin admin = connection.getAdmin()) {
			TableName name = TableName.valueOf(tableName);
			// A missing table gives false rather than an exception.
			if (!admin.tableExists(name)) {
				return false;
			}
			// HBase only deletes a table that is disabled, so this step must come first.
			admin.disableTable(name);
			admin.deleteTable(name);
			return true;
		} catch (Exception e) {
			throw new HBaseOperatorException(ErrorCode.DELETE, e);
		}
	}

	@Override
	public boolean existsTable(String tableName) {
		try (Admin admin = connection.getAdmin()) {
			return admin.tableExists(TableName.valueOf(tableName));
		} catch (Exception e) {
			throw new HBaseOperatorException(ErrorCode.QUERY, e);
		}
	}

	@Override
	public boolean createTable(String tableName, String... families) {
		try (Admin admin = connection.getAdmin()) {
			TableName name = TableName.valueOf(tableName);
			// An existing table gives false without comparing its families with the ones
			// requested.
			if (admin.tableExists(name)) {
				return false;
			}
			TableDescriptorBuilder builder = TableDescriptorBuilder.newBuilder(name);
			// With no families the builder holds none, and HBase refuses the table, so the call
			// fails with CREATE.
			for (String family : families) {
				builder.setColumnFamily(ColumnFamilyDescriptorBuilder.of(family));
			}
			admin.createTable(builder.build());
			return true;
		} catch (Exception e) {
			throw new HBaseOperatorException(ErrorCode.CREATE, e);
		}
	}

	/**
	 * Call this once, when finished; every other method depends on the connection it closes.
	 */
	public void close() {
		try {
			connection.close();
		} catch (Exception e) {
			throw new HBaseOperatorException(ErrorCode.DESTROY_RESOURCE, e);
		}
	}

}
