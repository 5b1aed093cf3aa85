/*
 * Provides the single HistoryItem DAO. clearHistory deletes only the current user's rows.
 * onHistoryChanged adds an event 7008 broadcast on the main thread to the inherited hook and
 * returns whatever the base class returns.
 */
package app.data;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.utils.EventUtil;
import util.AppState;
import com.j256.ormlite.stmt.DeleteBuilder;

import db.BaseDao;
import util.Logger;

public class HistoryDao extends BaseDao {
    public static volatile HistoryDao historyDao = null;

    public HistoryDao() {
        super(HistoryItem.class);
    }

    public static HistoryDao getInstance() {
        if (historyDao == null) {
            synchronized (HistoryDao.class) {
                if (historyDao == null) {
                    historyDao = new HistoryDao();
                }
            }
        }
        return historyDao;
    }

    /**
     * Without a dao nothing is deleted, and a failed delete is logged without being reported to
     * the caller.
     */
    public void clearHistory() {
        if (dao != null) {
            try {
                DeleteBuilder deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("userName", AppState.currentUser);
                deleteBuilder.delete();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public int onHistoryChanged(final int size) {
        // The event is queued through mainHandler, so it runs later on the main thread rather than
        // inside this call, whatever thread the hook fires on.
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventUtil.post(7008);
            }
        });
        return super.onHistoryChanged(size);
    }
}
