/*
 * Generic step that runs after a bolts Task finishes and maps its result to a new value.
 */
package com.privatro.dmsdk.callback;

public interface TaskContinuation<TTaskResult, TContinuationResult> {

    TContinuationResult then(bolts.Task<TTaskResult> task) throws Exception;
}
