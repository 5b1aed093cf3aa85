/*
 * Shows and hides the list style of the tab switcher, sliding its container up from the bottom
 * over a fading background. The panel opens and closes on event 5002 and closes on 5007, in both
 * cases only while the tab show style is 1. Rows come from CTabListAdapter, which calls back into
 * this fragment through TabListener. Changes to the tabs go through TabManager; the fragment then
 * refreshes the adapter, posts event 4001 or 5005, and hides itself with hideMe, either at once or
 * when an animation ends.
 */
package com.galdavik.browser.activity.tab;

import app.prefs.BrowserSettings;
import app.tab.TabListShowRunnable;
import app.tab.WebTab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import tabevents.TabListener;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.XToast;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

import util.DensityUtil;

public class TabListFragment extends TabBaseFragment implements TabListener {
    @Bind(R.id.ll_tab_container)
    public LinearLayout ll_tab_container;
    @Bind(R.id.view_tab_list_bg)
    public View view_tab_list_bg;
    @Bind(R.id.rv_tab_list)
    public RecyclerView rv_tab_list;
    @Bind(R.id.iv_tab_incognito)
    public ImageView iv_tab_incognito;
    /**
     * Created in initView; removeTab and the 5002 handler need initView to have run first.
     */
    public CTabListAdapter tabAdapter;

    @Override
    public void onItemSwiped(int index) {
        removeTab(index);
    }

    @Override
    public void removeTab(int position) {
        // Out-of-range positions, such as -1, are ignored, so TabManager is never asked to remove
        // a tab that does not exist.
        if (position < 0 || position >= tabManager.size()) return;
        tabManager.removeTab(position);
        tabAdapter.notifyItemRemoved(position);

        // The rows after the removed one shift up, which changes their number labels and captured
        // positions, so they are rebound starting one row earlier (row 0 when the first tab was
        // removed). Example: removing index 3 rebinds from index 2 on.
        int itemPosition = position == 0 ? 0 : position - 1;
        tabAdapter.notifyItemRangeChanged(itemPosition, tabAdapter.getItemCount());
        // Closing the last tab opens a fresh start page, so the list is not left empty.
        if (tabManager.size() == 0) {
            addNewTab();
        }
        EventUtil.post(4001);
    }

    @Override
    public void selectTab(int position) {
        if (position < 0 || position >= tabManager.size()) return;
        // The current tab changes before event 4001 is posted, so receivers see the new index;
        // after that the panel hides.
        tabManager.switchTo(position);
        EventUtil.post(4001);
        hideMe();
    }

    @OnClick({R.id.view_tab_list_bg, R.id.iv_tab_incognito, R.id.rl_tab_add, R.id.iv_tab_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_tab_list_bg:
                hideWithAnimation();
                break;
            case R.id.iv_tab_incognito:
                // Toggles incognito. setTabMode updates the setting first, so the toast below
                // reads the new state.
                if (!BrowserSettings.isIncognito()) {
                    setTabMode(2);
                } else {
                    setTabMode(1);
                }
                XToast.showToast(BrowserSettings.isIncognito() ? ResUtil.getString(R.string.settings_incognito_mode_open) : ResUtil.getString(R.string.settings_incognito_mode_close));
                break;
            case R.id.rl_tab_add:
                // The panel starts hiding before the tab is inserted; when TabManager is full,
                // addNewTab only shows a toast.
                hideWithAnimation();
                addNewTab();
                break;
            case R.id.iv_tab_delete:
                // After clearing, addNewTab opens a start page so the tab list is not left empty,
                // and the panel then hides at once.
                tabManager.clearAll();
                addNewTab();
                hideMe();
                break;
        }
    }

