package task;

import com.galdavik.browser.BrowserApplication;

/**
 * Runs a callback's background part on the app's executor and hands its result to the callback on
 * the main thread.
 */
public class AsyncTaskRunner {

    private static final AsyncTaskRunner INSTANCE = new AsyncTaskRunner();

    public static AsyncTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(final Callback callback) {
        BrowserApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = callback.doInBackground();
                BrowserApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    public void execute(final TaskCallback callback) {
        execute(new Callback() {
            @Override
            public Object doInBackground() {
                return callback.runInBackground();
            }

            @Override
            public void onResult(Object result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Work done off the main thread, and what is done with its result on the main thread.
     */
    public interface Callback {
        Object doInBackground();

        void onResult(Object result);
    }

    /**
     * The same pair under the background method's other name.
     */
    public interface TaskCallback {
        Object runInBackground();

        void onResult(Object result);
    }
}
