/*
 * Adapter for the vertical tab list in TabListFragment: each row shows a numbered title and is
 * tinted with the theme color when it is TabManager's current tab. As a PageMoveListener it passes
 * page index changes on to the TabListener as swipes and refuses every move, so rows can be swiped
 * out but never reordered. Row clicks and close clicks go to listener objects built with this
 * adapter and the row position.
 */
package com.galdavik.browser.activity.tab;

import app.tab.PageMoveListener;
import app.tab.TabManager;
import app.tab.WebTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tabevents.TabListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import util.ResUtil;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

public class CTabListAdapter extends RecyclerView.Adapter
        implements PageMoveListener {

    /**
     * Starts empty; TabListFragment later replaces it with TabManager's own list object.
     */
    public List<WebTab> tabs = new ArrayList<>();
    public LayoutInflater inflater;
    public TabManager tabManager;
    public TabListener listener;

    @Override
    public void onPageIndexChanged(int index) {
        // A swipe reported here reaches TabListFragment.onItemSwiped, which removes the tab at
        // that index.
        if (listener != null) listener.onItemSwiped(index);
    }

    @Override
    public boolean canMoveItem(int fromIndex, int toIndex) {
        // Always false, so dragging never reorders tabs.
        return false;
    }

    public CTabListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        tabManager = TabManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabListViewHolder viewHolder = (TabListViewHolder) holder;
        WebTab tabItem = tabs.get(position);

        if (tabItem != null) {
            // Example: position 0 with the title News shows 1.News. A null entry leaves the
            // previous text in a recycled row, but the styling and listeners below are still
            // applied.
            viewHolder.tv_tab_item.setText((position + 1) + "." + tabItem.getTitle());
        }

        // The highlight is read from tabManager at bind time, so a change of current tab only
        // shows once the rows are rebound.
        if (tabManager.currentIndex == position) {
            viewHolder.ll_tab_list_item.setSelected(true);
            viewHolder.tv_tab_item.setTextColor(ResUtil.getColor(R.color.base_theme_color));
            viewHolder.iv_tab_item_close.setColorFilter(ResUtil.getColor(R.color.base_theme_color));
            viewHolder.iv_tab_icon.setColorFilter(ResUtil.getColor(R.color.base_theme_color));
        } else {
            viewHolder.ll_tab_list_item.setSelected(false);
            viewHolder.tv_tab_item.setTextColor(ResUtil.getColor(R.color.base_text_color));
            viewHolder.iv_tab_item_close.setColorFilter(ResUtil.getColor(R.color.base_edit_hint_color));
            viewHolder.iv_tab_icon.setColorFilter(ResUtil.getColor(R.color.base_text_grey_color));
        }

        // Positions captured here go stale when rows shift; TabListFragment.removeTab rebinds the
        // following rows for that reason.
        viewHolder.itemView.setOnClickListener(new TabListFirstActionListener(this, position));
        viewHolder.tab_item_close.setOnClickListener(new TabListSecondActionListener(this, position));
        viewHolder.ll_tab_list_item.setBackground(ResUtil.getDrawable(R.drawable.tab_list_item_bg_f));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.layout_tab_list_item, parent, false);
        return new TabListViewHolder(root);
    }

    public class TabListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_tab_list_item)
        public LinearLayout ll_tab_list_item;
        @Bind(R.id.iv_tab_icon)
        public ImageView iv_tab_icon;
        @Bind(R.id.tv_tab_item)
        public TextView tv_tab_item;
        @Bind(R.id.tab_item_close)
        public View tab_item_close;
        @Bind(R.id.iv_tab_item_close)
        public ImageView iv_tab_item_close;

        public TabListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs CTabListAdapter$TabListViewHolder$$ViewBinder, which fills the
            // five @Bind fields and fails if any of those ids is missing from
            // layout_tab_list_item.
            ButterKnife.bind(this, itemView);
        }
    }
}
