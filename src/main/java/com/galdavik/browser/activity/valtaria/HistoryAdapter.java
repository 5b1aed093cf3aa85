/*
 * Adapts a list of HistoryItem entries for a sticky-header list, grouping rows under one header
 * per calendar day and optionally showing per-row selection markers. items is filled from outside.
 * getView also drives paging: it asks the HistoryActivity behind loadMoreListener to run a
 * HistoryLoadTask when the page containing a row five ahead has not been requested yet. Each row's
 * more button opens a six-entry menu handled by HistoryMenuListener.
 */
package com.galdavik.browser.activity.valtaria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.valtaria.menu.HistoryMenuListener;

import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.widget.dialog.AMenuDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.Logger;

public class HistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public LayoutInflater inflater;
    public List<HistoryItem> items = new ArrayList<>();

    public LoadMoreListener loadMoreListener;
    public ItemActionListener actionListener;
    public boolean selectMode = false;

    public HistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public long getHeaderId(int position) {
        // Hashes the yyyy-MM-dd string of createAt, so rows from the same day return the same id
        // and share one header.
        return DateUtil.getCurrentDate("yyyy-MM-dd", items.get(position).getCreateAt()).hashCode();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.history_item_header_layout, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_header_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Compares formatted date strings; today's rows get the "today" label and other days show
        // the date string.
        String date = DateUtil.getCurrentDate(items.get(position).getCreateAt());
        if (date.equals(DateUtil.getCurrentDate(System.currentTimeMillis()))) {
            // 今天
            viewHolder.titleView.setText(R.string.bh_history_today);
        } else {
            viewHolder.titleView.setText(date);
        }
        return convertView;
    }

    /**
     * Scans every item on each call.
     */
    public int getSelectedCount() {
        int selected = 0;
        for (HistoryItem item : items) {
            if (item.isSelect) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * Does nothing outside select mode.
     */
    public void toggleSelection(int pos) {
        if (selectMode) {
            items.get(pos).isSelect = !items.get(pos).isSelect;
            notifyDataSetChanged();
        }
    }

    /**
     * Applies whether or not select mode is on.
     */
    public void selectAll(boolean all) {
        for (HistoryItem item : items) {
            item.isSelect = all;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items shift.
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.layout_history_item, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_history_title);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_history_icon);
            viewHolder.moreView = (ImageView) convertView.findViewById(R.id.iv_history_more);
            viewHolder.urlView = (TextView) convertView.findViewById(R.id.tv_history_url);
            viewHolder.selectView = (ImageView) convertView.findViewById(R.id.iv_history_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        final HistoryItem item = items.get(position);
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.urlView.setText(item.getUrl());
        if (item.getIconBytes() != null && item.getIconBytes().length > 0) {
            ImageUtil.loadBytes(viewHolder.iconView, item.getIconBytes());
        } else {
            viewHolder.iconView.setImageResource(R.drawable.web_defult_icon);
        }
        final ItemViewHolder finalViewHolder = viewHolder;

        // 每页40条，提前5条预加载下一页
        int loadPageNumber = (position + 5) / 40 + 1;
        Logger.log("history preLoadPage: " + loadPageNumber);
        if (loadMoreListener != null) {
            // The cast requires the listener to be a HistoryActivity.
            HistoryActivity activity = (HistoryActivity) loadMoreListener;
            // pageNumber only increases, so each page is requested once even though getView runs
            // again for the same rows on scroll.
            if (activity.pageNumber < loadPageNumber) {
                activity.pageNumber = loadPageNumber;
                activity.new HistoryLoadTask(activity.pageNumber).execute();
            }
        }
        viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView moreView = finalViewHolder.moreView;
                HistoryActivity activity = (HistoryActivity) actionListener;
                Objects.requireNonNull(activity);
                AMenuDialog dialog = new AMenuDialog(activity);
                dialog.setTargetView(moreView);
                // The item is read again from the activity's adapter by position at tap time. The
                // labels are listed in a fixed order and passed to HistoryMenuListener together
                // with the list.
                HistoryItem historyItem = activity.historyAdapter.items.get(position);
                ArrayList<String> menuItems = new ArrayList<>();
                menuItems.add(activity.getString(R.string.b_base_share));
                menuItems.add(activity.getString(R.string.bh_bookmark_delete));
                menuItems.add(activity.getString(R.string.menu_add_bookmarks));
                menuItems.add(activity.getString(R.string.short_cut_add_to_speed_dial));
                menuItems.add(activity.getString(R.string.bookmark_send_to_home_screen));
                menuItems.add(activity.getString(R.string.web_menu_open_in_background));
                dialog.showAsDropDown(moreView, menuItems, new HistoryMenuListener(activity, menuItems, historyItem));
            }
        });
        viewHolder.selectView.setSelected(item.isSelect);
        // Both branches set every control, because a recycled row may arrive in the other mode's
        // state.
        if (selectMode) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
            viewHolder.moreView.setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_history_more_word).setVisibility(View.GONE);
        } else {
            viewHolder.selectView.setVisibility(View.GONE);
            viewHolder.moreView.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_history_more_word).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Held in the row's tag so recycled rows skip findViewById.
     */
    public class ItemViewHolder {
        public TextView titleView;
        public TextView urlView;
        public ImageView iconView;
        public ImageView moreView;
        public ImageView selectView;
    }

    public class HeaderViewHolder {
        public TextView titleView;
    }

    /**
     * Have no methods; they are used only to hold the activity, which is cast when used.
     */
    public interface LoadMoreListener {
    }

    public interface ItemActionListener {
    }
}
