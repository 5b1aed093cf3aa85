/*
 * Hosts two pages in a swipeable pager, the download list and the downloaded files, with a tab
 * strip attached to the pager in place of the usual title. When LayoutDirectionUtil reports a
 * right-to-left layout the page order is reversed, and initView, the pager adapter and
 * onPageSelected each repeat that check so that titles, fragments and the right-hand area stay
 * matched. Back presses are forwarded to the download list fragment while it is showing.
 */
package com.galdavik.browser.activity.download;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.CommonTabLayout;
import com.galdavik.browser.widget.valtaria.BHViewPager;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;
import t3.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends XBaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_download)
    public BHViewPager vp_download;
    @Bind(R.id.ctl_tab_layout)
    public CommonTabLayout download_tab_layout;
    @Bind(R.id.tv_title)
    public View tv_title_settings;
    @Bind(R.id.fl_right_area)
    public FrameLayout fl_right_area;

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View main) {
        ArrayList<String> tabs = new ArrayList<>();
        // The tab order must match the fragment order in DownloadPagerAdapter.
        if (LayoutDirectionUtil.isRtl()) {
            tabs.add(getResources().getString(R.string.download_file_title));
            tabs.add(getResources().getString(R.string.b_base_download));//index==1
        } else {
            tabs.add(getResources().getString(R.string.b_base_download));
            tabs.add(getResources().getString(R.string.download_file_title));//index==1
        }
        download_tab_layout.setViewPager(vp_download);
        download_tab_layout.setTextSize(getResources().getDimensionPixelSize(R.dimen.bh_function_title_size));
        download_tab_layout.setTabTitles(tabs);
        download_tab_layout.setVisibility(View.VISIBLE);
        tv_title_settings.setVisibility(View.GONE);
        pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager());
        vp_download.setAdapter(pagerAdapter);
        vp_download.addOnPageChangeListener(this);
        // This is posted to run later, so the null check covers the fields being cleared by unbind
        // before it runs.
        vp_download.post(new Runnable() {
            @Override
            public void run() {
                if (vp_download == null) return;
                // The download list opens first in either direction, because it sits at index 1 in
                // right-to-left order and at index 0 otherwise.
                vp_download.setCurrentItem(LayoutDirectionUtil.isRtl() ? 1 : 0, false);
                download_tab_layout.setCurrentIndex(vp_download.getCurrentItem());
            }
        });
        // Opening this screen resets the download notice flag.
        SPUtils.put("key_download_notice", false);
    }

    public DownloadPagerAdapter pagerAdapter;

    /**
     * Creates both fragment instances once in the constructor and returns them by position.
     */
    public class DownloadPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
            if (LayoutDirectionUtil.isRtl()) {
                fragments.add(new DownloadFileFragment());
                fragments.add(new DownloadListFragment());
            } else {
                fragments.add(new DownloadListFragment());
                fragments.add(new DownloadFileFragment());
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int p) {
        // Swipe-back works only on page 0, which is the file page in right-to-left order.
        setSwipeBackEnable(p == 0);
        if (LayoutDirectionUtil.isRtl()) {
            // In both directions the right-hand area is hidden on the file page and shown on the
            // download list page.
            fl_right_area.setVisibility(p == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            fl_right_area.setVisibility(p == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onBackPressed() {
        int index = vp_download.getCurrentItem();
        Fragment f = pagerAdapter.getItem(index);
        // The list fragment handles back itself and super is not called, so this path does not
        // close the activity.
        if (f instanceof DownloadListFragment) {
            ((DownloadListFragment) f).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onDestroy() {
        // Resources are released before the base class tears the activity down.
        releaseResources();
        super.onDestroy();
    }
}
