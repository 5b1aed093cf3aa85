/*
 * Binds a list of history entries into rows that show an icon and a title. Tapping a row posts
 * event 4003 with its URL and logs the host. A touch listener stores the raw screen coordinates of
 * each touch as tags on the row. The long-press handler reads those tags to place a two-entry menu
 * at that point. The menu either opens the URL in a background tab, with an animation from the
 * press point, or removes the entry through HistoryDao. Callers assign the list through the public
 * field.
 */
package com.galdavik.browser.activity.home.speeddial.mostvisit;

import app.tab.TabManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.dialog.AMenuDialog;
import com.galdavik.browser.widget.web.BackstageAnim;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import app.data.HistoryDao;

public class MostVisitedAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Stays null until a caller assigns it, and getItemCount treats null as zero rows.
     */
    public List<HistoryItem> items;

    public MostVisitedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MostVisitedItemViewHolder viewHolder = (MostVisitedItemViewHolder) holder;

        final HistoryItem item = items.get(position);

        // A null or zero-length icon falls back to the default drawable. Both branches set the
        // image, so a recycled row never keeps the previous item's icon.
        if (item.getIconBytes() == null || item.getIconBytes().length <= 0) {
            viewHolder.icon.setImageResource(R.drawable.web_defult_icon);
        } else {
            ImageUtil.loadBytes(viewHolder.icon, item.getIconBytes());
        }

        viewHolder.title.setText(item.getTitle());

        // Listeners are set again on every bind, replacing the old ones, so a recycled row's
        // handlers capture the item now bound to it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(4003, item.getUrl());
                String host = UrlUtil.getHost(item.getUrl());
                // Logs the host when UrlUtil finds one, and otherwise the full URL.
                AnalyticsUtil.logEvent("homepage_most_visited", "most_visited_click_detail"
                        , TextUtils.isEmpty(host) ? item.getUrl() : host);
            }
        });

        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The coordinates are stored as Float tags on every touch event. Returning false
                // leaves the event unconsumed, so click and long-click detection still run.
                view.setTag(R.id.home_click_most_visited_x, motionEvent.getRawX());
                view.setTag(R.id.home_click_most_visited_y, motionEvent.getRawY());
                return false;
            }
        });

        //设置长按监听
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AMenuDialog dialog = new AMenuDialog(context);
                ArrayList<String> menuList = new ArrayList<String>();

                String backgroundOpen = ResUtil.getString(R.string.web_menu_open_in_background);
                String remove = ResUtil.getString(R.string.bh_bookmark_delete);
                menuList.add(backgroundOpen);
                menuList.add(remove);

                // If no touch was recorded, the tags are null and unboxing them throws. The catch
                // leaves the menu anchored at 0,0.
                float xf = 0;
                float yf = 0;
                try {
                    xf = (float) view.getTag(R.id.home_click_most_visited_x);
                    yf = (float) view.getTag(R.id.home_click_most_visited_y);
                } catch (Exception e) {
                    // 标签为空时拆箱会NPE
                }

                final int x = (int) xf;
                final int y = (int) yf;

                // The context must be an Activity, because the cast throws otherwise.
                dialog.showAsDropDown(((Activity) context).getWindow().getDecorView(),
                        x, y, menuList, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                int Xcoordinates = x, Ycoordinates = y;
                                // The chosen entry is matched by comparing its label text with the
                                // two localized strings, not by its index.
                                if (menuList.get(i).equals(backgroundOpen)) {
                                    // 后台打开
                                    TabManager.getInstance(context).addTab(item.getUrl());

                                    Activity activity = (Activity) context;
                                    if (activity != null) {
                                        View mTabHome = activity.findViewById(R.id.menubar_tab);
                                        BackstageAnim.startAnim(activity, new int[]{Xcoordinates, Ycoordinates}, mTabHome);
                                    }
                                } else if (menuList.get(i).equals(remove)) {
                                    // This only reports the removal to HistoryDao with the item's
                                    // id. The adapter's own list is not changed here.
                                    HistoryDao.getInstance().onHistoryChanged(item.getId());
                                    AnalyticsUtil.logEvent("homepage_most_visited", "most_visited_delete", "most_visited_delete");

                                }
                            }
                        });
                return true;
            }
        });
        // The title colour is reapplied on each bind, so notifyDataSetChanged after a theme change
        // recolours every visible row.
        viewHolder.title.setTextColor(ResUtil.getColor(R.color.home_color_black_3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MostVisitedItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_most_visited_item_s, parent, false));
    }

    /**
     * An inner class, so each instance holds a reference to its adapter.
     */
    public class MostVisitedItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MostVisitedItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.most_visited_icon);
            title = itemView.findViewById(R.id.most_visited_title);
        }
    }
}
