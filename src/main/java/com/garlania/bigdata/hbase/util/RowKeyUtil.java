package com.garlania.bigdata.hbase.util;

import java.nio.charset.Charset;

import org.apache.commons.lang.StringUtils;
import org.apache.hadoop.hbase.util.Bytes;

public final class RowKeyUtil {
	
	/**
	 * ISO-8859-1 maps each byte to exactly one char, so the row key string converts back to the
	 * same bytes.
	 */
	private static final String CHARSET = "ISO-8859-1";
	
	private RowKeyUtil() {
	}
	
	/**
	 * 构建 rowkey
	 * 
	 * @param no
	 * @param time
	 * @return
	 */
	public static String buildRowKey(long no, long time) {
		// Bytes.toBytes(long) gives 8 bytes each for the head, no and time, so the key is 24 bytes
		// long. For example, no 1888888880 gives head 880, and a negative no gives a negative
		// head.
		byte[] head = Bytes.toBytes(no % 1000);
		byte[] noBytes = Bytes.toBytes(no);
		byte[] timeBytes = Bytes.toBytes(time);
		byte[] rowKeyBytes = Bytes.add(head, noBytes);
		rowKeyBytes = Bytes.add(rowKeyBytes, timeBytes);
		return new String(rowKeyBytes, Charset.forName(CHARSET));
	}

	/**
	 * 解析 rowkey
	 * 
	 * @param rowKey
	 * @param offset
	 * @param len
	 * @return
	 */
	public static long parseRowKey(String rowKey, int offset, int len) {
		// A null or empty key is rejected before any bytes are read.
		if (StringUtils.isEmpty(rowKey)) {
			throw new IllegalArgumentException("Row key is null.");
		}
		byte[] src = rowKey.getBytes(Charset.forName(CHARSET));
		// The key must hold at least offset plus len bytes.
		if (src.length < offset + len) {
			throw new IllegalArgumentException("Row key error.");
		}
		byte[] bytes = Bytes.copy(src, offset, len);
		// The bytes are read as a big-endian long, so len must be 8.
		return Bytes.toLong(bytes);
	}

	/**
	 * 提取 no
	 * 
	 * @param rowKey
	 * @return
	 */
	public static long no(String rowKey) {
		return parseRowKey(rowKey, Bytes.SIZEOF_LONG, Bytes.SIZEOF_LONG);
	}

	/**
	 * 提取 time
	 * 
	 * @param rowKey
	 * @return
	 */
	public static long time(String rowKey) {
		return parseRowKey(rowKey, 2 * Bytes.SIZEOF_LONG, Bytes.SIZEOF_LONG);
	}
	
	public static void main(String[] args) {
		long no = 1888888880L ;
		long time = 1563606731L;
		String row = buildRowKey(no, time);
		System.err.println("row: " + row);
		System.err.println("no: " + no(row));
		System.err.println("time: " + time(row));
		System.err.println(no % 1000);
		System.err.println(Long.hashCode(no) % 1000);
	}
	
}
