/*
 * Lists saved offline web pages (.mht files) under date headers and lets the user open,
 * multi-select and delete them. initView wires the list, buttons and listeners, then starts
 * LoadOfflinePagesTask. That task moves .mht files from the web-page folder into the offline
 * folder in the background, then refills items on the UI thread. The shared items list is what the
 * adapter, the selection logic and the delete and menu listeners all read. editMode switches a tap
 * from opening a page to toggling its selected flag, and onBackPressed leaves that mode before it
 * ever finishes the activity.
 */
package com.galdavik.browser.activity.download;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import util.AppState;

import hot.fiery.browser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import t3.LayoutDirectionUtil;
import util.ActivityUtil;
import util.Logger;

public class DOfflinePageActivity extends XBaseActivity {
    @Bind(R.id.lv_download_list)
    public StickyListHeadersListView lv_download_list;
    @Bind(R.id.tv_title)
    public TextView tv_download_title;
    @Bind(R.id.v_download_empty)
    public View v_download_empty;
    @Bind(R.id.ly_download_bottom_bar)
    public LinearLayout ly_download_bottom_bar;
    @Bind(R.id.tv_delete_cancel)
    public TextView tv_delete_cancel;
    @Bind(R.id.tv_delete_confirm)
    public TextView tv_delete_confirm;
    /**
     * Used only in the setPadding call in onBackPressed, as the top, right and bottom padding.
     */
    public static final int zero = 0;
    /**
     * True while rows are selectable. The item click handler, the adapter's row layout,
     * updateSelectionState and onBackPressed all branch on it.
     */
    public boolean editMode;
    public ImageView backButton;
    public ImageView rightButton;
    public long lastLoadTime = 0;
    public OfflinePageAdapter adapter;
    /**
     * Only ever cleared, refilled or shrunk in place, never reassigned, so the adapter and
     * listeners that reach it through the activity always see the current contents.
     */
    public List<OfflinePageItem> items = new ArrayList<>();
    /**
     * Stays set after the first run, so initView starts the load at most once per activity
     * instance.
     */
    public LoadOfflinePagesTask loadTask;

    /**
     * Does nothing outside edit mode. In edit mode the back button is marked selected when no item
     * is unselected, and delete-confirm is enabled when at least one item is selected. Example:
     * three items with two selected leave the back button unselected and confirm enabled. An empty
     * list marks the back button selected yet disables confirm, because neither loop finds a
     * match.
     */
    public static void updateSelectionState(DOfflinePageActivity adapter) {
        if (adapter.editMode) {
            boolean isNoAllSelect = false;
            for (OfflinePageItem item : adapter.items) {
                if (!item.selected) {
                    isNoAllSelect = true;
                    break;
                }
            }
            if (isNoAllSelect == false) {
                adapter.backButton.setSelected(true);
            } else {
                adapter.backButton.setSelected(false);
            }
            boolean isSelectOneOrMore = false;
            for (OfflinePageItem item : adapter.items) {
                if (item.selected) {
                    isSelectOneOrMore = true;
                    break;
                }
            }
            if (isSelectOneOrMore) {
                adapter.tv_delete_confirm.setEnabled(true);
            } else {
                adapter.tv_delete_confirm.setEnabled(false);
            }
        }
    }

