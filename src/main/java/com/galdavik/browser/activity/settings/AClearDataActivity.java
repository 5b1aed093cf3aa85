/*
 * Lists the clear-data options through ClearDataAdapter and lets the user clear the chosen ones
 * after a confirmation dialog. If nothing is selected, the choices are saved and the screen
 * closes. Otherwise the clear animation screen is launched, and the choices are saved shortly
 * afterwards. saveSelection writes one boolean per list position into the settings keys in
 * BrowserSettings.CLEAR_DATA_ITEMS, then finishes.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.InDialogListItem;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.util.List;

import util.Logger;

public class AClearDataActivity extends XBaseActivity implements View.OnClickListener {

    @Bind(R.id.rv_clear_data)
    public RecyclerView rv_clear_data;

    @Bind(R.id.iv_back)
    public View iv_back_settings;

    @Bind(R.id.tv_title)
    public TextView tv_title_settings;

    @Bind(R.id.tv_clear)
    public View fl_clear;

    public ClearDataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_data;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View parentView) {
        tv_title_settings.setText(R.string.s_settings_item_clear_history);
        adapter = new ClearDataAdapter(this, 2);
        // An IndexOutOfBoundsException thrown during layout is logged instead of crashing the
        // screen.
        rv_clear_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Logger.e(e);
                }
            }
        });
        rv_clear_data.setAdapter(adapter);
        // Both buttons share this activity's onClick, which switches on the view id.
        iv_back_settings.setOnClickListener(this);
        fl_clear.setOnClickListener(this);
    }

    @Override
    public void onEvent(EventInfo event) {

    }

    /**
     * An item counts as chosen when its select id equals its index; e.g. the item at index 1 with
     * select id 1 sets CLEAR_DATA_ITEMS[1] to true. The key array needs at least as many entries
     * as the list. A null list writes nothing but still finishes.
     */
    public void saveSelection() {
        final List<InDialogListItem> items = adapter.getListData();
        for (int i = 0; items != null && i < items.size(); i++) {
            InDialogListItem item = items.get(i);
            if (item.getSelectId() == i) {
                BrowserSettings.setBoolean(BrowserSettings.CLEAR_DATA_ITEMS[i], true);
            } else {
                BrowserSettings.setBoolean(BrowserSettings.CLEAR_DATA_ITEMS[i], false);
            }
        }
        finish();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_clear:
                new ACustomDialog.Builder(this)
                        .setTitle(R.string.settings_clear_selected_data).setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(final ACustomDialog dialog) {
                        // The dialog is closed before any work starts.
                        dialog.dismiss();
                        final List<InDialogListItem> list = adapter.getListData();
                        boolean selected = false;
                        if (list != null) {
                            for (InDialogListItem item : list) {
                                // Unlike saveSelection, this check compares the select id with the
                                // item's own id; one match is enough to go on to clearing.
                                if (item.getSelectId() == item.getId()) {
                                    selected = true;
                                    break;
                                }
                            }
                            if (!selected) {
                                // With no selection, only the cleared choices are stored and the
                                // screen closes without the animation.
                                saveSelection();
                                return;
                            }
                        }
                        // Launched even when the list is null, since only a non-null list can take
                        // the early return.
                        AClearDataAnimActivity.launch(AClearDataActivity.this, list);
                        // Posted on the clicked view with a 100 ms delay, so saving and finishing
                        // happen after the launch has been issued.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                saveSelection();
                                finish();
                            }
                        }, 100L);
                    }
                }).setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }
}
