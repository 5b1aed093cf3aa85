/*
 * A RecyclerView adapter base that wraps a data list with an optional single header at position 0
 * and an optional single footer at the last position. getItemViewType labels them 0 and
 * footerType. onCreateViewHolder wraps the stored view in a BaseViewHolder, and subclasses supply
 * createItemViewHolder and bindItem for itemType rows. getItemCount adds one row for each header
 * or footer that is set, and onBindViewHolder shifts positions by the header count.
 */
package com.galdavik.browser.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 适配器
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> data;
    /**
     * These are view type ids; 0 is taken by the header, so these values must differ from 0 and
     * from each other.
     */
    public int footerType = 1;
    public int itemType = 2;
    public View headerView = null;
    public View footerView = null;

    public BaseRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, T t);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Appends to the list given to the constructor or to addAll, then redraws every row.
     */
    public void add(T t) {
        data.add(t);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list reference instead of appending to it. A null argument drops the header and
     * footer without any notify call.
     */
    public void addAll(List<T> data) {
        if (data != null) {
            this.data = data;
            this.notifyDataSetChanged();
        } else {
            headerView = null;
            footerView = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        }
        // For example, with 3 items plus a header and a footer, the count is 5 and position 4 is
        // the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return footerType;
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0) {
            return new BaseViewHolder(headerView);
        }
        // The same stored View backs the holder, so the header and footer can each appear in only
        // one row.
        if (footerView != null && viewType == footerType) {
            return new BaseViewHolder(footerView);
        }
        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == itemType) {
            if (data.size() > 0) {
                // The header shifts rows by one: position 3 maps to data index 2 when a header is
                // set.
                bindItem(holder, data.get(position - getHeaderViewCount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {

            return data.size();
        } else if (headerView == null && footerView != null) {

            return data.size() + 1;
        } else if (headerView != null && footerView == null) {

            return data.size() + 1;
        }

        // This is reached only when both a header and a footer are set.
        return data.size() + 2;
    }

    public List<T> getMData() {
        return data;
    }

    public int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        // A footer is attached only when there is data; with an empty list any footer is cleared
        // and nothing is notified.
        if (data.size() > 0) {
            this.footerView = footerView;
            notifyItemInserted(getItemCount() - 1);
        } else {
            this.footerView = null;
        }
    }
}
