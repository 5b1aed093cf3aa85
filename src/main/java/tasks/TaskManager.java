package tasks;

import com.galdavik.browser.BrowserApplication;

/**
 * Queues background work on the app's shared executor.
 */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        BrowserApplication.executor.execute(task);
    }
}
