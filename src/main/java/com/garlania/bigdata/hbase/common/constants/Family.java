/*
 * Runtime field annotation naming the column family a field belongs to. The family defaults to
 * HBaseToolsConstant.BASE_FAMILY, and isSubType and subType describe a nested class.
 */
package com.garlania.bigdata.hbase.common.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Family {

	String value() default HBaseToolsConstant.BASE_FAMILY;

	boolean isSubType() default false;

	@SuppressWarnings("rawtypes")
	Class subType() default Object.class;

}
