/*
 * Turns the ordered entries in dialList into home-page rows. getItemViewType maps each entry's
 * dialType string to an integer view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it according to the holder's class, then applies the theme to
 * BaseViewHolder rows. Recommendation cards are nested horizontal lists: each CommonCardViewHolder
 * owns a CommonItemAdapter fed from the card's small-picture material. The adapter keeps the most
 * recently created shortcut and ad holders in fields so the fragment can reach them, and it reads
 * night mode from BrowserSettings when creating and when binding rows.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.BrowserSettings;
import tasks.TaskManager;
import mostvisited.MostVisitedLoadTask;
import guide.ShowGuideTask;
import guide.ShowNewAppGuideTask;
import nativead.NativeAdManager;

import com.galdavik.browser.activity.home.speeddial.ad.AdViewHolder;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedViewHolder;
import com.galdavik.browser.activity.home.speeddial.other.MsgNewAppViewHolder;
import com.galdavik.browser.activity.home.speeddial.other.MsgViewHolder;
import com.galdavik.browser.activity.home.speeddial.shortcut.ShortCutViewHolder;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.bean.home.CardItemInfo;
import com.galdavik.browser.bean.home.CardManageItem;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.widget.home.SearchBarView;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * 速度拨号适配器，所有类型的卡片均在此处适配
 * */
public class SpeedDialAdapter extends RecyclerView.Adapter {

    /**
     * Handed unchanged to the shortcut holder when a type 1 row is created; nothing else in this
     * adapter reads it.
     */
    public List<ShortCutItem> shortCuts;
    /**
     * Used for inflation, for the inner list's layout manager and divider, and, cast to Activity,
     * for starting the manage screen, so it must be an Activity for the manage card's click to
     * work.
     */
    public Context context;
    /**
     * Reassigned each time a type 1 holder is created, so it holds the latest shortcut holder;
     * null until the first one is created.
     */
    public ShortCutViewHolder shortCutHolder = null;
    /**
     * Reassigned in the same way whenever a type 10008 ad holder is created.
     */
    public AdViewHolder adHolder = null;
    //存放中间可显示的卡片列表，包括广告，其他卡片等。
    public SpeedDialEntity$DialList dialList = new SpeedDialEntity$DialList();
    /**
     * Set on each shortcut holder when that row is bound, not when it is created.
     */
    public SearchBarView searchBar;

    public SpeedDialAdapter(Context context, List<ShortCutItem> shortCuts, SearchBarView searchBar) {
        this.context = context;
        this.searchBar = searchBar;
        this.shortCuts = shortCuts;
    }

    /**
     * Returns 0 while dialList is null; the fragment swaps in a whole new list, so the count
     * follows whichever list is current.
     */
    @Override
    public int getItemCount() {
        if (dialList == null) return 0;
        return dialList.size();
    }

    /**
     * Compares the entry's dialType string with each known code in turn and returns that code as
     * an int, so "10006" gives 10006; any unlisted string, such as "5", falls through to 10001,
     * the common card type.
     */
    @Override
    public int getItemViewType(int position) {
        String dailType = dialList.get(position).dialType;

        if (dailType.equals(String.valueOf(0))) {
            return 0;
        } else if (dailType.equals(String.valueOf(1))) {
            return 1;
        } else if (dailType.equals(String.valueOf(10008))) {
            return 10008;
        } else if (dailType.equals(String.valueOf(10001))) {
            return 10001;
        } else if (dailType.equals(String.valueOf(10007))) {
            return 10007;
        } else if (dailType.equals(String.valueOf(10006))) {
            return 10006;
        } else if (dailType.equals(String.valueOf(101))) {
            return 101;
        } else if (dailType.equals(String.valueOf(10011))) {
            return 10011;
        }

        return 10001;
    }


