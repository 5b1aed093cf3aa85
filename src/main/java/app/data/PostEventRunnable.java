/*
 * Runnable that posts event 7008 when run; the HistoryDao passed to its constructor is not kept.
 */
package app.data;

import com.galdavik.browser.utils.EventUtil;

public class PostEventRunnable implements Runnable {
    public PostEventRunnable(HistoryDao historyDao) {
    }

    @Override
    public void run() {
        EventUtil.post(7008);
    }
}
