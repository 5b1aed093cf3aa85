/*
 * Adds the site of a recommended or bookmark row to the speed dial. The row's title and icon come
 * from the adapter's item at the position given when the listener was made. The URL comes from the
 * adapter, and the icon bytes were passed in. The result code of ShortcutDao.addShortcut picks
 * what happens next: on success the row's add icon turns into the finished mark, otherwise only a
 * toast appears.
 */
package listener;

import android.view.View;

import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutListAdapter;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutViewHolder;
import com.galdavik.browser.bean.ExtensionsItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.widget.XToast;

import app.data.ShortcutDao;
import hot.fiery.browser.R;

/**
 * The add button of a recommended site or bookmark row: adds the row's site to the speed dial and
 * marks the row as added.
 */
public class ShortCutAddClickListener implements View.OnClickListener {
    public final ShortCutListAdapter adapter;
    /**
     * Fixed when the listener is made, so it indexes adapter.items as the list stood then.
     */
    public final int position;
    public final byte[] iconBytes;
    public final ShortCutViewHolder holder;

    public ShortCutAddClickListener(ShortCutListAdapter adapter, int position, byte[] iconBytes,
                                    ShortCutViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.iconBytes = iconBytes;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ExtensionsItem row = adapter.items.get(position);
        ShortCutItem item = new ShortCutItem();
        item.setTitle(row.getName());
        item.setUrl(adapter.getUrl(position));
        item.setIconUrl(row.getIconUrl());
        item.setIconBytes(iconBytes);
        int returnCode = ShortcutDao.getInstance().addShortcut(item);
        // 1 means added and -2 means the site is already a shortcut; any other code is shown as
        // the shortcut limit being reached.
        if (returnCode == 1) {
            holder.addView.setImageResource(R.drawable.new_home_ic_add_finished);
            XToast.showToast(R.string.add_bookmark_success);
        } else if (returnCode == -2) {
            XToast.showToast(R.string.shortcut_has_existed);
        } else {
            XToast.showToast(R.string.shortcut_max_count);
        }
    }
}