    @Override
    public void initView(View view) {
        tv_download_title.setText(R.string.download_offlinepage_title);
        // These two buttons are looked up by hand instead of through the binder, and the listener
        // setup further down is skipped if either lookup returns null.
        backButton = findViewById(R.id.iv_back);
        rightButton = findViewById(R.id.iv_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.btn_toolbar_delete);

        // The adapter reads the activity's items directly, so it shows nothing until the load task
        // fills the list.
        adapter = new OfflinePageAdapter(this);
        lv_download_list.setAdapter(adapter);
        lv_download_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap flips that row's selected flag and recomputes the back and
                // confirm button states. It then redraws the rows so iv_offline_list_item shows
                // the new selection.
                if (editMode) {
                    items.get(position).selected = !items.get(position).selected;
                    updateSelectionState(DOfflinePageActivity.this);
                    adapter.notifyDataSetChanged();
                } else {
                    OfflinePageItem item = items.get(position);
                    // Outside edit mode, CLEAR_TOP brings an existing BrowserActivity forward and
                    // finishes any activities above it. The page's file URI is then posted under
                    // event code 4003.
                    Intent intent = new Intent(DOfflinePageActivity.this, BrowserActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    if (item != null && item.file != null) {
                        EventUtil.post(4003, Uri.fromFile(item.file).toString());
                    }
                }
            }
        });

        // Guards against starting a second load if initView runs again on the same instance.
        if (loadTask == null) {
            loadTask = new LoadOfflinePagesTask();
            loadTask.execute();
        }
        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reuses onBackPressed, which in edit mode only leaves the mode and does
                // not close the screen.
                if (editMode) {
                    onBackPressed();
                }
            }
        });

        tv_delete_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here. Only the dialog's OK button acts, through
                // DeleteFilesDialogListener, which receives this activity.
                new ACustomDialog.Builder(DOfflinePageActivity.this).setTitle(R.string.delete_select_file)
                        .setPositiveButton(R.string.b_base_ok, new DeleteFilesDialogListener(DOfflinePageActivity.this))
                        .setNegativeButton(R.string.b_base_cancel, null)
                        .create().show();
            }
        });

        if (backButton != null && rightButton != null) {
            // Both listeners receive the activity itself, so they act on the same items, editMode
            // and buttons as the code here.
            backButton.setOnClickListener(new SelectAllOrBackListener(this));
            rightButton.setOnClickListener(new EnterEditModeListener(this));

            // The load task has only just been started, so this check normally sees the
            // still-empty list. onPostExecute sets the button state again once pages are loaded.
            if (adapter != null && adapter.getCount() > 0) {
                rightButton.setEnabled(true);
            } else {
                rightButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Outside edit mode back closes the screen. Inside edit mode it only resets the edit
        // state.
        if (editMode == false) {
            finish();
        } else {
            // Clearing every flag first means the next time edit mode is entered, nothing is
            // selected.
            for (OfflinePageItem item : items) {
                item.selected = false;
            }
            editMode = false;
            adapter.notifyDataSetChanged();
            // Puts the back icon and its label back to their normal-mode resources.
            backButton.setImageDrawable(ResUtil.getDrawable(R.drawable.settings_back_icon));
            ((TextView) findViewById(R.id.tv_back_word)).setText(R.string.base_back);
            // clearAnimation stops any bar animation still running before the bar is hidden and
            // the exit animation starts.
            ly_download_bottom_bar.clearAnimation();
            ly_download_bottom_bar.setVisibility(View.GONE);
            lv_download_list.setPadding(0, zero, zero, zero);
            ly_download_bottom_bar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_from_btm_out_dialog));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_listfile;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(EventInfo event) {
    }

    /**
     * Adapter over the activity's items list, with one sticky header per distinct date string. As
     * an inner class it reads items and editMode from the enclosing activity on every draw.
     */
    public class OfflinePageAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * Horizontal offset of a row's content outside edit mode, read once from
         * download_list_init_padding and negated for right-to-left layouts.
         */
        public final float initialPadding;
        public Context context;
        /**
         * The enclosing activity, exposed so the menu and delete listeners can reach its items and
         * its adapter.
         */
        public final DOfflinePageActivity activity = DOfflinePageActivity.this;

        public OfflinePageAdapter(Context context) {
            this.context = context;
            this.initialPadding = ResUtil.getDimension(R.dimen.download_list_init_padding);
        }

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 rows.
            if (items == null || items.size() == 0) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when an item before it is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OfflinePageViewHolder holder;
            // Rows are inflated once and then recycled, with the bound holder kept as the view's
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(DOfflinePageActivity.this)
                        .inflate(R.layout.layout_offlinepage_item_d, null);
                holder = new OfflinePageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OfflinePageViewHolder) convertView.getTag();
            }

            final OfflinePageItem item = items.get(position);
            // Icon and text are set only when the item and its file are non-null; otherwise a
            // recycled row keeps its previous contents.
            if (item != null && item.file != null) {
                holder.iv_offlinepage_icon.setImageResource(R.drawable.web_defult_icon);
                holder.tv_offlinepage_title.setText(item.file.getName());
                holder.tv_offlinepage_size.setText(FileUtil.getFileSize(item.file));
            }

            LinearLayout ll_offline_list = holder.ll_offline_list;
            // Row content slides horizontally over 200 ms: to offset 0 in edit mode, and otherwise
            // back to initialPadding (or -initialPadding in RTL). The current translation is
            // checked first, so rows already in place don't restart the animation on each redraw.
            // Example with initialPadding 40 in LTR: a new row starts at 40 from the holder, so in
            // edit mode it animates 40→0. After edit mode ends, a row at 0 animates 0→40.
            if (editMode) {
                if (ll_offline_list.getTranslationX() != 0) {
                    float x = ll_offline_list.getTranslationX();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ll_offline_list, "translationX", x, 0);
                    animator.setDuration(200);
                    animator.start();
                }
            } else {
                if (ll_offline_list.getTranslationX() == 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ll_offline_list, "translationX", 0,
                            LayoutDirectionUtil.isRtl() ? -initialPadding : initialPadding);
                    animator.setDuration(200);
                    animator.start();
                }
            }
            holder.iv_offline_list_item.setSelected(item.selected);
            // A new listener on every bind captures this row's position and holder, so a recycled
            // view opens the menu for the item it now shows.
            holder.iv_offline_list_more.setOnClickListener(new ItemMenuClickListener(this, position, holder));

            return convertView;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (items == null) {
                return null;
            }
            // Header views use the header holder from DownloadListFragment.
            DownloadListFragment.HeaderHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list_header, parent, false);
                holder = new DownloadListFragment.HeaderHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DownloadListFragment.HeaderHolder) convertView.getTag();
            }

            OfflinePageItem item = items.get(position);
            // Only a header id of exactly 0 shows the downloading label. Every other header shows
            // the file's last-modified time as formatted by DateUtil.
            if (getHeaderId(position) == 0) {
                holder.tv_date.setText(R.string.download_status_downloading);
            } else {
                holder.tv_date.setText(DateUtil.getCurrentDate(item.file.lastModified()));
            }
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            if (items != null) {
                // Rows whose last-modified times format to the same DateUtil string get the same
                // hash, and so the same header id. StickyListHeaders groups only adjacent rows
                // with equal ids, so the grouping depends on the order the load task sorted the
                // files into.
                return DateUtil.getCurrentDate(items.get(position).file.lastModified()).hashCode();
            }
            return 0L;
        }

        /**
         * Holds one row's bound views and is created only for newly inflated rows.
         */
        public class OfflinePageViewHolder {
            @Bind(R.id.iv_offlinepage_icon)
            public ImageView iv_offlinepage_icon;
            @Bind(R.id.tv_offlinepage_title)
            public TextView tv_offlinepage_title;
            @Bind(R.id.tv_offlinepage_size)
            public TextView tv_offlinepage_size;

            @Bind(R.id.ll_offline_list)
            public LinearLayout ll_offline_list;
            @Bind(R.id.iv_offline_list_item)
            public ImageView iv_offline_list_item;
            @Bind(R.id.iv_offline_list_more)
            public ImageView iv_offline_list_more;

            /**
             * ButterKnife.bind must come first because it sets ll_offline_list. The row then
             * starts shifted by the same amount as initialPadding (negative in RTL), which getView
             * treats as the normal-mode resting place.
             */
            public OfflinePageViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
                if (LayoutDirectionUtil.isRtl()) {
                    ll_offline_list.setTranslationX(-ResUtil.getDimension(R.dimen.download_list_init_padding));
                } else {
                    ll_offline_list.setTranslationX(ResUtil.getDimension(R.dimen.download_list_init_padding));
                }
            }
        }
    }

    /**
     * One listed page: its file plus the flag edit mode uses to mark it for deletion.
     */
    public class OfflinePageItem {
        public File file;
        public boolean selected = false;
    }

    // 加载web离线包
    public class LoadOfflinePagesTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            // Runs on a background thread and builds a new list from scratch on each run.
            List<OfflinePageItem> result = new ArrayList<>();
            try {
                // Any exception during this migration step is printed and swallowed, and the
                // offline folder is still listed afterwards.
                String offlinePath = FileUtil.getOfflinePath();

                // 将web目录下的.mht文件复制到离线包主目录，然后删除web目录
                List<File> webFileList = FileUtil.getSuffixFile(FileUtil.getWebpagePath(), ".mht");
                // The web-page folder is deleted only after every copy in the loop has returned.
                // An exception from one copy skips the remaining copies and the delete.
                if (webFileList.size() > 0) {
                    for (File file : webFileList) {
                        AppState.copyFile(file, new File(offlinePath + File.separatorChar + file.getName()));
                    }
                    AppState.deleteRecursively(new File(FileUtil.getWebpagePath()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The offline folder is listed after the migration, so files just copied into it are
            // included.
            List<File> files = FileUtil.getSuffixFile(FileUtil.getOfflinePath(), ".mht");
            try {
                // If sorting throws, result stays empty; if wrapping throws, result keeps the
                // items added so far. In both cases the error is only logged.
                Collections.sort(files, new FileTimeComparator(this));
                for (File file : files) {
                    OfflinePageItem item = new OfflinePageItem();
                    item.file = file;
                    item.selected = false;
                    result.add(item);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            // The new list is returned, so onPostExecute copies it into the items field on the UI thread.
            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((List<OfflinePageItem>) o);
            // All UI updates are skipped when the activity is no longer alive, because its views
            // and adapter would no longer be on screen.
            if (!ActivityUtil.isActivityAlive(DOfflinePageActivity.this)) {
                return;
            }
            // Refills the existing list instead of replacing the reference, keeping the list that
            // the adapter and listeners read.
            items.clear();
            items.addAll((List<OfflinePageItem>) o);
            adapter.notifyDataSetChanged();
            // A non-empty list hides the empty view and enables the delete button; otherwise the
            // empty view is shown and the delete button is disabled.
            if (items != null && items.size() > 0) {
                rightButton.setEnabled(true);
                v_download_empty.setVisibility(View.GONE);
            } else {
                rightButton.setEnabled(false);
                v_download_empty.setVisibility(View.VISIBLE);
            }
        }
    }
}
