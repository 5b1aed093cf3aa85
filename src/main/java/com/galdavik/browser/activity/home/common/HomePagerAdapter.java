/*
 * Pager adapter that serves fragments by position from a caller-supplied list, kept without
 * copying; getItem returns the stored instance rather than creating one.
 */
package com.galdavik.browser.activity.home.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页列表页
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        return fragments.get(i);
    }
}
