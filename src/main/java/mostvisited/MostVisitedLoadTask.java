/*
 * Runs off the main thread and queries history for the current user's pages, ordered by visit
 * count from most to least, at most five. It then posts back to the main thread to put the rows
 * into the most-visited card's adapter. A failed query is logged and treated as an empty result,
 * so the card switches to its empty layout rather than keeping old rows.
 */
package mostvisited;

import android.view.View;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedAdapter;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedViewHolder;
import com.galdavik.browser.bean.HistoryItem;
import util.AppState;
import com.j256.ormlite.stmt.SelectArg;

import java.util.ArrayList;
import java.util.List;

import app.data.HistoryDao;
import util.Logger;

/**
 * Reads the current user's most visited pages (most visits first, at most five), off the main
 * thread, and shows them in the most-visited card, or its empty text when there are none.
 */
public class MostVisitedLoadTask implements Runnable {
    public final MostVisitedViewHolder holder;

    public MostVisitedLoadTask(MostVisitedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Stays empty if the query throws, so the card shows its empty text.
        List<HistoryItem> found = new ArrayList<>();
        try {
            // visitedTimes descending gives the most visited first; limit(5) caps the card;
            // SelectArg binds the user name as a query argument.
            found = HistoryDao.getInstance().dao.queryBuilder().orderBy("visitedTimes", false).limit(5L)
                    .where().eq("userName", new SelectArg(AppState.currentUser)).query();
        } catch (Exception e) {
            Logger.error(e);
        }
        // A final copy is needed for the inner Runnable to read the result.
        final List<HistoryItem> items = found;
        // Views may only be touched on the main thread, hence the post.
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MostVisitedAdapter adapter = (MostVisitedAdapter) holder.recyclerView.getAdapter();
                adapter.items = items;
                adapter.notifyDataSetChanged();
                // The two views swap: the empty layout when there are no rows, the list otherwise.
                holder.nullLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                holder.recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
