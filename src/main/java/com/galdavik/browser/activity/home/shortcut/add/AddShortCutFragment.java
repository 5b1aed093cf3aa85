/*
 * Builds the add-shortcut screen from three tabs: recommended, bookmarks and custom entry. Each
 * tab is backed by its own page fragment in a view pager that is linked to the tab layout. Titles
 * and pages are added in the same order, so title n labels page n. Selecting a page does three
 * things: it shows or hides the soft keyboard, logs a show event for that page, and turns
 * swipe-back on in the host activity for the first page only.
 */
package com.galdavik.browser.activity.home.shortcut.add;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galdavik.browser.activity.home.common.HomePagerAdapter;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutBookmarkFragment;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutCustomFragment;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutRecommendFragment;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.CommonTabLayout;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加shortcut
 */

public class AddShortCutFragment extends XBaseFragment {

    @Bind(R.id.add_short_cut_tab)
    public CommonTabLayout commonTabLayout;
    @Bind(R.id.add_short_cut_viewpager)
    public ViewPager shortCutViewPager;

    /**
     * Host activity, cast at the end of initView; it stays null if that cast fails, which is why
     * onPageSelected checks it.
     */
    public XBaseActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_shortcut_c;
    }

    @Override
    public void initView(View contentView) {
        // Titles in the same order as the page list below; index 2 is the custom page that
        // onPageSelected tests for.
        final ArrayList<String> tabTitles = new ArrayList<String>() {
            {
                add(getResources().getString(R.string.hot_recommend_category));
                add(getResources().getString(R.string.bh_bookmark_title));
                add(getResources().getString(R.string.shortcut_text_dialog_tip));
            }
        };

        List<Fragment> mShortCutFragments = new ArrayList<>();
        mShortCutFragments.add(new ShortCutRecommendFragment());
        mShortCutFragments.add(new ShortCutBookmarkFragment());
        mShortCutFragments.add(new ShortCutCustomFragment());

        commonTabLayout.setTabTitles(tabTitles);
        // The child fragment manager makes the three pages belong to this fragment rather than to
        // the activity.
        shortCutViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), mShortCutFragments));
        commonTabLayout.setViewPager(shortCutViewPager);
        commonTabLayout.setSelectColor(getResources().getColor(R.color.home_news_title_select));
        commonTabLayout.setDefaultColor(getResources().getColor(R.color.home_news_title_unselect));

        shortCutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                InputMethodManager imm = (InputMethodManager) shortCutViewPager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Leaving page 2 hides the keyboard through the pager's window token.
                if (position == 2) {//位置在最后一个，是自定义fragment
                    imm.showSoftInput(shortCutViewPager, 2);
                } else {
                    imm.hideSoftInputFromWindow(shortCutViewPager.getApplicationWindowToken(), 0);
                }

                // Each page logs its own show event under the same category, e.g. selecting page 1
                // logs the bookmark show event.
                if (position == 0) {
                    AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_add_recommend", "shortcut_add_recommend_show");
                } else if (position == 1) {
                    AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_add_bookmark", "shortcut_add_bookmark_show");
                } else if (position == 2) {
                    AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_add_custom", "shortcut_add_custom_show");
                }
                if (activity != null) {
                    // True only for page 0, so selecting page 1 turns swipe-back off and returning
                    // to page 0 turns it back on.
                    activity.setSwipeBackEnable(position == 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the starting state to swipe-back on, matching page 0 as the pager's initial page; a
        // failed cast is caught and printed, which leaves activity null.
        try {
            activity = (XBaseActivity) getActivity();
            activity.setSwipeBackEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(EventInfo event) {

    }


    @Override
    public void onNightMode() {

    }
}
