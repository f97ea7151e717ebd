/*
 * Callback that receives a BufferedMutator so the caller can issue writes through it.
 */
package com.garlania.bigdata.hbase.api;

import org.apache.hadoop.hbase.client.BufferedMutator;

public interface MutatorCallback {
	
	void doInMutator(BufferedMutator mutator) throws Throwable;

}
