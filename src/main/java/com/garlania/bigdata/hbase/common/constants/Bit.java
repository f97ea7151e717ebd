/*
 * Runtime field annotation that gives a value's start and end positions, its CType, a ratioSpe
 * string and a unit, which defaults to empty.
 */
package com.garlania.bigdata.hbase.common.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Bit {
	
	int start();
	
	int end();
	
	CType type();

	String ratioSpe();
	
	String unit() default "";
	
}
