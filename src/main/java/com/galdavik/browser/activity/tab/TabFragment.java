/*
 * Runs the tab switcher panel, showing open tabs either as a horizontal pager (tabForm 0) or a
 * grid (tabForm 1). It animates entering a tab, adding, closing and clearing tabs, and toggles
 * incognito through a scaling colour overlay. Tab data comes from the base class's tabManager;
 * each removal notifies the adapter, removes the tab, then refreshes the whole adapter 350 ms
 * later. Event 5002 opens the panel by capturing a preview, calling showMe (which rebuilds the
 * adapter) and posting a TabEnterRunnable. Cancel, Back, selectTab and onPause leave it through
 * switchToMode. The animator field holds the latest animation started here, and selectTab refuses
 * to switch while it runs.
 */
package com.galdavik.browser.activity.tab;

import tabevents.TabListener;
import app.tab.HideViewOnEndListener;
import app.tab.NightModeAnimListener;
import app.tab.TabEnterRunnable;
import app.tab.TabManager;
import app.tab.TabRemoveAnimEndListener;
import app.tab.TabShowAnimListener;
import app.tab.WebTab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.tab.RecyclerUnderlinePageIndicator;
import com.galdavik.browser.widget.tab.ScrollSpeedLinearLayoutManger;
import com.galdavik.browser.widget.tab.TabLayoutLayer;
import com.galdavik.browser.widget.viewpagerindicator.RecyclerViewPager;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;
import util.ActivityUtil;
import util.DensityUtil;

import hot.fiery.browser.R;

import java.util.List;

public class TabFragment extends TabBaseFragment implements TabListener, RecyclerViewPager.OnPageChangedListener, TabTransitionState.TabPanelCallback {
    /**
     * Set to 0 in the static block.
     */
    public static final int initialTab;
    public CTabListItemAdapter listAdapter;
    public CTabGridItemAdapter gridAdapter;
    /**
     * 1 in portrait and 2 in landscape, as set by ConfigChangeTask. It picks the indicator margin
     * in applyLayoutSize and 2 versus 3 grid columns in setupAdapter.
     */
    public int spanMode;
    /**
     * 0 shows the list pager and 1 the grid. It is persisted under the preference key tab_form and
     * restored in initView.
     */
    public int tabForm;
    /**
     * Recomputed from spanMode each time the grid adapter is built.
     */
    public int gridColumns;
    /**
     * Set by the form buttons and cleared when the cross-fade ends or is cancelled, so a tap
     * during the fade is ignored.
     */
    public boolean switchingForm;
    /**
     * Night-mode setting seen at the last panel open. A change makes event 5002 push the new
     * preview through setPreviewForTabs.
     */
    public boolean lastNightMode;
    /**
     * itemPaddingX and itemPaddingY are copied from transitionState.halfLongSide and halfShortSide
     * in applyLayoutSize and become the list card width and height.
     */
    public int itemPaddingX;
    public int itemPaddingY;
    /**
     * Last animation started by addTab, delete-all, close or the grid show path; the list zoom in
     * switchToMode uses a local animator instead. selectTab checks this field so no switch starts
     * while it runs.
     */
    public ObjectAnimator animator;
    /**
     * Grid position scrolled to after the grid adapter is rebuilt. It is set to the first visible
     * item when leaving from the grid and to currentIndex after adding a tab.
     */
    public int scrollPosition;
    /**
     * Created in initView and null before that. addTab checks it, but applyLayoutSize and the list
     * path of switchToMode use it directly.
     */
    public TabTransitionState transitionState;
    /**
     * Kept so the previous helper can be detached before a new one is attached on each list
     * rebuild.
     */
    private ItemTouchHelper tabTouchHelper;
    @Bind({R.id.layout_tab_list})
    public RelativeLayout layout_tab_list;
    @Bind({R.id.rvp_tabs})
    public RecyclerViewPager mRecyclerView;
    @Bind({R.id.rvp_indicator})
    public RecyclerUnderlinePageIndicator rvp_indicator;
    @Bind({R.id.recycler_grid_view})
    public RecyclerView recycler_grid_view;
    @Bind({R.id.rl_tab_cancel})
    public RelativeLayout rlTabCancle;
    @Bind({R.id.rl_tab_add})
    public RelativeLayout rlTabAdd;
    @Bind({R.id.rl_tab_del})
    public RelativeLayout delTabButton;
    @Bind({R.id.rl_tab_root})
    public TabLayoutLayer rl_tab_root;
    @Bind({R.id.iv_tab_list_form})
    public ImageView iv_tab_list_form;
    @Bind({R.id.iv_tab_grid_form})
    public ImageView iv_tab_grid_form;
    @Bind({R.id.iv_tab_add})
    public ImageView iv_tab_add;
    @Bind({R.id.iv_tab_incognito})
    public ImageView iv_tab_incognito;
    @Bind({R.id.rl_tab_incognito})
    public RelativeLayout rl_tab_incognito;
    @Bind({R.id.view_left_gap})
    public View view_left_gap;
    @Bind({R.id.view_right_gap})
    public View view_right_gap;
    @Bind({R.id.colorView})
    public View colorView;

    static {
        initialTab = 0;
    }

