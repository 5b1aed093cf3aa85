/*
 * Shows the current user's browsing history in a sticky-header list and lets entries be opened,
 * cleared or deleted selectively. initView attaches the adapter and starts HistoryLoadTask, which
 * queries one page off the main thread and appends it in onPostExecute, toggling the empty view
 * and toolbar button. A long press turns on the adapter's selectMode; while it is on, taps toggle
 * rows, updateSelectionView redraws the count and delete bars, and back or a finished delete leave
 * the mode instead of closing the screen. Outside select mode a tap posts the entry's URL and
 * finishes.
 */
package com.galdavik.browser.activity.valtaria;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.AppState;
import com.j256.ormlite.dao.Dao;

import app.data.HistoryDao;
import db.BaseDao;
import app.valtaria.menu.ClearHistoryDialogListener;
import app.valtaria.menu.DismissHistoryDialogListener;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import util.ActivityUtil;
import util.Logger;

public class HistoryActivity extends XBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, HistoryAdapter.LoadMoreListener, HistoryAdapter.ItemActionListener {

    public static final int DEFAULT_VALUE = 0;

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.iv_right_btn)
    public ImageView iv_right_btn;
    @Bind(R.id.rl_select_view)
    public View rl_select_view;
    @Bind(R.id.tv_select_title)
    public TextView tv_select_title;
    @Bind(R.id.iv_select_all)
    public ImageView iv_select_all;

    @Bind(R.id.ll_delete_view)
    public View ll_delete_view;
    @Bind(R.id.tv_delete_button)
    public TextView tv_delete_button;
    @Bind(R.id.iv_delete_button)
    public ImageView iv_delete_button;


    @Bind(R.id.lv_history)
    public StickyListHeadersListView lv_history;
    @Bind(R.id.v_history_empty)
    public View v_history_empty;
    public HistoryAdapter historyAdapter;
    public int pageNumber = 1;

    /**
     * Built when the activity is constructed, with pageNumber's value at that moment (1), so the
     * first run loads the newest 40 entries; an AsyncTask runs only once, so another page needs a
     * new HistoryLoadTask.
     */
    public AsyncTask loadTask = new HistoryLoadTask(pageNumber);

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView(View rootView) {
        tv_title.setText(R.string.b_base_history);
        iv_right_btn.setImageResource(R.drawable.btn_toolbar_delete);
        iv_right_btn.setVisibility(View.VISIBLE);
        historyAdapter = new HistoryAdapter(this);
        lv_history.setAdapter(historyAdapter);
        historyAdapter.setOnLoadMoreListener(this);
        historyAdapter.actionListener = this;
        lv_history.setOnItemClickListener(this);
        lv_history.setOnItemLongClickListener(this);

        // Started only after the adapter exists, because onPostExecute skips its update while
        // historyAdapter is null.
        loadTask.execute();
    }

    /**
     * Redraws both selection bars from the adapter's selected count. The delete button is enabled
     * and normally tinted only when at least one row is selected. The select-all icon flips to its
     * deselect form when the count equals the adapter count: 5 of 5 gives common_de_selectall, 4
     * of 5 gives common_selectall. Both bars are made visible on every call, so this also serves
     * to enter select mode.
     */
    public final void updateSelectionView() {
        rl_select_view.setVisibility(View.VISIBLE);
        ll_delete_view.setVisibility(View.VISIBLE);
        tv_select_title.setText(String.format(getResources().getString(R.string.common_s_selected), historyAdapter.getSelectedCount()));
        tv_delete_button.setEnabled(historyAdapter.getSelectedCount() > 0);
        if (historyAdapter.getSelectedCount() == 0) {
            iv_delete_button.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_text_disabled_color)));
        } else {
            iv_delete_button.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_text_color)));
        }

        if (historyAdapter.getSelectedCount() == historyAdapter.getCount()) {
            iv_select_all.setImageResource(R.drawable.common_de_selectall);
        } else {
            iv_select_all.setImageResource(R.drawable.common_selectall);
        }
    }

    @Override
    public void onBackPressed() {
        // In select mode back only leaves the mode: it hides both bars, clears isSelect on every
        // item and redraws, returning before super so the activity stays open.
        if (historyAdapter.selectMode) {
            ll_delete_view.setVisibility(View.GONE);
            historyAdapter.selectMode = false;
            rl_select_view.setVisibility(View.GONE);
            tv_select_title.setText(String.format(getResources().getString(R.string.common_s_selected), historyAdapter.getSelectedCount()));
            Iterator<HistoryItem> iterator = historyAdapter.items.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelect = false;
            }
            historyAdapter.notifyDataSetChanged();
            return;
        }
        beforeBackPressed();
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_close, R.id.iv_right_btn, R.id.iv_select_all, R.id.ll_delete_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_close:
                onBackPressed();
                break;
            case R.id.iv_right_btn:
                new ACustomDialog.Builder(this).setTitle(R.string.bh_history_delete_title).setPositiveButton(R.string.b_base_ok, new ClearHistoryDialogListener(this)).setNegativeButton(R.string.b_base_cancel, new DismissHistoryDialogListener(this)).create().show();
                break;
            case R.id.iv_select_all:
                // Acts as a toggle: when every row is already selected it deselects all, otherwise
                // it selects all.
                if (historyAdapter.getSelectedCount() == historyAdapter.getCount()) {
                    historyAdapter.selectAll(false);
                    updateSelectionView();
                } else {
                    historyAdapter.selectAll(true);
                    updateSelectionView();
                }
                break;
            case R.id.ll_delete_button:
                // With nothing selected the delete bar does nothing, matching the disabled look
                // set by updateSelectionView.
                if (historyAdapter.getSelectedCount() == 0) {
                    return;
                }
                new ACustomDialog.Builder(HistoryActivity.this).setTitle(R.string.common_delete_history_message).setPositiveButton(R.string.b_base_delete, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog customDialog) {
                        customDialog.dismiss();
                        // Selected items are gathered first so the adapter's list is not changed
                        // while being iterated; each is then deleted from the database before all
                        // are removed from the list.
                        ArrayList<HistoryItem> selectedItems = new ArrayList<>();
                        for (HistoryItem item : historyAdapter.items) {
                            if (item.isSelect) {
                                selectedItems.add(item);
                            }
                        }
                        for (HistoryItem item : selectedItems) {
                            HistoryDao.getInstance().delete(item);
                        }
                        try {
                            historyAdapter.items.removeAll(selectedItems);
                            historyAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The activity is still in select mode here, so this resets the selection
                        // bars rather than closing the screen.
                        onBackPressed();
                    }
                }).setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog customDialog) {
                        customDialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    @Override
    public void setupTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running task is cancelled, with interruption allowed; a pending or finished task
        // is left as is.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        // On event id 7006 all history is cleared from the database, the list emptied, the empty
        // view shown and the right-side toolbar controls hidden.
        if (eventInfo.getId() == 7006) {
            HistoryDao.getInstance().clearHistory();
            if (historyAdapter != null) {
                historyAdapter.items.clear();
                historyAdapter.notifyDataSetChanged();
            }
            ActivityUtil.setVisible(iv_right_btn, false);
            ActivityUtil.setVisible(findViewById(R.id.tv_right_word), false);
            v_history_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In select mode a tap only toggles that row; otherwise the entry's URL is posted under
        // event id 4003 and the screen closes.
        if (historyAdapter.selectMode) {
            historyAdapter.toggleSelection(position);
            updateSelectionView();
        } else {
            EventUtil.post(4003, historyAdapter.items.get(position).getUrl());
            finish();
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press starts select mode with the pressed row selected and does nothing if the
        // mode is already on; returning true consumes the press so no item click follows.
        if (!historyAdapter.selectMode) {
            historyAdapter.selectMode = true;
            historyAdapter.toggleSelection(position);
            updateSelectionView();
        }
        return true;
    }

    public class HistoryLoadTask extends AsyncTask {
        public int page;

        public HistoryLoadTask(int page) {
            this.page = page;
        }

        @Override
        public Object doInBackground(Object[] params) {
            Logger.log("page: " + page);
            BaseDao historyDao = HistoryDao.getInstance();
            long pageIndex = page;
            List list = null;
            try {
                try {
                    // pages of 40 entries, newest first, for the current user
                    list = ((Dao) historyDao.dao).queryBuilder().orderBy("createAt", false).limit(40L).offset((pageIndex - 1L) * 40L).where().eq("userName", AppState.currentUser).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable ignored) {
            }
            return list;
        }

        @Override
        public void onPostExecute(Object o) {
            List<HistoryItem> bookmarks = (List<HistoryItem>) o;
            super.onPostExecute(bookmarks);
            // Skips all updates if the adapter or empty view is not set.
            if (historyAdapter == null || v_history_empty == null) return;
            if (bookmarks != null) {
                // Rows are appended rather than replacing the list, so successive pages
                // accumulate.
                historyAdapter.items.addAll(bookmarks);
            }
            historyAdapter.notifyDataSetChanged();
            // Visibility follows the adapter's total count, not just this page: none shows the
            // empty view and hides the clear controls, otherwise the reverse; the controls are
            // touched only while the activity is alive, since one is reached through findViewById.
            if (historyAdapter.getCount() == 0) {
                v_history_empty.setVisibility(View.VISIBLE);
                if (ActivityUtil.isAlive(HistoryActivity.this)) {
                    ActivityUtil.setVisible(iv_right_btn, false);
                    ActivityUtil.setVisible(findViewById(R.id.tv_right_word), false);
                }
            } else {
                if (ActivityUtil.isAlive(HistoryActivity.this)) {
                    ActivityUtil.setVisible(iv_right_btn, true);
                    ActivityUtil.setVisible(findViewById(R.id.tv_right_word), true);
                }
                v_history_empty.setVisibility(View.GONE);
            }
        }
    }

}
