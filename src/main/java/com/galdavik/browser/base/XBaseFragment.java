package com.galdavik.browser.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.galdavik.browser.bean.EventInfo;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the ButterKnife fields (not when the
 * root is a ViewStub, whose views come later), runs initView and receives bus events in onEvent for
 * its whole life, hidden or not. showMe/hideMe show and hide it among the screen's fragments.
 */
public abstract class XBaseFragment extends Fragment {
    public View rootView;
    public boolean alwaysShow;

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void onEvent(EventInfo eventInfo) {
    }

    public void onNightMode() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (!(rootView instanceof ViewStub)) {
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showMe() {
        if (isAdded() && isHidden()) {
            commitNow(getParentFragmentManager().beginTransaction().show(this));
        }
    }

    /** A page that is always shown (e.g. one page of a pager) is never hidden by hideMe. */
    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public void hideMe() {
        if (!alwaysShow && isAdded() && !isHidden()) {
            commitNow(getParentFragmentManager().beginTransaction().hide(this));
        }
    }

    /**
     * Runs the transaction at once; while the manager is itself running one (a page hiding itself
     * as it is created), right after it.
     */
    public void commitNow(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            ft.commitAllowingStateLoss();
        }
    }

    /** Hides the other pages of this fragment's container without running their hideMe. */
    public void hideOthers() {
        if (!isAdded()) {
            return;
        }
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        for (Fragment f : getParentFragmentManager().getFragments()) {
            if (f != this && f.getId() == getId() && !f.isHidden()) {
                ft.hide(f);
            }
        }
        commitNow(ft);
    }

    public void hideOthersByNoHistory() {
        hideOthers();
    }

    /** Back on a shown page leaves it. */
    public void onBackPressed() {
        hideMe();
    }

    /** Colours the status bar for this page. */
    public void updateStatusBar(int color) {
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    /** Sees every touch on the screen before it is dispatched; true consumes it. */
    public boolean onTouch(android.view.MotionEvent event) {
        return false;
    }
}