    /**
     * itemPaddingX keeps its default 0 until applyLayoutSize runs, so an adapter built earlier
     * gets zero-sized cards until ConfigChangeTask rebuilds it.
     */
    public TabFragment() {
        this.listAdapter = null;
        this.gridAdapter = null;
        this.spanMode = 1;
        this.tabForm = 0;
        this.gridColumns = 2;
        this.switchingForm = false;
        this.lastNightMode = false;
        this.animator = null;
        this.scrollPosition = 0;
        this.transitionState = null;
        this.itemPaddingY = 0;
    }

    /**
     * Sizes the list pager so one page sits centred. Example with a 1080x1920 screen and SIX_DP
     * g: side padding is (1080 - 540) / 2 - 2g = 270 - 2g, top and bottom padding is 1920 / 6 =
     * 320, and the indicator is 648 wide.
     */
    public static void applyLayoutSize(TabFragment tabFragment) {
        RelativeLayout.LayoutParams layoutParams;
        tabFragment.transitionState.getClass();
        float screenWidth = 0.5f * DensityUtil.getScreenWidth();
        int width = (int) (((DensityUtil.getScreenWidth() - screenWidth) / 2.0f) - (TabTransitionState.SIX_DP * 2.0f));
        int screenHeight = DensityUtil.getScreenHeight() / 6;
        ResUtil.getDimensionPixelOffset(R.dimen.tab_item_padding);
        TabTransitionState tabTransitionState = tabFragment.transitionState;
        // ConfigChangeTask calls transitionState.updateSize just before this, so these sizes match
        // the current orientation.
        tabFragment.itemPaddingX = tabTransitionState.halfLongSide;
        tabFragment.itemPaddingY = tabTransitionState.halfShortSide;
        tabFragment.mRecyclerView.setPadding(width, screenHeight, width, screenHeight);
        // In portrait the indicator sits above the bottom bar plus the same one-sixth-of-height
        // padding. In landscape a fixed dimension is used. Both are 0.6 of the screen width.
        if (tabFragment.spanMode == 1) {
            layoutParams = (RelativeLayout.LayoutParams) tabFragment.rvp_indicator.getLayoutParams();
            layoutParams.width = (int) (DensityUtil.getScreenWidth() * 0.6d);
            layoutParams.bottomMargin = ResUtil.getDimensionPixelOffset(R.dimen.bottom_bar_height) + screenHeight;
        } else {
            layoutParams = (RelativeLayout.LayoutParams) tabFragment.rvp_indicator.getLayoutParams();
            layoutParams.width = (int) (DensityUtil.getScreenWidth() * 0.6d);
            layoutParams.bottomMargin = (int) ResUtil.getDimension(R.dimen.tab_page_indicator_padding_bottom);
        }
        // The params are set back on the indicator so the changed width and margin reach the
        // layout.
        tabFragment.rvp_indicator.setLayoutParams(layoutParams);
    }

