package com.galdavik.browser.webcore;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.history.HistoryItem2;
import webview.BrowserView;

/**
 * The stack of web views inside one MixedWebView. A new view goes on top and drops the views
 * after the current one; back and forward move inside the current view first, then slide to the
 * view before or after it and finish the move when the slide ends.
 */
public class TWebHisList implements Animator.AnimatorListener {
    public final MixedWebView mixedWebView;
    public List<BrowserView> webViews = new ArrayList<>();
    public int currentIndex = -1;
    public ObjectAnimator animator;
    /**
     * The view that leaves during a slide; hidden when the slide ends.
     */
    public View leavingView;

    public TWebHisList(MixedWebView mixedWebView) {
        this.mixedWebView = mixedWebView;
    }

    public BrowserView getCurrent() {
        return currentIndex >= 0 && currentIndex < webViews.size() ? webViews.get(currentIndex) : null;
    }

    public void add(BrowserView webView) {
        while (webViews.size() > currentIndex + 1) {
            remove(webViews.get(webViews.size() - 1));
        }
        webViews.add(webView);
        mixedWebView.addView((View) webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        show(webViews.size() - 1);
    }

    /**
     * Destroys the view. When it was the current one, the view before it becomes current.
     */
    public void remove(BrowserView webView) {
        int index = webViews.indexOf(webView);
        if (index < 0) {
            return;
        }
        webViews.remove(index);
        webView.onDestroy();
        if (index < currentIndex || (index == currentIndex && index > 0) || currentIndex >= webViews.size()) {
            currentIndex--;
        }
        show(currentIndex);
    }

    public final void show(int index) {
        currentIndex = index;
        for (int i = 0; i < webViews.size(); i++) {
            ((View) webViews.get(i)).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    public HistoryItem2 goBack() {
        if (getCurrent().canGoBack() || currentIndex == 0) {
            return getCurrent().navigateBack();
        }
        return slide(currentIndex - 1);
    }

    public HistoryItem2 goForward() {
        if (getCurrent().canGoForward() || currentIndex == webViews.size() - 1) {
            return getCurrent().navigateForward();
        }
        return slide(currentIndex + 1);
    }

    /**
     * Going back, the current view slides out to the right over the one before it; going
     * forward, the next view slides in from the right.
     */
    public final HistoryItem2 slide(int target) {
        boolean forward = target > currentIndex;
        View from = (View) getCurrent();
        View to = (View) webViews.get(target);
        currentIndex = target;
        to.setVisibility(View.VISIBLE);
        leavingView = from;
        float width = mixedWebView.getWidth();
        animator = forward ? ObjectAnimator.ofFloat(to, "translationX", width, 0) : ObjectAnimator.ofFloat(from, "translationX", 0, width);
        animator.setDuration(300);
        animator.addListener(this);
        animator.start();
        BrowserView current = getCurrent();
        HistoryItem2 item = new HistoryItem2(current.getUrl(), current.getTitle(), current.getUrl(), current.getFavicon());
        item.animating = true;
        return item;
    }

    public void restoreState(Bundle state) {
        int size = state.getInt("save_state_size");
        for (int i = 0; i < size; i++) {
            BrowserView webView = mixedWebView.createWebView();
            webView.restoreState2(state.getBundle(String.valueOf(i)));
            add(webView);
        }
        show(state.getInt("save_state_index"));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        leavingView.setVisibility(View.GONE);
        leavingView.setTranslationX(0);
        if (getCurrent().isLoadError()) {
            mixedWebView.setErrorViewVisible(true);
        } else {
            mixedWebView.finishLoading();
            mixedWebView.onPageLoadRequested(mixedWebView.currentUrl);
            mixedWebView.setErrorViewVisible(false);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
