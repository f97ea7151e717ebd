/*
 * Declares the operations callers use on HBase tables by name. Reads turn each Result into a
 * caller's object through a RowMapper. Writes pass Mutation objects directly or go through a
 * BufferedMutator callback. It also covers checking, creating and dropping tables.
 */
package com.garlania.bigdata.hbase.api;

import java.util.List;

import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Scan;

public interface IHBaseOperator {

	<T> T execute(String tableName, TableCallback<T> action);

	<T> List<T> find(String tableName, String family, RowMapper<T> action);
	
	<T> List<T> find(String tableName, String family, String qualifier, RowMapper<T> action);
	
	<T> List<T> find(String tableName, Scan scan, RowMapper<T> action);

	<T> T get(String tableName, String rowName, RowMapper<T> mapper);

	<T> T get(String tableName, String rowName, String familyName, RowMapper<T> mapper);

	<T> T get(String tableName, String rowName, String familyName, String qualifier, RowMapper<T> mapper);
	
	/**
	 * Hands the caller a BufferedMutator so it can queue writes itself instead of passing Mutation
	 * objects.
	 */
	void execute(String tableName, MutatorCallback action);

	void saveOrUpdate(String tableName, Mutation mutation);

	void saveOrUpdates(String tableName, List<Mutation> mutations);

	boolean dropTable(String tableName);

	boolean existsTable(String tableName);
	
	boolean createTable(String tableName, String... families);

}
