/*
 * Evaluates Spring Expression Language strings through one shared SpelExpressionParser.
 */
package com.garlania.bigdata.hbase.util;

import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;

public class SpeUtil {

	private static final ExpressionParser parser = new SpelExpressionParser();

	public static ExpressionParser parserHandler() {
		return parser;
	}

	/**
	 * Parses and evaluates with no root object, converting the result to clazz; "2*3" with
	 * Integer.class returns 6.
	 */
	public static <T> T doParse(String expression, Class<T> clazz) {
		return parserHandler().parseExpression(expression).getValue(clazz);
	}

}
