// Stand-in for Google Play services' Tasks helpers (used by the remote config stand-in).
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Makes finished tasks: from a value, from a callable run on an executor (waited for), or from a
 * group of tasks; and reads a task's result, waiting for it.
 */
public class Tasks {

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        FutureTask<T> future = new FutureTask<>(callable);
        executor.execute(future);
        try {
            return forResult(future.get());
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        return forResult(Arrays.asList(tasks));
    }

    public static <T> T await(Task<T> task) throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
