/*
 * Error categories used by HBaseOperatorException, each with a numeric code from 1000 to 1011 and
 * a message in Chinese.
 */
package com.garlania.bigdata.hbase.common.exception;

public enum ErrorCode {

    INNER(1000, "内部异常"),
	
	INIT(1001, "初始话异常"),
	
	CONN(1002, "连接异常"),
	
	CREATE(1003, "创建异常"),
	
	QUERY(1004, "查询异常"),
	
	INSERT(1005, "插入异常"),
	
	NULL(1006, "空指针异常"),
	
	PARAM_NULL(1007, "参数缺失"),
	
	PARAM_ILLEGAL(1008, "参数非法"),
	
	BIT_MISSING(1009, "字节数据缺失"),
	
	DELETE(1010, "删除异常"),
	
	DESTROY_RESOURCE(1011, "资源销毁异常");
	
	private Integer code;
    
    private String message;

	private ErrorCode(Integer code, String message) {
		this.code = code;
		this.message = message;
	}

	public Integer getCode() {
		return code;
	}

	/**
	 * Enum constants are single shared instances, so these setters change the code or message seen
	 * by all code that uses that constant.
	 */
	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
    
}
