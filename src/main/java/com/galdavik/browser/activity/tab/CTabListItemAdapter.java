/*
 * Adapter for tab cards with thumbnails, fed from a list of WebTab objects. The current tab index
 * is copied from TabManager once, when the adapter is built, and decides which title gets the
 * theme color. Card size comes from itemWidth and itemHeight, which holders read as they are
 * created. Binding resets each row's translation and alpha, fills the title and thumbnail, and
 * hands close clicks and card touches to listener objects built with this adapter and the
 * position. As a PageMoveListener it forwards page index changes to the TabListener as swipes and
 * never allows a move.
 */
package com.galdavik.browser.activity.tab;

import app.tab.PageMoveListener;
import app.tab.TabManager;
import app.tab.WebTab;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tabevents.TabListener;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.utils.ImageUtil;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

import app.prefs.BrowserSettings;
import t3.LayoutDirectionUtil;

public class CTabListItemAdapter extends RecyclerView.Adapter implements PageMoveListener {

    /**
     * A snapshot: nothing in this class updates it after construction, so callers must change it
     * and rebind the rows when the current tab changes.
     */
    public int selectedIndex;
    public List<WebTab> tabs = null;
    /**
     * Both sizes must be set before holders are created; while either is 0 the card keeps its XML
     * size.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public TabListener listener;
    public float scale;

    @Override
    public void onPageIndexChanged(int index) {
        if (listener != null) listener.onItemSwiped(index);
    }

    @Override
    public boolean canMoveItem(int fromIndex, int toIndex) {
        return false;
    }

    public CTabListItemAdapter(List<WebTab> list) {
        tabs = list;
        TabManager manager = TabManager.getInstance(BrowserApplication.getAppContext());

        selectedIndex = manager.currentIndex;
    }

    public class TabItemViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RelativeLayout itemLayout;
        public ImageView thumbImage;
        public TextView titleText;
        public RelativeLayout closeLayout;
        public ImageView closeImage;

        public TabItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_tab_item);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_tab_item);
            titleText = (TextView) itemView.findViewById(R.id.tv_tab_item_title);
            closeImage = (ImageView) itemView.findViewById(R.id.iv_tab_close);
            closeLayout = (RelativeLayout) itemView.findViewById(R.id.flayout_tab_close);

            LinearLayout titleLayout = (LinearLayout) itemView.findViewById(R.id.layout_tab_item_title);
            // The title bar colors are set once per holder rather than on each bind;
            // onBindViewHolder then overrides the title color per row.
            titleLayout.setBackgroundColor(ResUtil.getColor(R.color.tab_page_close_default_color));
            titleText.setTextColor(ResUtil.getColor(R.color.tab_page_title_color));

            // In right-to-left layouts the title sits against the right edge, otherwise against
            // the left; in both cases it is centered vertically.
            if (LayoutDirectionUtil.isRtl()) {
                titleText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // The layout params are replaced only when both sizes are non-zero; the card is then
            // centered in its parent.
            if (itemWidth != 0 && itemHeight != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                itemLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TabItemViewHolder tabItemViewHolder = (TabItemViewHolder) holder;
        final WebTab tabItem = tabs.get(position);

        // A recycled holder may come back moved or faded, so resetting these makes every row start
        // in place and fully opaque.
        tabItemViewHolder.rootView.setTranslationY(0);
        tabItemViewHolder.rootView.setAlpha(1f);

        // A null tab shows an empty title instead of returning early, so the rest of the row is
        // still reset.
        tabItemViewHolder.titleText.setText(tabItem == null ? "" : tabItem.getTitle());
        if (selectedIndex == position) {
            tabItemViewHolder.titleText.setTextColor(ResUtil.getColor(R.color.base_theme_color));
        } else {
            tabItemViewHolder.titleText.setTextColor(ResUtil.getColor(R.color.tab_page_title_color));
        }

        // Every branch sets a black or white background by night mode. The bitmap is cleared
        // whenever there are no bytes to load, so a recycled row drops the previous tab's image.
        if (tabItem == null) {
            tabItemViewHolder.thumbImage.setImageBitmap(null);
            tabItemViewHolder.thumbImage.setBackgroundResource(BrowserSettings.isNightMode() ? R.color.global_black : R.color.global_white);
        } else {
            if (tabItem.thumbnail != null) {
                ImageUtil.loadBytes(tabItemViewHolder.thumbImage, tabItem.thumbnail);
                tabItemViewHolder.thumbImage.setBackgroundResource(BrowserSettings.isNightMode() ? R.color.global_black : R.color.global_white);
            } else {
                tabItemViewHolder.thumbImage.setImageBitmap(null);
                tabItemViewHolder.thumbImage.setBackgroundResource(BrowserSettings.isNightMode() ? R.color.global_black : R.color.global_white);
            }
        }

        // The click listener also receives the holder, while the touch listener gets only the
        // position; both keep that position until the row is rebound.
        tabItemViewHolder.closeLayout.setOnClickListener(new TabItemClickListener(this, tabItemViewHolder, position));
        tabItemViewHolder.itemLayout.setOnTouchListener(new TabItemTouchListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.layout_tab_item, parent, false);
        return new TabItemViewHolder(root);
    }
}
