/*
 * Feeds a RecyclerView grid of tab cards from a list of WebTab objects. The constructor works out
 * a per-column width from the screen width, and each view holder takes the margin off that width
 * again to size a square card. onBindViewHolder fills the title, colors, close icon and thumbnail
 * from the tab at that position. Clicks on the card and on its close area go to separate listener
 * objects, each built with this adapter and the bound position.
 */
package com.galdavik.browser.activity.tab;

import app.prefs.BrowserSettings;
import app.tab.TabManager;
import app.tab.WebTab;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import tabevents.TabListener;

import com.galdavik.browser.utils.ImageUtil;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

import util.DensityUtil;

public class CTabGridItemAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list object, not a copy; when it is null the grid shows no items.
     */
    public List<WebTab> tabs = null;
    public Context context;
    public int itemWidth = 0;
    public TabListener listener;

    public CTabGridItemAdapter(Context context, List<WebTab> tabList, int columnNum) {
        this.context = context;
        tabs = tabList;
        int screenWidth = DensityUtil.getScreenWidth();
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.tab_grid_item_margin);
        // columnNum must not be zero, or the integer division throws ArithmeticException. Example:
        // a 1080 px screen, 2 columns and a 10 px margin give 540 - 20 = 520.
        itemWidth = screenWidth / columnNum - margin * 2;

        TabManager.getInstance(context);
    }

    public class TabItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout gridItemLayout;
        public ImageView closeImage;
        public View rootView;
        public ImageView thumbImage;
        public TextView titleText;
        public FrameLayout closeLayout;

        public TabItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_tab_item);
            titleText = (TextView) itemView.findViewById(R.id.tv_tab_item_title);
            closeLayout = (FrameLayout) itemView.findViewById(R.id.flayout_tab_close);
            gridItemLayout = (LinearLayout) itemView.findViewById(R.id.rlayout_tab_grid_item);
            closeImage = (ImageView) itemView.findViewById(R.id.iv_tab_close);

            // itemWidth is read from the outer adapter, so it must be set before holders are
            // created; while it is 0 the card keeps the size from its XML layout.
            if (itemWidth != 0) {
                int margin = (int) ResUtil.getDimension(R.dimen.tab_grid_item_margin);
                // The margin is taken off a second time here, on top of the constructor's. With
                // the numbers above, 520 - 20 gives a 500 x 500 card with 10 px margins on every
                // side.
                int itemLen = itemWidth - margin * 2;
                LinearLayout.LayoutParams layoutParams
                        = new LinearLayout.LayoutParams(itemLen, itemLen);
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.gravity = Gravity.CENTER;
                gridItemLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TabItemViewHolder.
        TabItemViewHolder tabItemViewHolder = (TabItemViewHolder) holder;
        WebTab tabItem = tabs.get(position);

        // A null entry returns before any view is touched, so the holder keeps the title, colors
        // and click listeners from its previous binding.
        if (tabItem == null) return;
        tabItemViewHolder.titleText.setText(tabItem.getTitle());

        // ready picks the highlighted style: a white title, the selected background and the select
        // close icon. Otherwise the default style is used, where night mode also takes the select
        // close icon.
        if (tabItem.ready) {
            tabItemViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            tabItemViewHolder.gridItemLayout.setBackgroundResource(R.drawable.shape_tab_grid_item_select_d);
            tabItemViewHolder.closeImage.setImageResource(R.drawable.tab_grid_item_select_close);
        } else {
            tabItemViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.tab_page_title_color));
            tabItemViewHolder.gridItemLayout.setBackgroundResource(R.drawable.shape_tab_grid_item_default_d);
            if (BrowserSettings.isNightMode()) {
                tabItemViewHolder.closeImage.setImageResource(R.drawable.tab_grid_item_select_close);
            } else {
                tabItemViewHolder.closeImage.setImageResource(R.drawable.tab_grid_item_default_close);
            }
        }

        // Without thumbnail bytes the old bitmap is cleared, so a recycled holder does not show
        // another tab's picture. A plain black or white background, chosen by night mode, fills
        // the space instead.
        if (tabItem.thumbnail != null) {
            ImageUtil.loadBytes(tabItemViewHolder.thumbImage, tabItem.thumbnail);
        } else {
            tabItemViewHolder.thumbImage.setImageBitmap(null);
            tabItemViewHolder.thumbImage.setBackgroundResource(BrowserSettings.isNightMode() ? R.color.global_black : R.color.global_white);
        }

        // Both listeners capture the position at bind time, so rows must be rebound after the list
        // changes shape, or a click reports a stale index.
        tabItemViewHolder.rootView.setOnClickListener(new TabGridFirstActionListener(this, position));
        tabItemViewHolder.closeLayout.setOnClickListener(new TabGridSecondActionListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.layout_tab_grid_item, parent, false);
        return new TabItemViewHolder(root);
    }
}