    /**
     * Dispatches on the holder's runtime class rather than on the view type, so each branch
     * matches the holder class that one case of onCreateViewHolder builds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MostVisitedViewHolder) {
            MostVisitedViewHolder mostVisitedViewHolder = (MostVisitedViewHolder) holder;
            // Most-visited data is loaded by a task started on every bind, so rebinding this row,
            // as the fragment's refreshMostVisited does, loads it again.
            TaskManager.getInstance().execute(new MostVisitedLoadTask(mostVisitedViewHolder));
        } else if (holder instanceof ManagerCardViewHolder) {
            ManagerCardViewHolder viewHolder = (ManagerCardViewHolder) holder;
            // Colors and icon are reset on every bind so a recycled manage card follows the
            // current theme; this holder extends RecyclerView.ViewHolder directly and is skipped
            // by the applyTheme step at the end.
            viewHolder.title.setTextColor(ResUtil.getColor(R.color.home_color_black_2));
            viewHolder.image.setImageDrawable(ResUtil.getDrawable(R.drawable.new_home_speed_dial_setting));
            viewHolder.space.setBackgroundColor(ResUtil.getColor(R.color.home_space_color));
        } else if (holder instanceof CommonCardViewHolder) {
            CommonCardViewHolder commonHolder = ((CommonCardViewHolder) holder);
            // Reads the card data from the entry at this adapter position, which buildDialList
            // fills for each 10001 entry it creates.
            CardManageItem cardInfo = dialList.get(position).cardManageInfo;
            commonHolder.refreshData(cardInfo);
        } else if (holder instanceof ShortCutViewHolder) {
            ShortCutViewHolder shortCutHolder = (ShortCutViewHolder) holder;
            // The search bar is injected at bind time, so every rebind hands the holder the
            // adapter's current search bar.
            shortCutHolder.searchBar = searchBar;
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // Theme colors are set inside a try, so a missing view only prints a stack trace and
            // the flash-icon steps below still run.
            try {
                msgViewHolder.itemView.findViewById(R.id.home_type_space).setBackgroundColor(ResUtil.getColor(R.color.home_space_color));
                if (BrowserSettings.isNightMode()) {
                    msgViewHolder.container.setBackgroundColor(ResUtil.getColor(R.color.base_background));
                } else {
                    msgViewHolder.container.setBackgroundColor(ResUtil.getColor(R.color.guide_entrance_bg));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flash icon is reset to invisible on every bind; in day mode ShowGuideTask is
            // posted to run 2000 ms later on the icon's handler, and in night mode nothing is
            // posted.
            if (msgViewHolder.flashIcon.getVisibility() != View.INVISIBLE) {
                msgViewHolder.flashIcon.setVisibility(View.INVISIBLE);
            }
            if (!BrowserSettings.isNightMode()) {
                msgViewHolder.flashIcon.postDelayed(new ShowGuideTask(msgViewHolder), 2000L);
            }
        } else if (holder instanceof MsgNewAppViewHolder) {
            // Repeats the message card's theming and delayed-guide steps, posting
            // ShowNewAppGuideTask instead.
            MsgNewAppViewHolder msgNewAppViewHolder = (MsgNewAppViewHolder) holder;
            try {
                msgNewAppViewHolder.itemView.findViewById(R.id.home_type_space).setBackgroundColor(ResUtil.getColor(R.color.home_space_color));
                if (BrowserSettings.isNightMode()) {
                    msgNewAppViewHolder.container.setBackgroundColor(ResUtil.getColor(R.color.base_background));
                } else {
                    msgNewAppViewHolder.container.setBackgroundColor(ResUtil.getColor(R.color.guide_entrance_bg));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msgNewAppViewHolder.flashIcon.getVisibility() != View.INVISIBLE) {
                msgNewAppViewHolder.flashIcon.setVisibility(View.INVISIBLE);
            }
            if (!BrowserSettings.isNightMode()) {
                msgNewAppViewHolder.flashIcon.postDelayed(new ShowNewAppGuideTask(msgNewAppViewHolder), 2000L);
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Stores the bind time in loadedAt, then attaches the shared native ad view to this
            // row's container.
            adViewHolder.loadedAt = System.currentTimeMillis();
            NativeAdManager.attach(adViewHolder.adContainer);
            try {
                // NativeAdManager.adView is read through the class, so there is one view shared by
                // every ad row; when it is null no styling is applied.
                FrameLayout adView = NativeAdManager.adView;
                if (adView != null) {
                    TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
                    TextView body = (TextView) NativeAdManager.adView.findViewById(R.id.ad_body);
                    // Background and text colors come from the headline's Resources; a missing
                    // headline or body view throws inside the try and only prints a trace.
                    Drawable background = headline.getResources().getDrawable(R.drawable.shape_ad_bg_1);
                    NativeAdManager.adView.setBackground(background);
                    Resources resources = headline.getResources();
                    int adTextColor = R.color.ad_text_color;
                    headline.setTextColor(resources.getColor(adTextColor));
                    body.setTextColor(headline.getResources().getColor(adTextColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the type-specific binding; CommonCardViewHolder overrides applyTheme to skip
        // the work when its stored night-mode tag already matches.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).applyTheme();
        }
    }

    /**
     * Each case inflates its layout with attachToRoot false so RecyclerView can attach the view
     * itself; a view type with no case returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Writes the current night-mode flag back through BrowserSettings with this context before
        // any holder is built.
        BrowserSettings.setNightMode(context, BrowserSettings.isNightMode());
        //通過viewType來决定绘制哪些卡片的样式
        switch (viewType) {
            case 1:
                // The assignment keeps the latest shortcut holder reachable; the fragment's
                // refreshShortCuts checks this field and its adapter before doing anything.
                return shortCutHolder = new ShortCutViewHolder(LayoutInflater.from(context).inflate(R.layout.home_dial_type_shortcut, parent, false), shortCuts);
            case 10001:
                return new CommonCardViewHolder(LayoutInflater.from(context).inflate(R.layout.home_dial_type_common_s, parent, false));
            case 101:
                return new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.home_dial_type_msg_s, parent, false));
            case 10011:
                return new MsgNewAppViewHolder(LayoutInflater.from(context).inflate(R.layout.home_dial_type_new_app_msg, parent, false));
            case 10007:
                return new ManagerCardViewHolder(LayoutInflater.from(context).inflate(R.layout.home_manager_card_s, parent, false));
            case 10008:
                // Same assignment pattern as the shortcut case, for the ad holder field.
                return adHolder = new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.home_dial_type_ad, parent, false));
            case 10006:
                return new MostVisitedViewHolder(LayoutInflater.from(context).inflate(R.layout.home_most_visited_card_s, parent, false));
        }

        return null;
    }

    /**
     * Holds one recommendation card: a title, a horizontal inner list driven by its own
     * CommonItemAdapter, and a bottom bar carrying the more link.
     */
    public class CommonCardViewHolder extends BaseViewHolder {

