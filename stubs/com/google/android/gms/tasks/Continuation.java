// Stand-in for Google Play services' Task continuation.
package com.google.android.gms.tasks;

/**
 * Work that runs on a finished task and gives the next result.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
