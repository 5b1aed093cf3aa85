/*
 * Shows candidate shortcuts as rows, with the row layout chosen by type: 1 for the recommend row,
 * 2 for the bookmark row. Each row has an icon, taken from the item's icon URL when one is
 * present, otherwise from its icon bytes, and otherwise a default drawable. It also shows the
 * item's name and an add button. The button's image shows whether the item's normalized URL
 * already exists in the shortcut table. Clicks on the button go to ShortCutAddClickListener, which
 * gets this adapter, the position, the icon bytes and the holder.
 */
package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ShortcutDao;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.ExtensionsItem;
import com.galdavik.browser.utils.ImageUtil;

import hot.fiery.browser.R;

import java.util.List;

import listener.ShortCutAddClickListener;

public class ShortCutListAdapter extends RecyclerView.Adapter {

    /**
     * Set by the owning fragment from outside; null counts as zero rows.
     */
    public List<ExtensionsItem> items;
    public int type;

    public ShortCutListAdapter(int type) {
        this.type = type;
    }

    public String getUrl(int position) {
        ExtensionsItem item = items.get(position);
        if (item == null) return "";
        String url = item.getDestination();
        if (TextUtils.isEmpty(url)) return "";
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        return url;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (type == 1) {
            holder = new ShortCutViewHolder(LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.layout_short_cut_recomment_list_item_d, parent, false));
        } else if (type == 2) {
            holder = new ShortCutViewHolder(LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.layout_short_cut_bookmark_list_item_d, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Stays null when the icon comes from a URL, so the click listener then receives null
        // bytes.
        byte[] bytes = null;
        final ShortCutViewHolder holder = (ShortCutViewHolder) viewHolder;
        String url = items.get(position) == null ? "" : items.get(position).getIconUrl();
        if (TextUtils.isEmpty(url)) {
            ExtensionsItem bookmarkItem = items.get(position);
            // A null item yields an empty array, which leads to the default-icon branch.
            bytes = bookmarkItem == null ? new byte[0] : bookmarkItem.getIconBytes();
            if (bytes != null && bytes.length > 0) {
                ImageUtil.loadBytes(holder.iconView, bytes, R.drawable.web_defult_icon, false);
            } else {
                holder.iconView.setImageResource(R.drawable.web_defult_icon);
            }
        } else {
            ImageUtil.loadUrl(holder.iconView, items.get(position) == null ? "" : items.get(position).getIconUrl(), R.drawable.web_defult_icon, false);
        }

        // A database check on every bind, using the normalized URL from getUrl, so the
        // add-finished image appears once the shortcut has been stored.
        if (ShortcutDao.getInstance().exists(getUrl(position))) {
            holder.addView.setImageResource(R.drawable.new_home_ic_add_finished);
        } else {
            holder.addView.setImageResource(R.drawable.new_home_ic_add);
        }

        holder.nameView.setText(items.get(position) == null ? "" : items.get(position).getName());

        holder.addView.setOnClickListener(new ShortCutAddClickListener(this, position, bytes, holder));

    }

    @Override
    public int getItemCount() {
        // Null items report zero rows, so the list can be attached before data arrives.
        return items == null ? 0 : items.size();
    }


}