        public RecyclerView recyclerView;
        public TextView moreView;
        public TextView refreshView;
        /**
         * Ids whose show event this holder has already logged; the set lives as long as the
         * holder, so a recycled holder bound to a different card still logs that card once.
         */
        public Set<String> cardIds = new HashSet<>();
        public View bottomLayout;

        /**
         * Tags the item view with the night-mode flag at creation; applyTheme compares against
         * this tag later.
         */
        public CommonCardViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(R.id.item_night_model, BrowserSettings.isNightMode());
            recyclerView = itemView.findViewById(R.id.rv_home_common);
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(lm);
            // A custom divider drawable separates items along the horizontal axis.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_youtube_item_divider_c);
            dividerItemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(new CommonItemAdapter());
            recyclerView.setFocusable(false);
            moreView = itemView.findViewById(R.id.card_more);
            refreshView = itemView.findViewById(R.id.card_refresh);
            bottomLayout = itemView.findViewById(R.id.ll_card_bottom);
            // The refresh control starts hidden and nothing here shows it again; applyTheme still
            // updates its text color.
            refreshView.setVisibility(View.GONE);
        }

        /**
         * Does nothing when the card has no material, and only the first title entry drives it.
         * Title type 7 sets the recommend-app title, inner display type 4 and the small-picture
         * list; any other type gets an empty title and leaves the inner items unchanged. Example:
         * a type 7 card with a more link and three small pictures shows the bottom bar, logs one
         * show event the first time its id is seen, and gives the three pictures to the inner
         * adapter.
         */
        void refreshData(CardManageItem cardManageInfo) {
            if (cardManageInfo.getMaterial() != null) {
                List<CardItemInfo> smallPicture = null;
                List<CardItemInfo> title = cardManageInfo.getMaterial().getTitle();
                if (title != null && title.size() > 0) {
                    CardItemInfo item = title.get(0);
                    String titleText = "";
                    switch (item.getTitleType()) {
                        case 7:
                            titleText = ResUtil.getString(R.string.new_home_recommend_app);
                            break;
                        default:
                            break;
                    }
                    // nameView comes from BaseViewHolder; for title types other than 7 it is set
                    // to an empty string.
                    nameView.setText(titleText);

                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        CommonItemAdapter adapter = ((CommonItemAdapter) recyclerView.getAdapter());
                        switch (item.getTitleType()) {
                            case 7:
                                adapter.displayType = 4;
                                smallPicture = cardManageInfo.getMaterial().getSmallPicture();
                                break;
                            default:
                                break;
                        }
                    }

                    // The bottom bar appears only when the title item has a non-empty more link,
                    // and its click listener is replaced on every bind.
                    if (!TextUtils.isEmpty(item.getMoreLink())) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        moreView.setOnClickListener(new MoreLinkClickListener(this, item));
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    // The show event is logged only the first time this holder sees the id; the id
                    // is recorded even for title types that log nothing.
                    if (!cardIds.contains(item.getId())) {
                        switch (item.getTitleType()) {
                            case 7:
                                AnalyticsUtil.logEvent("homepage_recommend_app", "recommend_app_show", "recommend_app_show");
                                break;
                            default:
                                break;
                        }
                        cardIds.add(item.getId());
                    }
                }

                if (smallPicture != null && smallPicture.size() > 0) {
                    if (recyclerView.getAdapter() != null) {
                        CommonItemAdapter adapter = ((CommonItemAdapter) recyclerView.getAdapter());
                        List<CardItemInfo> sourceData = adapter.items;
                        // The inner list is replaced only when the pictures differ from the
                        // current items by equals, so rebinding identical data skips
                        // notifyDataSetChanged.
                        if (sourceData == null || !sourceData.equals(smallPicture)) {
                            adapter.items = smallPicture;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        /**
         * Returns early when the tag set at creation or at the last theme change equals the
         * current night mode; otherwise it updates the tag, runs the base theming, recolors the
         * two bottom texts and rebinds the inner list so item titles pick up the new color.
         */
        @Override
        public void applyTheme() {
            if (itemView.getTag(R.id.item_night_model) != null && (boolean) itemView.getTag(R.id.item_night_model) == BrowserSettings.isNightMode()) {
                return;
            }
            itemView.setTag(R.id.item_night_model, BrowserSettings.isNightMode());
            super.applyTheme();
            moreView.setTextColor(ResUtil.getColor(R.color.home_color_black_3));
            refreshView.setTextColor(ResUtil.getColor(R.color.home_color_black_3));
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /*
     *
     * 主页管理卡片
     *
     * */
    public class ManagerCardViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ViewGroup managerRoot;
        public ViewGroup managerContainer;
        public ImageView image;
        public View space;
        public View redPoint;

        /**
         * The show event is logged each time a manage holder is created, not on each bind. The red
         * dot is visible until the first click, tracked by the home_manage_card_first_click
         * preference, which defaults to true.
         */
        public ManagerCardViewHolder(View itemView) {
            super(itemView);
            AnalyticsUtil.logEvent("homepage_manger", "manger_show");
            managerRoot = itemView.findViewById(R.id.manager_card_root);
            managerContainer = itemView.findViewById(R.id.manager_card_container);
            title = itemView.findViewById(R.id.dial_manage_card_title);
            image = itemView.findViewById(R.id.dial_manage_card_image);
            space = itemView.findViewById(R.id.home_type_space);
            redPoint = itemView.findViewById(R.id.dial_manage_card_red_point);
            boolean firstClicke = SPUtils.getBoolean("home_manage_card_first_click", true);
            if (firstClicke) {
                redPoint.setVisibility(View.VISIBLE);
            }
            //点击之后跳转到管理主页界面
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the preference before opening the screen keeps the dot hidden in
                    // this holder and in every holder created later.
                    SPUtils.put("home_manage_card_first_click", false);
                    redPoint.setVisibility(View.GONE);
                    Intent intent = new Intent(context, ManageHomePageActivity.class);
                    // The whole current dialList goes into the extra; the list is an ArrayList of
                    // Serializable entries, so each entry's CardManageItem must be serializable
                    // too. The result returns with request code 255.
                    intent.putExtra("homepage_data", dialList);
                    ((Activity) context).startActivityForResult(intent, 255);
                    AnalyticsUtil.logEvent("homepage_manger", "manger_click");
                }
            });
        }
    }

    /**
     * One item view holds three alternative layouts; the adapter shows one of them and repoints
     * image and title into it, so the references found here are replaced on bind.
     */
    public class CommonItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View typeOne, typeTwo, typeThree;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(R.id.item_night_model, BrowserSettings.isNightMode());
            image = itemView.findViewById(R.id.home_dial_common_img);
            title = itemView.findViewById(R.id.home_dial_common_title);
            typeOne = itemView.findViewById(R.id.common_type_1);
            typeTwo = itemView.findViewById(R.id.common_type_2);
            typeThree = itemView.findViewById(R.id.common_type_3);
        }
    }


    /**
     * Inner adapter for a recommendation card. displayType selects which item layout is shown;
     * only 4 is handled, and any other value leaves all three layouts hidden and binds no data.
     * shownIds logs each item's show event once, as cardIds does for the card.
     */
    public class CommonItemAdapter extends RecyclerView.Adapter {

        public List<CardItemInfo> items;
        public Set<String> shownIds = new HashSet<>();
        public int displayType = 4;

        @Override
        public int getItemCount() {
            // With no items yet it reports five rows, each shown with the type-two layout visible
            // but with no image, text or listener set.
            return items == null ? 5 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommonItemViewHolder holderShortcut = ((CommonItemViewHolder) holder);
            holderShortcut.typeOne.setVisibility(View.GONE);
            holderShortcut.typeTwo.setVisibility(View.GONE);
            holderShortcut.typeThree.setVisibility(View.GONE);
            switch (displayType) {
                case 4:
                    holderShortcut.typeTwo.setVisibility(View.VISIBLE);
                    // title and image are repointed into the visible layout, so the writes below
                    // land in the variant that is shown.
                    holderShortcut.title = holderShortcut.typeTwo.findViewById(R.id.home_dial_common_title);
                    holderShortcut.image = holderShortcut.typeTwo.findViewById(R.id.home_dial_common_img);
                    break;
                default:
                    return;
            }
            // Rows beyond the end of items, including all five when items is null, stop here once
            // the layout is made visible.
            if (items == null || items.size() <= position) {
                return;
            }
            try {
                final CardItemInfo item = items.get(position);
                // Image, text, click listener and title color are set on every bind, because
                // holders are recycled between items.
                ImageUtil.loadUrlByRadius(holderShortcut.image, item.getIconUrl(), R.color.home_news_default_color, (int) ResUtil.getDimension(R.dimen.dp_4));
                holderShortcut.title.setText(item.getMultiDescription());
                holderShortcut.itemView.setOnClickListener(new RecommendClickListener(this, item));
                holderShortcut.title.setTextColor(ResUtil.getColor(R.color.home_color_black_3));
                if (!shownIds.contains(item.getId())) {
                    switch (displayType) {
                        case 4:
                            AnalyticsUtil.logEvent("homepage_recommend_app", "recommend_app_show", item.getSelfName());
                            // Besides the per-item show event, every third position logs a slide
                            // event with its one-based count: positions 2, 5 and 8 log "3", "6"
                            // and "9".
                            if ((position % 3) == 2) {
                                AnalyticsUtil.logEvent("homepage_recommend_app", "recommend_app_slide", String.valueOf(position + 1));
                            }
                            break;
                    }
                    // Recording the id after logging stops a later rebind of the same item from
                    // logging again through this adapter.
                    shownIds.add(item.getId());
                }
            } catch (Exception e) {
                // Any failure while binding an item only prints a trace and leaves that row partly
                // filled.
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {

            return new CommonItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_dial_common_item_s, p, false));
        }
    }

}
