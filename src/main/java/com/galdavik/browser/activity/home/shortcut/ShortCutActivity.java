/*
 * Hosts either the add-shortcut screen or the edit screen in one fragment container, and picks
 * between them by whether the caller passed a nonzero item height. start() stores the top offset
 * and item height as intent extras and launches for a result. initView reads both back with 0 as
 * the default, so a missing height means add mode. In edit mode, back writes the edited list order
 * to the database off the main thread and posts event 2012. ShortCutFinishTask then closes the
 * activity after a short delay if only one fragment remains on the back stack.
 */
package com.galdavik.browser.activity.home.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.ShortcutDao;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.home.shortcut.add.AddShortCutFragment;
import com.galdavik.browser.activity.home.shortcut.edit.ShortCutEditFragment;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.EventUtil;

import hot.fiery.browser.R;

import task.AsyncTaskRunner;

import java.util.Iterator;

/**
 * 文件描述: 添加或编辑快捷方式的Activity
 */
public class ShortCutActivity extends XBaseActivity {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onEvent(EventInfo event) {

    }

    /**
     * mContext must be an Activity, because both the launch for a result and the transition
     * override go through a cast; the extra keys must match the ones initView reads.
     */
    public static void start(Context mContext, int shortcutTop, int itemHeight, int requestCode) {
        Intent intent = new Intent(mContext, ShortCutActivity.class);
        intent.putExtra("shortcut_top", shortcutTop);
        intent.putExtra("shortcut_item_height", itemHeight);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
        ((Activity) mContext).overridePendingTransition(-1, -1);
    }

    @Override
    public void finish() {
        super.finish();
        // A nonzero itemHeight means edit mode, and only there is the closing transition replaced
        // by no animation.
        if (itemHeight != 0) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Vertical offset and row height handed in by start(); both stay 0 when the extras are absent.
     */
    public int shortcutTop;
    public int itemHeight;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_cut_a;
    }

    /**
     * Set only in edit mode; onBackPressed treats a non-null value as the sign that edit mode is
     * active.
     */
    public ShortCutEditFragment editFragment;

    @Override
    public void initView(View contentView) {
        setSwipeBackEnable(false);
        shortcutTop = getIntent().getIntExtra("shortcut_top", 0);
        itemHeight = getIntent().getIntExtra("shortcut_item_height", 0);
        XBaseFragment baseFragment;
        // 没有传入条目高度时为添加模式，否则为编辑模式
        if (itemHeight == 0) {
            baseFragment = new AddShortCutFragment();
        } else {
            baseFragment = editFragment = new ShortCutEditFragment(shortcutTop, itemHeight);
        }
        // The first fragment is itself put on the back stack, so a count of one means only the
        // root screen is showing; in that case onBackPressed and ShortCutFinishTask finish the
        // activity rather than pop to an empty container.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.container_id, baseFragment).
                addToBackStack(null).
                commit();
    }

    @Override
    public void onBackPressed() {
        // In edit mode back pops nothing here: the adapter's current item order is persisted
        // first, and closing happens later in onResult.
        if (editFragment != null && editFragment.adapter.items != null) {
            AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Callback() {

                @Override
                public Object doInBackground() {
                    Iterator<ShortCutItem> mMovedJWList_Add1;
                    int i;
                    mMovedJWList_Add1 = editFragment.adapter.items.iterator();
                    synchronized (editFragment.adapter.items) {
                        // Indexes follow list order from 0 and advance only on non-null entries,
                        // so for [A, null, B] A gets 0 and B gets 1 with no gap.
                        i = 0;
                        while (mMovedJWList_Add1.hasNext()) {
                            ShortCutItem shortcut = mMovedJWList_Add1.next();
                            if (shortcut != null) {
                                shortcut.setIndex(i);
                                ShortcutDao.getInstance().update(shortcut);
                                ++i;
                            }
                        }
                    }
                    return null;
                }

                @Override
                public void onResult(Object o) {
                    // Runs after the background save; posts event 2012, then schedules the
                    // back-stack check 50 ms later on the main handler.
                    EventUtil.post(2012);
                    BrowserApplication.mainHandler.postDelayed(new ShortCutFinishTask(ShortCutActivity.this), 50);
                }

            });
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // In add mode the activity closes only when the root fragment alone remains; with more
            // entries the press is not acted on here.
            finish();
        }
    }
}
