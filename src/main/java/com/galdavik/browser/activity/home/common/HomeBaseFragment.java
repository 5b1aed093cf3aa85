/*
 * Base for home child pages: onCreateView inflates getLayoutId's layout once, binds ButterKnife to
 * it and calls initContent, then returns that same view on every later call. Subclass views and
 * their state thus outlive view recreation, and onEvent is an empty hook for subclasses.
 */
package com.galdavik.browser.activity.home.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galdavik.browser.bean.EventInfo;

public abstract class HomeBaseFragment extends Fragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflating with a null parent means the root element's layout params are not
            // generated here.
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            initContent();
        }
        // A reused view can still sit in its previous container; detaching it avoids the
        // IllegalStateException thrown when a child that already has a parent is added.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract void initContent();

    public abstract int getLayoutId();

    public void onEvent(EventInfo info){
    }
}
