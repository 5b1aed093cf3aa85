/*
 * Shows recent inputs as rows of text plus an icon and sends row taps and long presses back to the
 * owner. bindItem displays the item's content, or its custom URL when the content is empty, and
 * picks the keyword icon when UrlUtil treats the content as a keyword. Each holder registers
 * itself as the row's click and long-click listener and finds its item by layout position in the
 * adapter's data list. A tap works only when the click listener is a RecentClickHandler, because
 * it is cast to one to reach its activity's loadInput.
 */
package com.galdavik.browser.activity.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.recyclerview.BaseRecyclerAdapter;

import hot.fiery.browser.R;

import java.util.List;

public class InputRecentAdapter extends BaseRecyclerAdapter {

    public OnInputRecentItemClickListener itemClickListener;
    public OnInputRecentItemLongClickListener itemLongClickListener;

    public InputRecentAdapter(List data) {
        super(data);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        InputRecentItem item = (InputRecentItem) obj;
        // Holders of any other type are left unbound.
        if (holder instanceof InputRecentHolder) {
            if (!TextUtils.isEmpty(item.getContent())) {
                ((InputRecentHolder) holder).tv_recent_item.setText(item.getContent());
            } else {
                ((InputRecentHolder) holder).tv_recent_item.setText(item.getCustomUrl());
            }
            // The icon test uses the content even when the row shows the custom URL instead.
            if (UrlUtil.isKeyword(item.getContent())) {
                ((InputRecentHolder) holder).iv_recent_item.setImageResource(R.drawable.search_suggestion_key_icon_a);
            } else {
                ((InputRecentHolder) holder).iv_recent_item.setImageResource(R.drawable.web_defult_icon);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {

        // The view is created with attachToRoot false because the RecyclerView attaches row views
        // itself.
        View view = LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.layout_input_recent_item_d, parent, false);
        InputRecentHolder baseViewHolder = new InputRecentHolder(view);
        return baseViewHolder;
    }


    public void setOnInputRecentItemClickListener(OnInputRecentItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnInputRecentItemLongClickListener(OnInputRecentItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * The interface declares no methods, so a tap is handled through the cast to
     * RecentClickHandler in onClick, not through this interface.
     */
    public interface OnInputRecentItemClickListener {
    }

    public interface OnInputRecentItemLongClickListener {
        void onItemLongClick(InputRecentItem item);
    }

    public class InputRecentHolder extends BaseRecyclerAdapter<InputRecentItem>.BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.tv_recent_item)
        public TextView tv_recent_item;

        @Bind(R.id.iv_recent_item)
        public ImageView iv_recent_item;

        public InputRecentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The layout position indexes the adapter's data list and is read at tap time, so
                // the item matches what the user sees.
                InputRecentItem item = (InputRecentItem) getMData().get(getLayoutPosition());
                // The cast throws ClassCastException if the listener is some other implementation
                // of the interface.
                RecentClickHandler clickHandler = (RecentClickHandler) itemClickListener;
                if (item != null) {
                    // The same content-or-custom-URL choice as bindItem, so the loaded text is the
                    // text shown in the row.
                    clickHandler.activity.loadInput(!TextUtils.isEmpty(item.getContent()) ? item.getContent() : item.getCustomUrl());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                InputRecentItem item = (InputRecentItem) getMData().get(getLayoutPosition());
                itemLongClickListener.onItemLongClick(item);
                // Consumed, so the click does not also run when the finger lifts.
                return true;
            }
            // With no long-click listener the press is not consumed and the ordinary click can
            // still run.
            return false;
        }
    }
}
