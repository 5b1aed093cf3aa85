/*
 * Hosts the home screen: initView puts a search bar over a speed-dial child fragment, and
 * openFragment stacks secondary pages in a separate container as back-stack entries. Numeric event
 * ids in onEvent either refresh the speed dial or open and close those pages. Opening sets
 * AppState.homeChildOpen and schedules hideRunnable to hide the bar and home layout 300 ms later.
 * Closing, by back press or by event 4021/5005, pops the page, clears the flag, cancels the
 * pending hide and shows both views again. Opened pages are cached per class through soft
 * references, and showMe replaces the native ad once the shown one is over five minutes old.
 */
package com.galdavik.browser.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdavik.browser.activity.home.common.HomeBaseFragment;
import com.galdavik.browser.activity.home.speeddial.SpeedDialFragment;
import com.galdavik.browser.activity.home.speeddial.ad.AdViewHolder;
import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.home.SearchBarView;
import com.google.android.gms.ads.nativead.NativeAd;
import util.UiUtil;
import util.AppState;

import ads.AdManager;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.Logger;

/**
 * 主页Fragment（Activity Home）
 */
public class HomeFragment extends HomeABaseFragment {

    /**
     * Night-mode value from the last check; onNightMode compares against it so it only does work
     * when the mode really changed.
     */
    public boolean nightMode;

    public ViewGroup homeLayout;

    public SearchBarView searchBar;

    public SpeedDialFragment speedDialFragment;

    @Override
    public void initView(View rootView) {
        nightMode = BrowserSettings.isNightMode();
        homeLayout = (ViewGroup) rootView.findViewById(R.id.home_layout);
        searchBar = (SearchBarView) rootView.findViewById(R.id.ll_home_header);
        speedDialFragment = new SpeedDialFragment(searchBar);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.home_container, speedDialFragment);
        // commitNow runs the replace synchronously, so speedDialFragment is already attached when
        // initView returns.
        fragmentTransaction.commitNow();

