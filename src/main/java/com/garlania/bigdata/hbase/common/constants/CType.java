package com.garlania.bigdata.hbase.common.constants;

/**
 * Data widths in bytes, each paired with a Java class: bit is 1 byte with Byte, word is 2 with
 * Integer, and dword is 4 with Long.
 */
public enum CType {

	bit(1, Byte.class),
	
	word(2, Integer.class),
	
	dword(4, Long.class);
	
	private int length;
	
	@SuppressWarnings("rawtypes")
	private Class clazz;

	@SuppressWarnings("rawtypes")
	private CType(int length, Class clazz) {
		this.length = length;
		this.clazz = clazz;
	}

	public int getLength() {
		return length;
	}

	/**
	 * Each enum constant is a single shared instance, so this setter changes the length for every
	 * caller in the JVM.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	@SuppressWarnings("rawtypes")
	public Class getClazz() {
		return clazz;
	}

	@SuppressWarnings("rawtypes")
	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}
	
}
