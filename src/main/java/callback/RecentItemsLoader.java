/*
 * Works as an AsyncTaskRunner callback. doInBackground queries the recent-input table and returns
 * the rows, and onResult receives that value and passes it to the fragment's adapter.
 */
package callback;

import com.galdavik.browser.activity.search.InputRecentFragment;
import util.AppState;
import com.j256.ormlite.stmt.SelectArg;

import java.util.List;

import app.data.InputRecentDao;
import task.AsyncTaskRunner;
import util.Logger;

/**
 * Loads the current user's recent inputs, newest first, and shows them in the fragment's list.
 */
public class RecentItemsLoader implements AsyncTaskRunner.Callback {
    public final InputRecentFragment fragment;

    public RecentItemsLoader(InputRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() {
        try {
            // The user name is bound through SelectArg as a query parameter, not written into the
            // SQL text. The false argument makes updateTime descending.
            return InputRecentDao.getInstance().dao.queryBuilder().orderBy("updateTime", false)
                    .where().eq("userName", new SelectArg(AppState.currentUser)).query();
        } catch (Exception e) {
            Logger.error(e);
            // A null result tells onResult to leave the list untouched.
            return null;
        }
    }

    @Override
    public void onResult(Object result) {
        // The adapter may not exist yet when the query finishes; in that case the rows are
        // dropped.
        if (result != null && fragment.recentAdapter != null) {
            fragment.recentAdapter.addAll((List) result);
        }
    }
}
