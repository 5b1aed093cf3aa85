/*
 * Shows a paged grid of the apps that can handle a share intent. initView asks the package manager
 * for activities matching the intent given through setIntent, moves a fixed list of packages to
 * the front with prioritizeShareTargets, and splits the result into GridView pages of eight inside
 * a ViewPager. Each page draws icons and labels through a ShareAdapter. A tap points that same
 * intent at the chosen activity, starts it, dismisses the dialog and logs the choice. setIntent
 * has to be called before the view is built, because initView reads intent directly.
 */
package com.galdavik.browser.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseDialog;
import com.galdavik.browser.widget.home.CirclePageIndicator;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.Logger;

/**
 * 分享菜单
 */

public class AMenuShareDialog extends XBaseDialog {
    /**
     * Filled in by the generated view binder. It holds the pager and, when there is more than one
     * page, the page indicator.
     */
    @Bind(R.id.fl_share_container)
    public LinearLayout rootLayout;

    /**
     * The share intent. It is shared by every page, and each tap rewrites its target class before
     * starting it.
     */
    public Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_popup;
    }

    public AMenuShareDialog setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public void initView(View view) {
        try {
            PackageManager pm = context.getPackageManager();
            // MATCH_ALL asks for every activity that accepts the intent, not only those filtered
            // by the default match flags.
            List<ResolveInfo> appList = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            // Reorders appList in place; the returned list is the same object, so the result is
            // not stored again.
            prioritizeShareTargets(appList);
            List<View> pages = new ArrayList<>();
            int size = appList.size();
            // With no matching apps the method returns before any pager is added, so the dialog
            // shows only its empty container.
            if (size == 0) return;
            // eight share targets per page
            int group = (size - 1) / 8 + 1;
            // Page count example: 8 targets give (8-1)/8+1 = 1 page, and 9 give (9-1)/8+1 = 2
            // pages.
            for (int i = 0; i < group; i++) {
                GridView gridView = new GridView(context);
                gridView.setVerticalSpacing(ResUtil.getDimensionPixelOffset(R.dimen.dp_10));
                gridView.setPadding(ResUtil.getDimensionPixelOffset(R.dimen.dimen_16dp), 0, ResUtil.getDimensionPixelOffset(R.dimen.dimen_16dp), 0);
                gridView.setNumColumns(4);
                ArrayList
                        <ResolveInfo> itemList = new ArrayList<>();
                // Only the last page can be short. With 11 targets, page 0 takes indices 0 to 7
                // and page 1 takes indices 8 to 10.
                if (i == group - 1) {
                    itemList.addAll(appList.subList(i * 8, appList.size()));
                } else {
                    itemList.addAll(appList.subList(i * 8, (i + 1) * 8));
                }
                ShareAdapter adapter = new ShareAdapter(itemList, context);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Reads the item from this page's adapter, so the position is relative
                            // to the page and not to the full app list.
                            ResolveInfo item = (ResolveInfo) parent.getAdapter().getItem(position);
                            // Turns the implicit share intent into an explicit one aimed at the
                            // tapped app. Because the intent is shared, the last tap decides its
                            // target.
                            intent.setClassName(item.activityInfo.packageName, item.activityInfo.name);
                            context.startActivity(intent);
                            dismiss();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("share_category", intent.getType());
                            hashMap.put("share_package_name", item.activityInfo.packageName);
                            // getExtras can return null, and any exception thrown while building
                            // the event is caught below and logged. The activity has already been
                            // started and the dialog dismissed by this point.
                            hashMap.put("share_content", intent.getExtras().toString());
                            AnalyticsUtil.logEventMap("share_module", hashMap);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                });
                pages.add(gridView);

            }
            ViewPager viewPager = new ViewPager(context);
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // The page views themselves serve as the pager keys, so instantiateItem
                    // returns the view it added.
                    return view == object;
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    View page = pages.get(position);
                    // Pages are built once and kept in pages, so the pager adds and removes the
                    // same view objects instead of creating new ones.
                    container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return page;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(pages.get(position));
                }
            });
            int viewHeight = ResUtil.getDimensionPixelOffset(R.dimen.share_view_height);
            // Fewer than 5 targets fit in a single row of the 4-column grid, so the pager gets
            // half the configured height. For example, 4 apps use viewHeight / 2 and 5 apps use
            // the full viewHeight.
            rootLayout.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, appList.size() < 5 ? viewHeight / 2 : viewHeight);
            // A page indicator is added only when there are at least two pages to swipe between.
            if (group >= 2) {
                CirclePageIndicator indicator = new CirclePageIndicator(context);
                indicator.setViewPager(viewPager);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = ResUtil.getDimensionPixelOffset(R.dimen.dp_20);
                lp.topMargin = ResUtil.getDimensionPixelOffset(R.dimen.dp_10);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                rootLayout.addView(indicator, lp);
                indicator.setPageColor(ResUtil.getColor(R.color.circle_page_indicator_page_color));
                indicator.setStrokeColor(ResUtil.getColor(R.color.base_background));
            }

        } catch (Exception e) {
            // If any step of building the grid fails, the dialog closes and the intent is handed
            // straight to startActivity.
            e.printStackTrace();
            dismiss();
            startActivity(intent);
        }
    }

    /**
     * Moves every target whose package is in the list to the front of appList, ordered by that
     * list, and leaves the rest in their original order. For example, [other, gm, whatsapp]
     * becomes [whatsapp, gm, other]. Entries sharing one package stay in appList order. The list
     * is changed in place and also returned.
     */
    public static List<ResolveInfo> prioritizeShareTargets(
            List<ResolveInfo> appList) {
        String[] prioritizedAppList = { "com.whatsapp", "com.whatsapp.w4b",
                "com.facebook.orca", "com.facebook.katana",
                "com.facebook.lite", "com.viber.voip", "org.telegram.messenger",
                "com.vkontakte.android", "com.google.android.gm",
                "com.google.android.apps.docs", "com.google.android.apps.photos",
                "com.android.bluetooth", "com.socialnmobile.dictapps.notepad.color.note", "com.lenovo.anyshare.gps"};
        List<ResolveInfo> prioritizedArray2 = new ArrayList<>();
        for (String pkg : prioritizedAppList) {
            for (ResolveInfo appInfo : appList) {
                if (pkg.equals(appInfo.activityInfo.packageName)) {
                    prioritizedArray2.add(appInfo);
                }
            }
        }
        // removeAll followed by addAll at index 0 moves the collected entries instead of
        // duplicating them.
        if (prioritizedArray2.size() > 0) {
            appList.removeAll(prioritizedArray2);
            appList.addAll(0, prioritizedArray2);
        }
        return appList;
    }

    /**
     * Grid adapter for one page of share targets. getItemId always returns 0, so clicks are
     * resolved by position through getItem.
     */
    public class ShareAdapter extends BaseAdapter {
        public List<ResolveInfo> items;
        public Context context;

        public ShareAdapter(List<ResolveInfo> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call rather than reusing convertView. Each call then
            // loads the app's icon and label through the PackageManager.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.share_item_layout, parent, false);
            ImageView icon = convertView.findViewById(R.id.share_item_image);
            TextView title = convertView.findViewById(R.id.share_item_title);
            Drawable im = items.get(position).loadIcon(
                    context.getPackageManager());
            icon.setImageDrawable(im);
            CharSequence lable = items.get(position).activityInfo
                    .loadLabel(context.getPackageManager());
            title.setText(lable);
            return convertView;

        }
    }
}
