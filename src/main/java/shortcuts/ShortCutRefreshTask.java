package shortcuts;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.home.speeddial.shortcut.ShortCutViewHolder;
import com.galdavik.browser.bean.ShortCutItem;

import java.util.List;

import app.data.ShortcutDao;

/**
 * Reads the current user's shortcuts again, off the main thread, and shows them in the home
 * page's shortcut grid.
 */
public class ShortCutRefreshTask implements Runnable {
    public final ShortCutViewHolder holder;

    public ShortCutRefreshTask(ShortCutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        final List<ShortCutItem> shortcuts = ShortcutDao.getInstance().getTopShortcuts();
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                holder.adapter.items = shortcuts;
                holder.adapter.notifyDataSetChanged();
            }
        });
    }
}
