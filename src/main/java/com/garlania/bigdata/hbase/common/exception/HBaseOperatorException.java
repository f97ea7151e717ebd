/*
 * Unchecked exception for the HBase helpers that pairs a message and an optional cause with an
 * ErrorCode. Because it extends RuntimeException, methods need not declare it.
 */
package com.garlania.bigdata.hbase.common.exception;

public class HBaseOperatorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructors that take no ErrorCode leave this INNER default in place.
	 */
	private ErrorCode code = ErrorCode.INNER;

	public HBaseOperatorException() {
		super();
	}

	public HBaseOperatorException(ErrorCode code) {
		super();
		this.code = code;
	}

	public HBaseOperatorException(String message) {
		super(message);
	}

	public HBaseOperatorException(ErrorCode code, String message) {
		super(message);
		this.code = code;
	}

	public HBaseOperatorException(String message, Throwable cause) {
		super(message, cause);
	}

	public HBaseOperatorException(ErrorCode code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	/**
	 * Per Throwable, the message becomes cause.toString() when the cause is non-null.
	 */
	public HBaseOperatorException(Throwable cause) {
		super(cause);
	}

	public HBaseOperatorException(ErrorCode code, Throwable cause) {
		super(cause);
		this.code = code;
	}

	public ErrorCode getCode() {
		return code;
	}

	public void setCode(ErrorCode code) {
		this.code = code;
	}

}
