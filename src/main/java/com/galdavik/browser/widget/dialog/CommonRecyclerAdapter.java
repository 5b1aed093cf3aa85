/*
 * Base RecyclerView adapter for dialog lists of InDialogListItem. Subclasses supply the row
 * layout, the shared click listener and whether unselected rows show an empty-selection icon. The
 * layout must contain tv_content and iv_status. A row counts as selected when its item's selectId
 * equals its own position, and each row's position is stored as its view tag for the listener to
 * read.
 */
package com.galdavik.browser.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<CommonRecyclerAdapter.MyViewHolder> {

    public List<InDialogListItem> items;
    public Context context;

    public abstract boolean isNeedDefaultIcon();

    public abstract int layoutID();

    public abstract View.OnClickListener getClickListenser();

    /**
     * A null list is replaced by an empty one; a non-null list is kept as given, so later changes
     * to it show after a notify call.
     */
    public CommonRecyclerAdapter(Context context, List<InDialogListItem> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<InDialogListItem>();
        }
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<InDialogListItem> getListData() {
        return items;
    }

    // 渲染数据
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder != null) {
            // If every item carries selectId 2, only the row at position 2 gets select_icon.
            boolean isSelect = (items.get(position).getSelectId() == position);
            String displayStr = items.get(position).getDisplayStr();
            if (isSelect) {
                holder.statusIcon.setImageResource(R.drawable.select_icon);
            } else if (isNeedDefaultIcon()) {
                holder.statusIcon.setImageResource(R.drawable.select_empty_icon_a);
            } else {
                // Clearing the image keeps a recycled row from showing the previous row's icon.
                holder.statusIcon.setImageDrawable(null);
            }
            holder.contentText.setText(displayStr);
            holder.itemView.setOnClickListener(getClickListenser());
            // The tag is the Integer position at bind time; the shared listener uses it to tell
            // rows apart.
            holder.itemView.setTag(position);
        }
    }

    // 创建viewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null when no context was given.
        if (context != null) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(layoutID(), parent, false));
        }
        return null;
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView statusIcon;
        public TextView contentText;

        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            contentText = (TextView) view.findViewById(R.id.tv_content);
            statusIcon = (ImageView) view.findViewById(R.id.iv_status);
        }
    }

}