        searchBar.getHomeInput().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // CommonUtil.canClick only gates starting the search screen; the analytics event
                // below is logged on every tap, including suppressed ones.
                if(CommonUtil.canClick()){
                    activity.startActivity(new Intent(activity, SearchActivity.class));
                    // Enter animation 0 means the search screen appears with no animation while
                    // this screen fades out.
                    activity.overridePendingTransition(0, android.R.anim.fade_out);
                }
                AnalyticsUtil.logEvent("homepage_search");
            }
        });
    }

    /**
     * Keyed by fragment class; when the GC clears a soft reference, openFragment builds a new
     * instance for that class.
     */
    public HashMap<Class , java.lang.ref.SoftReference<Fragment>> fragmentCache = new HashMap<>();
    public final void openFragment(EventInfo eventInfo, boolean withAnima) {
        Object obj = eventInfo.getObj();
        // Only a Class payload opens a page; anything else returns before any flag or view state
        // changes.
        if (obj == null || !(obj instanceof Class)) {
            return;
        }
        AppState.homeChildOpen = true;
        if(searchBar != null){
            // The hide waits 300 ms; a pop within that window removes the pending runnable, so the
            // bar never disappears.
            searchBar.postDelayed(hideRunnable, 300);
        }
        EventUtil.post(1019);
        try {
            Class fragmentClass = (Class) obj;
            Fragment fragment;
            // Reuse needs all three: a map entry, a non-null reference and a referent the GC has
            // not cleared.
            if(fragmentCache.containsKey(fragmentClass) && fragmentCache.get(fragmentClass) != null && fragmentCache.get(fragmentClass).get() !=null){
                fragment = fragmentCache.get(fragmentClass).get();
            }else{
                // newInstance needs an accessible no-argument constructor; if it throws, the catch
                // only prints the trace, and homeChildOpen and the scheduled hide remain in
                // effect.
                fragment = (Fragment) fragmentClass.newInstance();
                fragmentCache.put(fragmentClass,new java.lang.ref.SoftReference<>(fragment));
            }
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            if (withAnima) {
                // Arguments are enter, exit, popEnter, popExit: withAnima only decides whether the
                // page slides in, while popping always slides it out.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right_a, 0, 0, R.anim.slide_out_right_a);
            } else {
                fragmentTransaction.setCustomAnimations(0, 0, 0, R.anim.slide_out_right_a);
            }
            // Each opened page becomes one back-stack entry, which onBackPressed and events
            // 4021/5005 pop one at a time.
            fragmentTransaction.replace(R.id.home_ext_container, fragment).addToBackStack(null);
            fragmentTransaction.commit();
            reportStayTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 255 is the request code for the shortcut editor; cards reload only when its result
        // carries "changed" as true.
        if (requestCode == 255) { //快捷方式有更改
            if (data != null && speedDialFragment != null) {
                boolean isChanged = data.getBooleanExtra("changed", false);
                if (isChanged) {
                    speedDialFragment.loadCachedCards();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden home screen swallows the back press without forwarding it to super.
        if (isHidden()) {
            return;
        }
        if(getChildFragmentManager().getBackStackEntryCount() >= 1){
            // While AppState.homeChildAnimating is set, the back press is consumed without popping.
            if (AppState.homeChildAnimating) {
                return;
            }
            // The immediate pop removes the page synchronously, before event 1018 is posted and
            // the views are shown again.
            getChildFragmentManager().popBackStackImmediate();
            EventUtil.post(1018);
            // Restarts stay timing after a child page closes; openFragment calls reportStayTime
            // when one opens.
            startStayTimer();
            AppState.homeChildOpen = false;
            // When the bar has no handler (not attached), the pending hide is not cancelled and
            // visibility is left unchanged.
            if (searchBar != null && searchBar.getHandler() != null) {
                searchBar.getHandler().removeCallbacks(hideRunnable);
                searchBar.setVisibility(View.VISIBLE);
                homeLayout.setVisibility(View.VISIBLE);
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        super.onEvent(eventInfo);
        switch (eventInfo.getId()){
            // These four ids only refresh the most-visited list.
            case 1016:
            case 5027:
            case 7006:
            case 7008:
                speedDialFragment.refreshMostVisited();
                break;
            case 1017:
                openFragment(eventInfo, true);
                break;
            case 1020:
                openFragment(eventInfo, false);
                break;
            case 1021:
                if(speedDialFragment != null){
                    speedDialFragment.removeVideoMsgItems();
                }
                break;
            // 2010 defers the shortcut refresh by 500 ms and skips it if the fragment was detached
            // meanwhile; 2012 refreshes at once.
            case 2010:
                if (getView() != null) {
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached()) {
                                speedDialFragment.refreshShortCuts();
                            }
                        }
                    }, 500);
                }
                break;
            case 2012:
                speedDialFragment.refreshShortCuts();
                break;
            case 4021:
            // Unlike onBackPressed, this path does not check homeChildAnimating or restart the
            // stay timer.
            case 5005:
                // Pops only while AppState.homeChildOpen is set; openFragment sets it and every pop clears it.
                if (AppState.homeChildOpen && getChildFragmentManager().getBackStackEntryCount() >= 1) {
                    getChildFragmentManager().popBackStackImmediate();
                    EventUtil.post(1018);
                    AppState.homeChildOpen = false;
                    if (searchBar != null && searchBar.getHandler() != null) {
                        searchBar.getHandler().removeCallbacks(hideRunnable);
                        searchBar.setVisibility(View.VISIBLE);
                        homeLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // 6008 refreshes both shortcuts and most-visited entries.
            case 6008:
                speedDialFragment.refreshShortCuts();
                speedDialFragment.refreshMostVisited();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshContent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onNightMode() {
        boolean isNight = BrowserSettings.isNightMode();
        if(nightMode == isNight){
            return;
        }
        nightMode = isNight;
        if(speedDialFragment.adapter != null){
            speedDialFragment.adapter.notifyDataSetChanged();
        }
        if(searchBar != null){
            searchBar.onNightModel();
        }
        // Removing through the iterator avoids ConcurrentModificationException; entries whose
        // reference is already cleared give null, fail instanceof and stay in the map.
        for (Iterator<Map.Entry<Class, java.lang.ref.SoftReference<Fragment>>> it = fragmentCache.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Class, java.lang.ref.SoftReference<Fragment>> entry = it.next();
            Fragment fragment = entry.getValue().get();
            if(fragment instanceof HomeBaseFragment){
                // The next openFragment for that class then builds a fresh instance instead of
                // reusing this one.
                it.remove();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchBar != null) {
            searchBar.onResume();
        }
    }

    @Override
    public void showMe() {
        super.showMe();
        updateStatusBar(UiUtil.getBarColor());
        if(speedDialFragment !=null && speedDialFragment.adapter!=null) {
            AdViewHolder testHolder = speedDialFragment.adapter.adHolder;
            // 300000 ms is five minutes: an ad loaded at time t is replaced by a showMe at t+301 s
            // but kept at t+299 s.
            if(testHolder != null && (System.currentTimeMillis() - testHolder.loadedAt) > 300000L){//过了一定的时间 就要做刷新
                //destroy
                NativeAd nativeAd = AdManager.nativeAd;
                // The old ad is destroyed and the shared fields are cleared before the new
                // request, so the old instance is no longer referenced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                    AdManager.nativeAd = null;
                    AdManager.nativeAdInfo = null;
                }

                AdManager.refreshAd("");
                Logger.log("ad refresh...");
            }
        }
    }

   /**
    * Runs on the search bar's handler through postDelayed in openFragment; the pop paths remove it
    * if it has not fired yet.
    */
   public Runnable hideRunnable =new Runnable() {
       @Override
       public void run() {
           searchBar.setVisibility(View.GONE);
           homeLayout.setVisibility(View.GONE);
       }
   };
}
