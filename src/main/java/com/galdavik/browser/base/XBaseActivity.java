package com.galdavik.browser.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galdavik.browser.activity.search.KeyboardUtils;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.ChangeLanguageUtil;
import util.ResUtil;

import de.greenrobot.event.EventBus;

import hot.fiery.browser.R;

/**
 * Base of the app's screens: sets the layout named by getLayoutId(), binds the ButterKnife fields,
 * runs initView, setupTheme and initData, and receives bus events in onEvent while it lives. Counts
 * the started screens, so services can tell whether the app is in the foreground.
 */
public abstract class XBaseActivity extends FragmentActivity {
    public static int foregroundActivityCount = 0;
    public boolean swipeBackEnable = true;

    public abstract int getLayoutId();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void onEvent(EventInfo eventInfo) {
    }

    /** Applies the day or night colours of the screen. */
    public void setupTheme() {
    }

    public int getStatusBarColor() {
        return ResUtil.getColor(R.color.base_background);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** The screen takes the language chosen in settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ChangeLanguageUtil.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getStatusBarColor());
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView(findViewById(android.R.id.content));
        setupTheme();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        foregroundActivityCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        foregroundActivityCount--;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Unbinds the views, so work posted before the screen closed finds them null. */
    public void releaseResources() {
        ButterKnife.unbind(this);
    }

    /** Hides the keyboard of the focused view before the screen closes. */
    public void beforeFinish() {
        View focus = getCurrentFocus();
        if (focus != null) {
            KeyboardUtils.hideKeyboard(focus);
        }
    }

    /** Shows the fragment in the container, replacing what was there. */
    public void showFragment(int containerId, Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        }
    }

    /** Hook run before Back leaves the screen. */
    public void beforeBackPressed() {
    }

    /** Lets the screen's fragments see each touch first (XBaseFragment.onTouch). */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof XBaseFragment && fragment.isVisible() && ((XBaseFragment) fragment).onTouch(event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