    public void addNewTab() {
        // A full TabManager stops here with a toast, before any event is posted or any tab is
        // inserted.
        if (tabManager.isFull()) {
            XToast.showToast(R.string.tab_max_window_limit);
            return;
        }

        EventUtil.post(5005);

        tabManager.insertTab("file:///android_asset/start.html");
        // slideLayout comes from the activity and may be null; then no slide-in runs and this
        // method does not hide the panel itself. Otherwise the layout moves from a full screen
        // height below up to 0 in 250 ms, and the panel hides when it lands.
        if (slideLayout != null) {
            int screenHeight = DensityUtil.getScreenHeight();
            ObjectAnimator backOut = ObjectAnimator.ofFloat(slideLayout, "translationY", screenHeight, 0);
            backOut.setDuration(250);
            backOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideMe();
                }
            });
            backOut.start();
        }
    }

    // openMode 2 is incognito, 1 is normal browsing
    public final void setTabMode(int openMode) {
        // Any openMode other than 2, including 1, turns incognito off.
        BrowserSettings.setIncognito(openMode == 2);

        // Only openMode 1 and 2 recolour the icon; any other value leaves it as it is.
        switch (openMode) {
            case 1:
                iv_tab_incognito.setColorFilter(ResUtil.getColor(R.color.base_text_color));
                break;
            case 2:
                iv_tab_incognito.setColorFilter(ResUtil.getColor(R.color.tab_incognito_count_num_color));
                break;
        }

        // Changing mode always closes the panel, even for an openMode that left the icon
        // unchanged.
        hideMe();
    }

    public final void hideWithAnimation() {
        // Returns early when the views are not bound yet or have been unbound.
        if (ll_tab_container == null) return;
        // The container slides down by its own height while the background fades over the same 250
        // ms. Only the fade has a listener, so it alone decides when hideMe runs.
        ObjectAnimator.ofFloat(ll_tab_container, "translationY", 0, ll_tab_container.getHeight())
                .setDuration(250).start();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view_tab_list_bg, "alpha", 1f, 0f);
        alpha.setDuration(250);
        alpha.addListener(new AnimatorListenerAdapter() {
            // hideMe runs on cancel as well as on end, so the panel still hides when the fade is
            // cut short. Android also calls onAnimationEnd after a cancel, so hideMe can run
            // twice.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                hideMe();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideMe();
            }
        });
        alpha.start();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the panel is hidden.
        if (isHidden()) return;
        hideWithAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void initView(View root) {
        // super.initView must come first, because it sets tabManager, which removeTab and
        // selectTab use.
        super.initView(root);
        rv_tab_list.setLayoutManager(new TabListLinearLayoutManger(getContext()));
        tabAdapter = new CTabListAdapter(getContext());
        tabAdapter.listener = this;
        rv_tab_list.setAdapter(tabAdapter);

        ItemTouchHelper.Callback callback = new TabTouchHelperCallback(tabAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv_tab_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts with the panel hidden.
        hideMe();
    }

    @Override
    public void onNightMode() {
        if (ll_tab_container != null) {
            ll_tab_container.setBackgroundColor(ResUtil.getColor(R.color.base_background));
        }
    }

    @Override
    public void onEvent(EventInfo info) {
        super.onEvent(info);
        switch (info.getId()) {
            case 5002:
                // tab show style 1 is the list style, 0 the card style
                if (BrowserSettings.getTabShowStyle() == 1) {
                    if (isHidden()) {
                        AnalyticsUtil.logEvent("menubar_tab", "menubar_tab", BrowserSettings.getTabShowStyle() == 0 ? "tab_card" : "tab_list");
                        showMe();
                        List<WebTab> tabList = tabManager.tabs;
                        // A null or empty manager list keeps the adapter's current rows. Otherwise
                        // the adapter gets the manager's list object itself, not a copy.
                        if (tabList != null && tabList.size() > 0) {
                            tabAdapter.tabs = tabList;
                            tabAdapter.notifyDataSetChanged();
                        }
                        rv_tab_list.scrollToPosition(tabManager.currentIndex);
                        // A height of 0 means the container has not been laid out yet and cannot
                        // be animated from its height. It is kept invisible and transparent, and
                        // TabListShowRunnable is posted to run 100 ms later.
                        if (ll_tab_container.getHeight() == 0) {
                            ll_tab_container.setVisibility(View.INVISIBLE);
                            ll_tab_container.setTranslationY(ll_tab_container.getHeight());
                            view_tab_list_bg.setAlpha(0);
                            ll_tab_container.postDelayed(new TabListShowRunnable(this), 100);
                        } else {
                            // Once laid out, the container slides up from its height and the
                            // background fades in, both over 150 ms, which is quicker than the 250
                            // ms hide.
                            ObjectAnimator.ofFloat(ll_tab_container, "translationY", ll_tab_container.getHeight(), 0).setDuration(150).start();
                            ObjectAnimator.ofFloat(view_tab_list_bg, "alpha", 0f, 1f).setDuration(150).start();
                        }
                    } else {
                        // A second 5002 while the panel is showing closes it.
                        hideWithAnimation();
                    }
                }
                break;
            case 5007:
                // 5007 hides the panel at once, without animation.
                if (BrowserSettings.getTabShowStyle() == 1) {
                    hideMe();
                }
                break;
        }
    }
}
