/*
 * Saves one submitted search input to the recent-input store, stamped with the time the runnable
 * executes.
 */
package y0;

import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.bean.InputRecentItem;

import app.data.InputRecentDao;

/**
 * Saves a submitted input in the recent-input list (off the main thread).
 */
public class SearchRunnable implements Runnable {
    public final SearchActivity activity;
    public final String input;

    public SearchRunnable(SearchActivity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void run() {
        InputRecentItem item = new InputRecentItem();
        item.setContent(input);
        // The time is taken when run() executes, not when the runnable is built, so a delayed run
        // records the later time.
        item.setUpdateTime(System.currentTimeMillis());
        InputRecentDao.getInstance().saveRecent(item);
    }
}