    /**
     * Handles the six buttons wired by the view binder, telling them apart by identity against the
     * bound fields.
     */
    @OnClick({R.id.rl_tab_cancel, R.id.rl_tab_add, R.id.rl_tab_del, R.id.iv_tab_grid_form, R.id.iv_tab_list_form, R.id.rl_tab_incognito})
    public void OnClick(View view) {
        if (view == this.rlTabCancle) {
            // Disabled so a repeated tap cannot start a second exit; selectTab re-enables it when
            // an animation is still running.
            this.rlTabCancle.setEnabled(false);
            // In list form the centred pager page becomes the current tab if that index exists. In
            // grid form currentIndex stays as it is.
            if (tabForm == 0) {
                TabManager tabManager = this.tabManager;
                int currentTab = this.mRecyclerView.getCurrentPosition();
                if (tabManager.tabs.size() > currentTab) {
                    tabManager.currentIndex = currentTab;
                }
            }
            selectTab(tabManager.currentIndex);
        } else if (view == rlTabAdd) {
            try {
                addTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.delTabButton) {
            // Disabled for the clear-all run, and re-enabled immediately only on the grid path.
            this.delTabButton.setEnabled(false);
            TabManager.clearCaches();
            if (tabForm == 0) {
                if (listAdapter != null) {
                    int currentTab = mRecyclerView.getCurrentPosition();
                    // Each attached list card slides up by its own height and fades over 300 ms.
                    // The cards at currentTab-1, currentTab and currentTab+1 are staggered at 0,
                    // 150 and 300 ms. Any other card keeps the animator's default start delay.
                    for (int k = 0; k < listAdapter.getItemCount(); k++) {
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(k);
                        if(holder!=null){
                            PropertyValuesHolder rotationY = PropertyValuesHolder.ofFloat("translationY", 0f,-holder.itemView.getHeight());
                            PropertyValuesHolder rotationAlpha = PropertyValuesHolder.ofFloat("alpha",1f, 0f);
                            animator = ObjectAnimator.ofPropertyValuesHolder(holder.itemView,rotationY,rotationAlpha);
                            animator.setDuration(300L);
                            if (k == currentTab - 1) {
                                animator.setStartDelay(0L);
                            } else if (k == currentTab) {
                                animator.setStartDelay(150L);
                            } else if (k == currentTab + 1) {
                                animator.setStartDelay(300L);
                            }
                            animator.start();
                        }

                        // On the last adapter position, TabRemoveAnimEndListener is added to
                        // whatever animator the field holds at that moment. If the field is still
                        // null, the method returns without it.
                        if (k == listAdapter.getItemCount() - 1) {
                            if (animator == null) {
                                return;
                            }
                            animator.addListener(new TabRemoveAnimEndListener(this));
                        }
                    }
                }
            } else {
                // The grid path has no animation: thumbnails are cleared, all tabs removed, a
                // start-page tab added and the current tab resumed, in that order.
                delTabButton.setEnabled(true);
                clearThumbnails();
                tabManager.clearAll();
                addTab();
                resumeCurrentTab();
            }
        } else if (view == this.iv_tab_list_form) {
            // Ignored when the panel is already in that form or while a cross-fade is still
            // running.
            if (tabForm != 0 && !switchingForm) {
                switchingForm = true;
                setListForm();
                animateFormSwitch();
            }
        } else if (view == this.iv_tab_grid_form) {
            if (tabForm != 1 && !switchingForm) {
                switchingForm = true;
                setGridForm();
                animateFormSwitch();
            }
        } else if (view == this.rl_tab_incognito) {
            // onNightMode runs before setIncognito flips the setting, so the icons and colours it
            // applies follow the mode before the toggle.
            onNightMode();
            // Status 2 turns incognito on and 1 turns it off, each with the overlay animation.
            if (!BrowserSettings.isIncognito()) {
                setIncognito(2, true);
            } else {
                setIncognito(1, true);
            }
            // The toast reads the setting after the flip, so it announces the new mode.
            XToast.showToast(BrowserSettings.isIncognito() ? ResUtil.getString(R.string.settings_incognito_mode_open) : ResUtil.getString(R.string.settings_incognito_mode_close));
        }
    }

    @Override
    public void OnPageChanged(int position, int selectedItemPosition) {
        isVisible();
    }

    @Override
    public void onTabRemoved(int index) {
        // The index is checked against tabManager before the adapter or list changes.
        if (index >= 0 && index < tabManager.size()) {
            final boolean wasCurrent = index == tabManager.currentIndex;
            // The count is read before removal, so two or fewer items (one or none left) makes the
            // indicator INVISIBLE (4), and more makes it VISIBLE (0).
            rvp_indicator.setVisibility(listAdapter.getItemCount() <= 2 ? 4 : 0);
            clearThumbnail(index);
            // The adapter is told about the removal before the tab leaves the list. A full refresh
            // follows 350 ms later, and tabs are saved then only if the removed tab was current.
            listAdapter.notifyItemRemoved(index);
            tabManager.removeTab(index);
            final boolean finalWasCurrent = wasCurrent;
            BrowserApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listAdapter.notifyDataSetChanged();
                    if (finalWasCurrent) {
                        tabManager.saveTabs();
                    }
                }
            }, 350L);
            // An emptied list gets a fresh start-page tab through addTab.
            if (tabManager.size() == 0) {
                addTab();
            }
            updateIndicator(index);
        }
    }

    /**
     * In list form the card is animated away first and the tab is removed only when the animation
     * ends; grid form removes at once.
     */
    @Override
    public void onTabClosed(final int index) {
        if (index >= 0 && index < tabManager.size()) {
            if (tabForm == 0) {
                // Same rule as onTabRemoved: the indicator is hidden when two or fewer items exist
                // before this close.
                rvp_indicator.setVisibility(listAdapter.getItemCount() <= 2 ? 4 : 0);
                final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(index);
                // A card that is not attached to the pager has no holder, so nothing is animated
                // or removed.
                if (holder != null) {
                    PropertyValuesHolder rotationY = PropertyValuesHolder.ofFloat("translationY", 0f, -holder.itemView.getHeight());
                    PropertyValuesHolder rotationAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
                    animator = ObjectAnimator.ofPropertyValuesHolder(holder.itemView, rotationY, rotationAlpha);
                    animator.setDuration(300L);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The position is read again from the holder when the 300 ms fade
                            // ends, because earlier removals may have shifted it. NO_POSITION or
                            // an index past the list end stops the removal.
                            final int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION || pos >= tabManager.size()) {
                                return;
                            }
                            final boolean wasCurrent = pos == tabManager.currentIndex;
                            int initialTab = TabFragment.initialTab;
                            clearThumbnail(pos);
                            listAdapter.notifyItemRemoved(pos);
                            tabManager.removeTab(pos);
                            final boolean finalWasCurrent = wasCurrent;
                            // The refresh and the save of a current tab follow 350 ms after
                            // removal, as in onTabRemoved.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listAdapter.notifyDataSetChanged();
                                    if (finalWasCurrent) {
                                        tabManager.saveTabs();
                                    }
                                }
                            }, 350L);
                            if (tabManager.size() == 0) {
                                addTab();
                            }
                            updateIndicator(pos);
                        }
                    });
                    animator.start();
                }

            } else {
                // ready is read before removal. When the closed grid tab was ready, whichever tab
                // tabManager now reports as current takes the flag, and tabs are saved 350 ms
                // later.
                final boolean wasReady = tabManager.tabs.get(index).ready;
                clearThumbnail(index);
                gridAdapter.notifyItemRemoved(index);
                tabManager.removeTab(index);
                if (wasReady && tabManager.tabs.size() > 0 && tabManager.getCurrentTab() != null) {
                    tabManager.getCurrentTab().ready = true;
                }
                BrowserApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gridAdapter.notifyDataSetChanged();
                        if (wasReady) {
                            tabManager.saveTabs();
                        }
                    }
                }, 350L);
                if (tabManager.size() == 0) {
                    addTab();
                }
            }
        }
    }

    /**
     * Out-of-range indexes are ignored.
     */
    @Override
    public void selectTab(int index) {
        if (index >= 0 && index < tabManager.size()) {
            // While the field animator runs, the switch is refused and the cancel button
            // re-enabled so the user can try again.
            if (this.animator != null && this.animator.isRunning()) {
                if (this.rlTabCancle != null) {
                    this.rlTabCancle.setEnabled(true);
                }
                return;
            }
            tabManager.switchTo(index);
            // List form delays the zoom only when the target page is not already centred. Grid
            // form records the first visible item so the grid reopens there.
            if (this.tabForm == 0) {
                switchToMode(index, 0, index != this.mRecyclerView.getCurrentPosition());
            } else {
                this.scrollPosition = ((LinearLayoutManager) this.recycler_grid_view.getLayoutManager()).findFirstVisibleItemPosition();
                switchToMode(index, 1, false);
            }
        }
    }

    /**
     * Inserts a start-page tab and slides the content container up from below the screen over 250
     * ms. The full check comes first, so at the limit only a toast is shown.
     */
    public final void addTab() {//添加新的tab页
        if (tabManager.isFull()) {
            XToast.showToast(R.string.tab_max_window_limit);
            return;
        }
        // Event 6005 is posted TRUE here and FALSE when the slide ends; 5005 is posted once.
        EventUtil.post(6005, Boolean.TRUE);
        EventUtil.post(5005);
        tabManager.insertTab("file:///android_asset/start.html");

        // The container is looked up in the activity when the base class has not set it yet.
        if (this.slideLayout == null) {
            this.slideLayout = getActivity().findViewById(R.id.layout_container);
        }

        // Alpha and scale are reset to 1 and the container made VISIBLE, so only the vertical
        // slide is seen.
        this.slideLayout.setAlpha(1.0f);
        this.slideLayout.setScaleX(1.0f);
        this.slideLayout.setScaleY(1.0f);
        this.slideLayout.setVisibility(0);

        // 📌 向上滑动动画
        this.animator = ObjectAnimator.ofFloat(this.slideLayout,
                "translationY",
                DensityUtil.getScreenHeight(),  // 起始：屏幕底部
                0);                                // 结束：原位置
        this.animator.setDuration(250L);

        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                EventUtil.post(6005, Boolean.FALSE);
                int initialTab = TabFragment.initialTab;
                resumeCurrentTab();
            }
        });
        this.animator.start();
        // The transition state is null until initView, so phase 2 is only recorded after that.
        if (this.transitionState != null) {
            this.transitionState.phase = 2;
        }
        animateBottomBar(false);
        // currentIndex now points at the inserted tab, so the grid reopens on it.
        this.scrollPosition = tabManager.currentIndex;
    }


    /**
     * Order matters: the transition state must exist before updateOrientation queues
     * ConfigChangeTask. setListForm or setGridForm build an adapter at once with the sizes known
     * then, and the queued task rebuilds it 200 ms later with computed sizes.
     */
    @Override
    public void initView(View v) {
        super.initView(v);
        resumeCurrentTab();
        this.lastNightMode = BrowserSettings.isNightMode();
        this.transitionState = new TabTransitionState();
        TabTransitionState tabTransitionState = this.transitionState;
        tabTransitionState.callback = this;
        tabTransitionState.contentView = this.slideLayout;
        // The orientation update is skipped when resources or configuration are unavailable.
        if (!(getResources() == null || getResources().getConfiguration() == null)) {
            updateOrientation(getResources().getConfiguration());
        }
        // A missing preference defaults to list form (0).
        int tab_form = SPUtils.getInt("tab_form", 0);
        this.tabForm = tab_form;
        if (tab_form == 0) {
            setListForm();
        } else {
            setGridForm();
        }
    }

    /**
     * Status 2 enables incognito and any other value disables it. With isEffect the colour overlay
     * grows from, or shrinks toward, the incognito button over 300 ms; otherwise its scale is set
     * at once.
     */
    public final void setIncognito(int status, boolean isEffect) {
        BrowserSettings.setIncognito(status == 2);
        if (isEffect) {
            int[] rootPosition = new int[2];
            this.rl_tab_incognito.getLocationOnScreen(rootPosition);
            AnimatorSet set = new AnimatorSet();
            // The pivot comes from the button's position on screen, so the scale starts or ends at
            // that point.
            this.colorView.setPivotY((float) rootPosition[1]);
            this.colorView.setPivotX((float) rootPosition[0]);
            ObjectAnimator animator1 = null;
            ObjectAnimator animator2 = null;
            if (status == 2) {
                // Showing resets alpha to 1 first, because a previous hide faded it to 0.
                this.colorView.setAlpha(1.0f);
                animator1 = ObjectAnimator.ofFloat(this.colorView, "scaleX", 0.0f, 1.0f);
                animator2 = ObjectAnimator.ofFloat(this.colorView, "scaleY", 0.0f, 1.0f);
            } else {
                animator1 = ObjectAnimator.ofFloat(this.colorView, "scaleX", 1.0f, 0.0f);
                animator2 = ObjectAnimator.ofFloat(this.colorView, "scaleY", 1.0f, 0.0f);
                // Only hiding also fades alpha from 1 to 0. playTogether adds that fade to the set
                // so it runs with the scale pair added below.
                set.playTogether(ObjectAnimator.ofFloat(this.colorView, "alpha", 1.0f, 0.0f));
            }
            set.setDuration(300L);
            set.setInterpolator(new LinearInterpolator());
            set.play(animator1).with(animator2);
            set.addListener(new NightModeAnimListener(this));
            set.start();
        } else if (status == 1) {
            this.colorView.setScaleX(0.0f);
            this.colorView.setScaleY(0.0f);
        } else {
            this.colorView.setScaleX(1.0f);
            this.colorView.setScaleY(1.0f);
        }
    }

    /**
     * Defers the re-layout 200 ms through the pager's message queue. It does nothing before the
     * pager is bound.
     */
    public final void updateOrientation(Configuration newConfig) {
        if (this.mRecyclerView != null) {
            this.mRecyclerView.postDelayed(new ConfigChangeTask(this, newConfig), 200L);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    /**
     * Empty override, so hideMe calls on this fragment do nothing; resumeCurrentTab reaches the
     * base version through super.hideMe.
     */
    @Override
    public void hideMe() {
    }

    /**
     * Counterpart of showMe, which pauses the same WebView. This runs the base hideMe, resumes the
     * current tab's WebView if it has one, and restores the normal bar colour.
     */
    public final void resumeCurrentTab() {
        super.hideMe();
        WebTab curTab = TabManager.getInstance(getContext()).getCurrentTab();
        if (curTab != null) {
            MixedWebView webView = curTab.webView;
            if (webView != null) {
                webView.onResume();
            }
        }
        updateStatusBar(util.UiUtil.getBarColor());
    }

    public final void finishTabSwitch() {
        MixedWebView curWebView = TabManager.getInstance(getContext()).getCurrentWebView();
        // A disabled WebView is enabled again unless it shows the start page.
        if (curWebView != null && !curWebView.isEnabled() && !"file:///android_asset/start.html".equals(curWebView.getUrl())) {
            curWebView.setEnabled(true);
        }
        resumeCurrentTab();
        // Back is no longer intercepted, so onBackPressed stops treating Back as cancel.
        this.rl_tab_root.setInterceptBack(false);
        EventUtil.post(4001);
        EventUtil.post(6005, Boolean.FALSE);
        this.slideLayout.setVisibility(View.VISIBLE);
        // The save runs 50 ms later, after the views set here have had a frame.
        slideLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabManager.saveTabs();
            }
        }, 50);

    }

    /**
     * Mode 0 scrolls the pager to index, then zooms the container from card scale up to full size.
     * Any other mode slides the container up from below, as addTab does. Nothing happens when
     * there is no current tab.
     */
    public final void switchToMode(int index, int directIndex, boolean needScroll) {
        if (tabManager.getCurrentTab() != null) {
            PropertyValuesHolder scaleX;
            PropertyValuesHolder scaleY;
            TabTransitionState transitionState;
            if (directIndex == 0) {
                if (index >= 0 && index < tabManager.size()) {
                    transitionState = this.transitionState;
                    // contentView is filled in here when initView ran before slideLayout was
                    // available.
                    if (transitionState != null && transitionState.contentView == null) {
                        transitionState.contentView = this.slideLayout;
                    }
                    this.mRecyclerView.smoothScrollToPosition(index);
                    this.slideLayout.setTranslationY(0f);
                    this.slideLayout.setVisibility(8);
                    transitionState = this.transitionState;
                    // The list path writes to transitionState without a null check, so initView
                    // must have run.
                    transitionState.idle = false;
                    EventUtil.post(6005, Boolean.TRUE);
                    // Halving longSide/shortSide puts the zoom origin at the layout's centre.
                    transitionState.contentView.setPivotX(((float) transitionState.longSide) / 2.0f);
                    transitionState.contentView.setPivotY(((float) transitionState.shortSide) / 2.0f);
                    // Scale starts at halfLongRatio by halfShortRatio and grows to 1 over 300 ms.
                    scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{transitionState.halfLongRatio, 1.0f});
                    scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{transitionState.halfShortRatio, 1.0f});
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(transitionState.contentView, new PropertyValuesHolder[]{scaleX, scaleY});
                    animator.setDuration(300L);
                    // A 250 ms delay gives smoothScrollToPosition time to bring the target page in
                    // when it was not centred.
                    animator.setStartDelay(!needScroll ? 0L : 250L);
                    animator.addListener(new TabHideAnimationListener(transitionState));
                    animator.start();
                }
            } else {
                // The grid path does not check index. It resets the bottom bar, posts 6005, 4001
                // and 4020, and slides up over 250 ms with TabShowAnimListener holding this
                // fragment.
                animateBottomBar(false);
                EventUtil.post(6005, Boolean.TRUE);
                EventUtil.post(4001);
                EventUtil.post(4020);
                this.slideLayout.setAlpha(1.0f);
                this.slideLayout.setScaleX(1.0f);
                this.slideLayout.setScaleY(1.0f);
                // 📌 向上滑动动画
                this.animator = ObjectAnimator.ofFloat(this.slideLayout,
                        "translationY",
                        DensityUtil.getScreenHeight(),  // 起始：屏幕底部
                        0);                                // 结束：原位置
                this.animator.setDuration(250L);
                this.animator.addListener(new TabShowAnimListener(this));
                this.animator.start();
            }
        }
    }


    /**
     * Builds a new adapter for the current form from tabManager.tabs. It runs on each form switch,
     * each panel open through showMe, and each ConfigChangeTask.
     */
    public void setupAdapter() {
        if (this.tabForm == 0) {// list
            try {
                // The scroll-speed layout manager and page listener are installed once. Later
                // calls find that manager and skip, so the listener is not added twice.
                if (!(this.mRecyclerView.getLayoutManager() instanceof ScrollSpeedLinearLayoutManger)) {
                    ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(this.getActivity());
                    layoutManager.setSpeedSlow();
                    this.mRecyclerView.setLayoutManager(layoutManager);
                    this.mRecyclerView.addOnPageChangedListener(this);
                }
                List<WebTab> tabList = this.tabManager.tabs;
                this.listAdapter = new CTabListItemAdapter(tabList);
                CTabListItemAdapter CTabListItemAdapter = this.listAdapter;

                // Cards take itemPaddingX and itemPaddingY as width and height; both are 0 until
                // applyLayoutSize has run.
                int i = this.itemPaddingX;
                int i2 = this.itemPaddingY;
                CTabListItemAdapter.itemWidth = i;
                CTabListItemAdapter.itemHeight = i2;
                this.listAdapter.listener = this;
                this.mRecyclerView.setAdapter(this.listAdapter);
                this.rvp_indicator.setViewPager(this.mRecyclerView);
                final int current = this.tabManager.currentIndex;
                // The old helper is detached first so only one touch helper handles swipes on the
                // pager.
                if (this.tabTouchHelper != null) {
                    this.tabTouchHelper.attachToRecyclerView(null);
                }
                this.tabTouchHelper = new ItemTouchHelper(new TabTouchHelperCallback(this.listAdapter));
                this.tabTouchHelper.attachToRecyclerView(mRecyclerView);
                // With one tab or none the indicator is INVISIBLE and keeps its space; otherwise
                // it is VISIBLE.
                this.rvp_indicator.setVisibility(this.listAdapter.getItemCount() <= 1 ? View.INVISIBLE : 0);
                this.mRecyclerView.scrollToPosition(current);
                // The indicator page and lastSelectedIndex are set in a post, after the pager has
                // handled scrollToPosition. The null check covers views cleared by unbind in the
                // meantime.
                this.rvp_indicator.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rvp_indicator != null) {
                            rvp_indicator.setCurrentItem(current);
                            tabManager.lastSelectedIndex = current;
                        }
                    }
                });

                return;
            } catch (Exception e) {
                return;
            }
        }
        if (this.tabForm == 1) {//grid
            // Portrait (spanMode 1) gets 2 columns and landscape gets 3.
            this.gridColumns = this.spanMode == 1 ? 2 : 3;
            TGridLayoutManager layoutManager = new TGridLayoutManager(getActivity(), this.gridColumns);
            this.recycler_grid_view.setLayoutManager(layoutManager);
            TabManager multiWindowController = this.tabManager;
            List<WebTab> tabs = multiWindowController.tabs;
            int index = multiWindowController.currentIndex;
            // Only the current tab is marked ready; onTabClosed hands the flag on when that tab is
            // closed.
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).ready = i == index;
            }
            this.gridAdapter = new CTabGridItemAdapter(this.getActivity(), tabs, this.gridColumns);
            this.gridAdapter.listener = this;
            this.recycler_grid_view.setAdapter(this.gridAdapter);
            // Reopens at scrollPosition, which selectTab or addTab last stored.
            this.recycler_grid_view.scrollToPosition(this.scrollPosition);
        }
    }

    /**
     * Records in tabManager whether the panel is showing. When it is showing, intercepting Back
     * and the cancel button is enabled, Back acts like the cancel button.
     */
    @Override
    public void onBackPressed() {
        this.tabManager.visible = !isHidden();
        if (isHidden()) {
            return;
        }
        // The enabled cancel button doubles as a guard: it is disabled here and in OnClick, so a
        // second Back during the exit does nothing.
        if (this.rlTabCancle.isEnabled() && this.rl_tab_root.isInterceptBack()) {
            this.rlTabCancle.setEnabled(false);
            if (this.tabForm == 0) {
                TabManager multiWindowController = this.tabManager;
                int currentTab = this.mRecyclerView.getCurrentPosition();
                if (multiWindowController.tabs.size() > currentTab) {
                    multiWindowController.currentIndex = currentTab;
                }
            }
            selectTab(this.tabManager.currentIndex);
        }
    }

    /**
     * Same 200 ms deferral as updateOrientation, with any exception from posting printed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (this.mRecyclerView != null) {
                this.mRecyclerView.postDelayed(new ConfigChangeTask(this, newConfig), 200L);
            }
        } catch (Exception adapterException) {
            adapterException.printStackTrace();
        }
    }

    /**
     * Reacts only once rl_tab_root is bound. 5002 opens the panel, 5006 captures a thumbnail of
     * the current tab and adds a new tab, and 5021 applies the orientation again.
     */
    @Override
    public void onEvent(EventInfo event) {
        super.onEvent(event);
        if (this.rl_tab_root != null) {
            int id = event.getId();
            switch (id) {
                case 5002:
                    // The panel opens only for tab show style 0; any other style returns at once.
                    if (BrowserSettings.getTabShowStyle() == 0) {
                        AnalyticsUtil.logEvent("menubar_tab", "menubar_tab", BrowserSettings.getTabShowStyle() == 0 ? "tab_card" : "tab_list");
                        // The overlay is set to match the stored incognito state without
                        // animation.
                        setIncognito(BrowserSettings.isIncognito() ? 2 : 1, false);
                        this.rl_tab_root.setInterceptBack(true);
                        EventUtil.post(6005, Boolean.TRUE);
                        if (this.slideLayout != null) {
                            View view = this.slideLayout;
                            // The page preview is captured before showMe changes the screen.
                            this.tabManager.previewBitmap = this.tabManager.captureView(view);
                        }
                        WebTab curTab = this.tabManager.getCurrentTab();
                        // When night mode changed since the last open and the current tab is the
                        // start page, a non-null preview's bytes go to setPreviewForTabs.
                        if (curTab != null && this.lastNightMode != BrowserSettings.isNightMode() && curTab.isStartPage()) {
                            if (tabManager.previewBitmap != null) {
                                tabManager.setPreviewForTabs(tabManager.getPreviewBytes());
                            }
                        }
                        showMe();
                        curTab = this.tabManager.getCurrentTab();
                        if (curTab != null) {
                            // The current tab's thumbnail becomes the preview bytes captured
                            // above.
                            curTab.thumbnail = this.tabManager.getPreviewBytes();
                        }
                        // Posted so the entrance runs after the adapter rebuilt by showMe has had
                        // a layout pass.
                        this.slideLayout.post(new TabEnterRunnable(this));
                        this.lastNightMode = BrowserSettings.isNightMode();
                        onNightMode();
                        Fragment toolbar = this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_bottombar);
                        if (ActivityUtil.isAlive(getActivity()) && toolbar != null) {

                            View a = toolbar.getView();
                            if (a != null) {
                                a.setVisibility(View.VISIBLE);
                                // The bottom bar fades from opaque to transparent over 300 ms, and
                                // HideViewOnEndListener receives the bar view.
                                // animateBottomBar(false) later restores it.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(a, "alpha", 1, 0);
                                animator.setDuration(300);
                                animator.start();
                                View finalA = a;
                                animator.addListener(new HideViewOnEndListener(this, finalA));
                            }
                        }
                        return;
                    }
                    return;
                case 5006:
                    Activity activity = this.getActivity();
                    if (activity != null) {
                        // runOnUiThread runs the capture immediately when already on the main
                        // thread and queues it otherwise. So whether the thumbnail is taken before
                        // addTab below depends on the calling thread.
                        resumeCurrentTab();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (slideLayout == null) {
                                    slideLayout = getActivity().findViewById(R.id.layout_container);
                                }
                                WebTab currentTab = tabManager.getCurrentTab();
                                if (currentTab != null) {
                                    tabManager.previewBitmap = tabManager.captureView(slideLayout);
                                    if (tabManager.previewBitmap != null) {
                                        currentTab.thumbnail = tabManager.getPreviewBytes();
                                        tabManager.saveTabs();
                                    }
                                    return;
                                }
                            }
                        });
                    }
                    // addTab runs whether or not the activity was available above.
                    this.addTab();
                    break;//end to 5006
                case 5021:
                    if (!(this.getResources() == null || this.getResources().getConfiguration() == null)) {
                        this.updateOrientation(this.getResources().getConfiguration());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Repaints the panel backgrounds and bottom icons from the current theme and incognito
     * setting. The status bar changes only while the panel is not hidden.
     */
    @Override
    public void onNightMode() {
        try {
            if (this.rl_tab_root != null) {
                this.rl_tab_root.setBackgroundColor(ResUtil.getColor(R.color.tab_page_background));
            }
            if (this.rvp_indicator != null) {
                this.rvp_indicator.setBackgroundColor(ResUtil.getColor(R.color.tab_page_indicator_background));
            }
            if (this.colorView != null) {
                this.colorView.setBackgroundColor(ResUtil.getColor(R.color.tab_incognito_bg_color));
            }
            //修改底部icon
            if (BrowserSettings.isIncognito()) {
                this.iv_tab_list_form.setImageResource(R.drawable.tab_list_form_incognito_selector_f);
                this.iv_tab_grid_form.setImageResource(R.drawable.tab_grid_form_incognito_selector);
                this.iv_tab_add.setImageResource(R.drawable.tab_add_incognito_icon);
                this.iv_tab_incognito.setImageResource(R.drawable.ic_tab_incognito);
            } else {
                this.iv_tab_list_form.setImageResource(R.drawable.tab_list_form_selector_f);
                this.iv_tab_grid_form.setImageResource(R.drawable.tab_grid_form_selector_e);
                this.iv_tab_add.setImageResource(R.drawable.tab_add_icon);
                this.iv_tab_incognito.setImageResource(R.drawable.ic_tab_incognito_d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isHidden()) {
            if (BrowserSettings.isIncognito()) {
                updateStatusBar(ResUtil.getColor(R.color.tab_incognito_bg_color));
            } else {
                updateStatusBar(ResUtil.getColor(R.color.tab_page_background));
            }
        }
    }

    /**
     * While the panel is showing, pausing leaves it by selecting the current tab 100 ms later.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.rl_tab_root != null && !isHidden()) {
            this.rl_tab_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(tabManager.currentIndex);
                }
            }, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only list holders attached to the pager lose their bitmap; items without a holder are
     * untouched.
     */
    public final void clearThumbnails() {//清除缩略图
        CTabListItemAdapter CTabListItemAdapter = this.listAdapter;
        if (CTabListItemAdapter != null) {
            for (int i = 0; i < CTabListItemAdapter.getItemCount(); i++) {
                RecyclerView.ViewHolder viewHolder = this.mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    if (viewHolder instanceof CTabListItemAdapter.TabItemViewHolder) {
                        ((CTabListItemAdapter.TabItemViewHolder) viewHolder).thumbImage.setImageBitmap(null);
                    }
                }
            }
        }
    }

    /**
     * The index must still be valid in tabManager, so callers run this before removeTab.
     */
    public final void clearThumbnail(int index) {//清除缩略图
        if (index >= 0 && index < tabManager.size()) {
            RecyclerView.ViewHolder viewHolder = this.mRecyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder != null) {
                if (viewHolder instanceof CTabListItemAdapter.TabItemViewHolder) {
                    ((CTabListItemAdapter.TabItemViewHolder) viewHolder).thumbImage.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * With show, the bottom bar fades in over 300 ms and is made VISIBLE when the fade ends.
     * Without it, the bar is set opaque and visible at once, undoing the fade-out from event 5002.
     */
    public void animateBottomBar(boolean show) {
        Fragment toolbar = this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_bottombar);
        if (ActivityUtil.isAlive(getActivity()) && toolbar != null) {
            View a = toolbar.getView();
            if (a != null) {
                if (show) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(a, "alpha", 0, 1);
                    animator.setDuration(300);
                    animator.start();
                    View finalA = a;
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            finalA.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    a.setAlpha(1.0f);
                    a.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Persists the choice, swaps visibility and button selection, and rebuilds the adapter so the
     * grid shows the current tabs immediately.
     */
    public final void setGridForm() {
        SPUtils.put("tab_form", 1);
        this.tabForm = 1;
        this.layout_tab_list.setVisibility(8);
        this.recycler_grid_view.setVisibility(0);
        this.iv_tab_list_form.setSelected(false);
        this.iv_tab_grid_form.setSelected(true);
        this.setupAdapter();
    }

    /**
     * The adapter is rebuilt before the base showMe, so the panel appears with current tabs. The
     * current WebView stays paused while the panel is up.
     */
    @Override
    public void showMe() {
        setupAdapter();
        super.showMe();
        WebTab curTab = TabManager.getInstance(getContext()).getCurrentTab();
        if (curTab != null) {
            MixedWebView webView = curTab.webView;
            if (webView != null) {
                webView.onPause();
            }
        }

        if (BrowserSettings.isIncognito()) {
            updateStatusBar(ResUtil.getColor(R.color.tab_incognito_bg_color));
        } else {
            updateStatusBar(ResUtil.getColor(R.color.tab_page_background));
        }
    }

    /**
     * List counterpart of setGridForm: it persists 0, shows the pager, hides the grid and rebuilds
     * the list adapter.
     */
    public final void setListForm() {
        SPUtils.put("tab_form", 0);
        tabForm = 0;
        layout_tab_list.setVisibility(0);
        recycler_grid_view.setVisibility(8);
        iv_tab_list_form.setSelected(true);
        iv_tab_grid_form.setSelected(false);
        setupAdapter();
    }

    /**
     * Cross-fades between forms. The old view fades out and then the new one fades in. setDuration
     * applies to each child, so the switch takes 250 + 250 = 500 ms.
     */
    public final void animateFormSwitch() {
        if (this.tabForm == 0) {
            // The incoming view starts at alpha 0 so it does not flash before its fade-in.
            this.layout_tab_list.setAlpha(0.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(this.recycler_grid_view, "alpha", 1.0f, 0.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(this.layout_tab_list, "alpha", 0.0f, 1.0f);
            animatorSet.play(anim2).after(anim1);
            animatorSet.setDuration(250L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    switchingForm = false;
                }

                // Cancel also clears the flag, so an interrupted fade does not lock the form
                // buttons.
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    switchingForm = false;
                }
            });
            animatorSet.start();
            return;
        }

        this.recycler_grid_view.setAlpha(0.0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(this.recycler_grid_view, "alpha", 0.0f, 1.0f);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(this.layout_tab_list, "alpha", 1.0f, 0.0f);
        animatorSet2.play(anim3).after(anim4);
        animatorSet2.setDuration(250L);
        animatorSet2.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        switchingForm = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        switchingForm = false;
                    }
                }
        );
        animatorSet2.start();
    }

    /**
     * Picks the indicator page after the tab at index was removed, reading the list adapter's
     * count. It returns when the indicator is unbound or the count is 0.
     */
    public final void updateIndicator(final int index) {
        if (rvp_indicator == null) {
            return;
        }
        int itemCount = this.listAdapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // If index equals the count, the last tab was removed, so the indicator moves back one:
        // count 3 and index 3 give page 2. Index 0 stays 0, and any other index follows the
        // pager's centred page.
        int currentItem = index == itemCount ? index - 1 : index == 0 ? index : this.mRecyclerView.getCurrentPosition();
        rvp_indicator.setCurrentItem(currentItem);
    }

}
