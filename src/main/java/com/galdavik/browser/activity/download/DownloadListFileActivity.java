/*
 * Shows a list of download records passed in by intent, and lets the user open, pause, resume,
 * rename, share, inspect or delete them. initView reads the records. When the title matches the
 * image label, it switches to image mode and groups finished records by day into showList, shown
 * as grids; otherwise each record is its own row. DownloadListAdapter renders rows and sticky date
 * headers from downloadList or showList, while shared click, long-click and touch listeners
 * resolve the tapped record and act on it. The editMode flag, each record's selected flag and the
 * recorded touch point are shared between listeners, adapter, dialogs and onBackPressed.
 */
package com.galdavik.browser.activity.download;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.activity.gallery.adapter.DownloadImageGirdAdapter;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.AMenuDialog;
import com.galdavik.browser.widget.gallery.GalleryGridView;
import util.GridColumnSizer;
import util.ResUtil;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import files.FileSizeFormatter;
import callbacks.DeleteCheckListener;
import downloaddialog.DetailsOkListener;
import downloadlist.RenameConfirmListener;
import downloadlist.RenameViewLayoutTask;
import downloadlist.RenameFileClickListener;
import t3.LayoutDirectionUtil;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DownloadListFileActivity extends XBaseActivity {

    /**
     * Log tag for the pause and resume messages in the item click handler.
     */
    public String tag = "DownloadListFileActivity";

    @Bind(R.id.iv_back)
    public ImageView iv_tool_bar_left; // 返回按钮
    @Bind(R.id.iv_right_btn)
    public ImageView iv_tool_bar_right; // 删除按钮
    /**
     * Records received under the "info" extra, null if the extra is absent; getCount,
     * updateSelectionState and onBackPressed check for that. In list mode rows index it directly,
     * and its records' selected flags carry the edit-mode selection.
     */
    public ArrayList<DownloadBean> downloadList;
    @Bind(R.id.lv_download_list)
    public StickyListHeadersListView lv_download_list;
    public DownloadListAdapter adapter;
    /**
     * While true, clicks toggle selection instead of acting on downloads and rows slide into their
     * edit position; onBackPressed sets it back to false and clears all selections.
     */
    public boolean editMode = false;
    @Bind(R.id.ly_download_bottom_bar)
    public LinearLayout ly_download_bottom_bar;
    @Bind(R.id.tv_delete_cancel)
    public TextView tv_delete_cancel;
    @Bind(R.id.tv_delete_confirm)
    public TextView tv_delete_confirm;

    public long lastTime = 0;

    @Bind(R.id.v_download_empty)
    public View v_download_empty;

    @Bind(R.id.tv_title)
    public TextView tv_download_title;

    //判断是否是图片列表来决定布局
    public boolean imageMode;
    /**
     * Image mode only: finished records grouped by day, one inner list per grid row; stays null in
     * list mode.
     */
    public List<List<DownloadBean>> showList;

    /**
     * Kept as fields so getView can attach the same handlers to each grid it builds, making grid
     * cells behave like list rows.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;

    /**
     * Created only in image mode; supplies the column width and padding for the grids.
     */
    public GridColumnSizer gridHelper;

    public static final int defaultValue =  0x000;
    /**
     * Added to list-mode touch Y so the popup offset accounts for the toolbar above the list.
     */
    public int toolBarHeight;
    /**
     * Coordinate space differs by mode; see touchListener.
     */
    public int touchX;
    public int touchY;
    public View.OnTouchListener touchListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_listfile;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        toolBarHeight = (int) ResUtil.getDimension(R.dimen.bh_function_bar_height);
        downloadList = getIntent().getParcelableArrayListExtra("info");
        String title = getIntent().getStringExtra("title");
        // Image mode depends on the title string equalling the image category label exactly.
        if (title.equals(getResources().getString(R.string.download_file_image))){
            imageMode = true; //获取图片列表数据
            showList = new ArrayList<>();
            // Grouping walks downloadList in order and starts a new group whenever a finished
            // record's day differs from the previous finished one, so only adjacent records share
            // a group: days A, A, B, A give [A, A], [B], [A]. Records with any status other than
            // 200 are skipped.
            int currentDate = -1;
            List<DownloadBean> localList = null;
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).status == 200) { //下载完成
                    DownloadBean downloadBean = downloadList.get(i);
                    int date = DateUtil.getCurrentDate(downloadBean.lastModified).hashCode();
                    if (currentDate != date) {// 判断新的一天开始
                        currentDate = date;// 标记一下
                        localList = new ArrayList<>(); //new
                        localList.add(downloadBean); //add
                        showList.add(localList); //加到返回列表
                    } else {
                        // Reached only when the first finished record's day hash equals the
                        // starting value of -1; no group exists yet, so one is created.
                        if (localList == null){
                            localList = new ArrayList<>();
                            localList.add(downloadBean);
                            showList.add(localList);
                        }else {
                            localList.add(downloadBean);
                        }
                    }
                }
            }
            gridHelper = new GridColumnSizer();
            // padding holds both sides of an item's padding; getView halves it again when padding
            // each grid.
            gridHelper.padding = getResources().getDimensionPixelOffset(R.dimen.download_list_item_image_item_padding) * 2;
            gridHelper.columns = 3;
            gridHelper.measure(DownloadListFileActivity.this);
        }

        tv_download_title.setText(title);
        iv_tool_bar_right.setVisibility(View.VISIBLE);
        iv_tool_bar_right.setImageResource(R.drawable.btn_toolbar_delete);

        adapter = new DownloadListAdapter();

        lv_download_list.setAdapter(adapter);

        // Image-mode touches arrive from the grids and use screen coordinates; list-mode touches
        // use list-local coordinates shifted down by the toolbar height. Returning false lets the
        // list and the grids still handle the touch.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (imageMode) {
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                } else {
                    touchX = (int) event.getX();
                    touchY = (int) event.getY() + toolBarHeight;
                }
                return false;
            }
        };
        // 记录触摸位置，用于长按菜单的显示位置
        lv_download_list.setOnTouchListener(touchListener);

        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the tapped record first, then either toggles its selection in edit mode
                // or acts on it by its status.
                DownloadBean downloadBean = null;
                if (imageMode) {
                    Object tag = view.getTag();
                    // Grid cells carry an ImageViewHolder: its checkState picks the group in
                    // showList and position picks the record within that group. Views without that
                    // tag are ignored.
                    if (tag instanceof DownloadImageGirdAdapter.ImageViewHolder) {
                        DownloadImageGirdAdapter.ImageViewHolder holder = (DownloadImageGirdAdapter.ImageViewHolder) tag;
                        downloadBean = showList.get(holder.checkState).get(position);
                    } else {
                        return;
                    }
                } else {
                    // In list mode a view without a DownloadHolder tag is ignored; position
                    // indexes downloadList.
                    DownloadHolder listviewHolder = (DownloadHolder) view.getTag();
                    if (listviewHolder == null) {
                        return;
                    }
                    downloadBean = downloadList.get(position);
                }
                if (downloadBean == null) {
                    return;
                }
                if (editMode) {// 编辑模式

                    // 获取checkBox，判断当前checkBox的状态

                    // 判断条件，如果是点击事件作用在checkBox上的
                    boolean isByNet = false;
                    // The check box is the clicked view itself if that is an ImageView; otherwise
                    // the grid cell's checkbox in image mode, or the row's iv_download_list_item
                    // found through the parent in list mode.
                    ImageView iv_checkBox;
                    if (view instanceof ImageView) {
                        iv_checkBox = (ImageView) view;
                    } else if (imageMode){
                        iv_checkBox = (ImageView) view.findViewById(R.id.iv_download_list_image_checkbox);
                    } else {
                        iv_checkBox = (ImageView) ((View) view.getParent()).findViewById(R.id.iv_download_list_item);
                    }

                    // 取反
                    isByNet = !downloadBean.selected;

                    downloadBean.selected = isByNet;

                    // When no check box is found, the record's flag has already been flipped but
                    // the toolbar and confirm button are not refreshed.
                    if (iv_checkBox != null) {
                        iv_checkBox.setSelected(isByNet);
                    } else {
                        return;
                    }
                    updateSelectionState(DownloadListFileActivity.this);
                    return;
                }
                // 非编辑模式，根据下载状态处理
                DownloadManager.getInstance().startDownload(downloadBean.id,
                        DownloadUtil.getGlobalDownloadListener(DownloadListFileActivity.this));
                // startDownload with the global listener runs for every status before this switch;
                // statuses not listed below get nothing more.
                switch (downloadBean.status) { //获取的是下载下来的状态
                    // 运行中的状态：暂停下载
                    case 190:
                    case 191:
                    case 192:
                    case 194:
                    case 196:
                        // Pausing asks first only when the record has no etag, a size above zero
                        // and a status other than 191; otherwise it pauses at once. Example:
                        // status 192, empty etag, totalBytes 1024 shows the dialog; the same
                        // record with status 191 pauses directly.
                        if (TextUtils.isEmpty(downloadBean.etag)
                                && downloadBean.totalBytes > 0 && downloadBean.status != 191) {
                            final DownloadBean finalDownloadBean = downloadBean;
                            final ACustomDialog.Builder aLogBuilder = new ACustomDialog.Builder(DownloadListFileActivity.this);
                            aLogBuilder.setMessage(R.string.download_pause_confirm)
                                    .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {

                                        @Override
                                        public void onClick(ACustomDialog dialog) {
                                            Log.i(tag, "status running, pause download");
                                            DownloadManager.getInstance().pauseDownload(finalDownloadBean.id);
                                            dialog.dismiss();

                                        }
                                    })
                                    .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                                                @Override
                                                public void onClick(ACustomDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }
                                    ).create().show();
                        } else {
                            Log.i(tag, "status running, pause download");
                            DownloadManager.getInstance().pauseDownload(downloadBean.id);
                        }
                        break;
                    // 暂停或失败的状态：继续下载
                    case 193:
                    case 195:
                    case 400:
                        Log.i(tag, "status paused or failed, resume download");
                        DownloadManager.getInstance().resumeDownload(downloadBean.id);
                        break;
                    // 下载完成：打开文件
                    case 200:
                        if (imageMode) {
                            // The gallery gets the whole downloadList, not only the grouped
                            // finished records, and this record's index in it.
                            Intent intent = new Intent("hot.fiery.browser.gallery");
                            intent.putParcelableArrayListExtra("info", downloadList);
                            intent.putExtra("position", downloadList.indexOf(downloadBean));
                            startActivity(intent);
                            return;
                        }
                        if (downloadBean.mimeType.contains("audio/")){
                            // The index is looked up by fileUri in the audio-only list, so it is
                            // the record's position among audio records: for [video, audio a,
                            // text, audio b], tapping b sends index 1 with array [a, b].
                            ArrayList<String> audioList = collectAudioPaths(downloadList);
                            final Intent intent = new Intent("hot.fiery.browser.audio");
                            intent.putExtra("index", audioList.indexOf(downloadBean.fileUri));
                            intent.putExtra("array", audioList);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else {
                            FileSizeFormatter.openFile(view.getContext(), downloadBean);
                        }
                        break;
                }
            }
        };

        lv_download_list.setOnItemClickListener(itemClickListener);

        itemLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same record lookup as the click handler, except that list mode does not require
                // a DownloadHolder tag.
                DownloadBean downloadBean;
                if (imageMode) {
                    Object tag = view.getTag();
                    if (tag instanceof DownloadImageGirdAdapter.ImageViewHolder) {
                        DownloadImageGirdAdapter.ImageViewHolder holder = (DownloadImageGirdAdapter.ImageViewHolder) tag;
                        downloadBean = showList.get(holder.checkState).get(position);
                    } else {
                        return false;
                    }
                } else {
                    downloadBean = downloadList.get(position);
                }
                if (downloadBean == null) {
                    return false;
                }
                if (!editMode) {
                    // 非编辑模式显示PopupWindow，编辑模式下不做处理
                    showMorePopupWindow(downloadBean);
                }
                // Returning true consumes the long press in edit mode too, where no menu is shown.
                return true;
            }
        };

        lv_download_list.setOnItemLongClickListener(itemLongClickListener);

        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only leaves edit mode; outside it the tap does nothing, since
                // onBackPressed would finish the activity.
                if (editMode) {
                    onBackPressed();
                }
            }
        });
        tv_delete_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(DownloadListFileActivity.this);
            }
        });

        if (iv_tool_bar_left != null && iv_tool_bar_right != null) {
            iv_tool_bar_left.setOnClickListener(new ListSelectAllClickListener(this));
            iv_tool_bar_right.setOnClickListener(new EditModeClickListener(this));
        }

        // The empty view follows downloadList alone, so in image mode a list with no finished
        // records hides it while the grid shows nothing.
        v_download_empty.setVisibility(downloadList != null && downloadList.size() != 0 ? View.GONE : View.VISIBLE);

        // The delete toggle is enabled only when the adapter has rows. In image mode that is the
        // number of day groups, so three records that are all still downloading give a count of 0
        // and a disabled button.
        if (adapter != null && adapter.getCount() > 0) {
            iv_tool_bar_right.setEnabled(true);
        } else {
            iv_tool_bar_right.setEnabled(false);
        }
    }

    /**
     * Refreshes the select-all toggle and the delete confirm button from the selected flags, and
     * does nothing outside edit mode or without a list. The left button is selected only when no
     * record is unselected, which also holds for an empty list. Delete is enabled only when at
     * least one record is selected. The scan covers all of downloadList, including records image
     * mode leaves out of showList.
     */
    public static void updateSelectionState(DownloadListFileActivity downloadListActivity) {
        if (downloadListActivity.downloadList == null) {
            return;
        }
        if (downloadListActivity.editMode == false) {
            return;
        }
        boolean haveItemNotSelect = false;
        for (DownloadBean downloadBean : downloadListActivity.downloadList) {
            if (downloadBean.selected == false) {
                haveItemNotSelect = true;
                break;
            }
        }
        if (haveItemNotSelect == false) {
            downloadListActivity.iv_tool_bar_left.setSelected(true);
        } else {
            downloadListActivity.iv_tool_bar_left.setSelected(false);
        }

        boolean haveItemSelect = false;
        for (DownloadBean downloadBean : downloadListActivity.downloadList) {
            if (downloadBean.selected) {
                haveItemSelect = true;
                break;
            }
        }
        if (haveItemSelect) {
            downloadListActivity.tv_delete_confirm.setEnabled(true);
        } else {
            downloadListActivity.tv_delete_confirm.setEnabled(false);
        }
    }

    /**
     * Builds a menu of four labels and shows it over the window at the last recorded touch point.
     */
    private void showMorePopupWindow(DownloadBean downloadBean) {
        ArrayList<String> menulist = new ArrayList<>();
        final ArrayList<String> labels = menulist;
        menulist.add(DownloadListFileActivity.this.getString(R.string.b_base_delete));
        menulist.add(DownloadListFileActivity.this.getString(R.string.b_base_rename));
        menulist.add(DownloadListFileActivity.this.getString(R.string.b_base_share));
        menulist.add(DownloadListFileActivity.this.getString(R.string.base_details));
        AMenuDialog menuDialog = new AMenuDialog(DownloadListFileActivity.this);
        final DownloadBean finalDownloadBean = downloadBean;
        menuDialog.showAsDropDown(getWindow().getDecorView(), touchX, touchY, labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is chosen by matching the clicked label's text against string
                // resources rather than by its position, so reordering the labels above needs no
                // change here.
                if (labels.get(position).equals(
                        DownloadListFileActivity.this.getString(R.string.download_redownload))) {//重新下载
                    DownloadManager.getInstance().startDownload(finalDownloadBean.id,
                            DownloadUtil.getGlobalDownloadListener(DownloadListFileActivity.this));
                    DownloadManager.getInstance().redownload(finalDownloadBean.id);
                } else if (labels.get(position).equals(DownloadListFileActivity.this.getString(R.string.web_menu_copy_link))) {//复制链接
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("copy_link", finalDownloadBean.url);
                    cm.setPrimaryClip(clipData);
                    XToast.showToast(R.string.download_copy_success);
                } else if (labels.get(position).equals(DownloadListFileActivity.this.getString(R.string.b_base_delete))) {//删除
                        // Delete goes through the same dialog as batch delete, so the bean is
                        // flagged selected before the dialog opens, alone: one left from a
                        // cancelled delete would go with it.
                        for (DownloadBean db : downloadList) {
                            db.selected = false;
                        }
                        finalDownloadBean.selected = true;
                        showDeleteDialog(DownloadListFileActivity.this);

                } else if (labels.get(position).equals(DownloadListFileActivity.this.getString(R.string.b_base_rename))) {//重命名
                        showRenameDialog(finalDownloadBean);

                } else if (labels.get(position).equals(DownloadListFileActivity.this.getString(R.string.base_details))) {//查看详情
                    showDetailsDialog(finalDownloadBean);

                } else if (labels.get(position).equals(DownloadListFileActivity.this.getString(R.string.b_base_share))) {//分享
                    // Shares the file path parsed from fileUri together with the record's MIME
                    // type.
                    CommonUtil.shareDownload(DownloadListFileActivity.this, Uri.parse(finalDownloadBean.fileUri).getPath(),finalDownloadBean.mimeType);
                }
            }
        });
    }

    /**
     * Static so the confirm button and the menu's delete action open the same dialog. The check
     * view starts selected, and that one view instance is handed to both DeleteCheckListener and
     * DeleteSelectedConfirmListener, so both see the same state. Cancel passes a null listener.
     */
    public static void showDeleteDialog(DownloadListFileActivity activity) {

        final View rootView = View.inflate(activity, R.layout.dialog_download_delete, null);
        LinearLayout ly_check = (LinearLayout) rootView.findViewById(R.id.ly_check);

        final View v_check = rootView.findViewById(R.id.v_check);
        v_check.setSelected(true);

        ly_check.setOnClickListener(new DeleteCheckListener(activity,v_check));

        ACustomDialog.Builder aLogBuilder = new ACustomDialog.Builder(activity);
        aLogBuilder.setTitle(R.string.download_list_delete_selected_tasks)
                .setView(rootView)
                .setPositiveButton(R.string.b_base_ok, new DeleteSelectedConfirmListener(activity,v_check))
                .setNegativeButton(R.string.b_base_cancel, null)
                .create()
                .show();

    }

    /**
     * 显示下载详情对话框.
     */
    private void showDetailsDialog(final DownloadBean clickedDownloadBean) {
        // A null record shows no dialog.
        if (clickedDownloadBean != null) {

            View rootView = View.inflate(DownloadListFileActivity.this, R.layout.dialog_download_details, null);
            TextView tv_name = (TextView) rootView.findViewById(R.id.tv_download_name);
            TextView tv_bytes = (TextView) rootView.findViewById(R.id.tv_download_bytes);
            TextView tv_modify = (TextView) rootView.findViewById(R.id.tv_download_modify);
            TextView tv_location = (TextView) rootView.findViewById(R.id.tv_download_location);

            tv_name.setText(TextUtils.isEmpty(clickedDownloadBean.fileName) ? ResUtil.getString(R.string.download_missing_title)
                    : clickedDownloadBean.fileName);
            // Size shows downloadedBytes, the same figure the list rows show.
            tv_bytes.setText(FileSizeFormatter.formatSize(clickedDownloadBean.downloadedBytes));
            tv_modify.setText(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss", clickedDownloadBean.lastModified));
            // Location is the path part of fileUri; without a fileUri the load-failed string is
            // shown instead.
            if (clickedDownloadBean.fileUri != null) {
                tv_location.setText(Uri.parse(clickedDownloadBean.fileUri).getPath());
            } else {
                tv_location.setText(ResUtil.getString(R.string.main_hot_load_failed));
            }

            new ACustomDialog.Builder(DownloadListFileActivity.this).setView(rootView).setViewScrollSupport()
                    .setPositiveButton(R.string.b_base_ok, new DetailsOkListener(DownloadListFileActivity.this)).create().show();
        }
    }

    /**
     * Fills both the read-only old name and the editable field with the current file name; the
     * confirm listener receives the edit field and the record.
     */
    private void showRenameDialog(final DownloadBean finalDownloadBean) {
        final View rootView = View.inflate(DownloadListFileActivity.this, R.layout.dialog_download_rename, null);
        final TextView tv_old_title = (TextView) rootView.findViewById(R.id.tv_download_file);
        final EditText et_new_title = (EditText) rootView.findViewById(R.id.et_download_name);

        et_new_title.setText(finalDownloadBean.fileName);
        tv_old_title.setText(finalDownloadBean.fileName);

        // Puts the cursor at the end of the current name. Unlike the details dialog, title has no
        // fallback here, so a missing name leaves the field empty.
        et_new_title.setSelection(et_new_title.getText().length());

        tv_old_title.setOnClickListener(new RenameFileClickListener(this,et_new_title,tv_old_title));

        new ACustomDialog.Builder(DownloadListFileActivity.this)
                .setTitle(R.string.b_base_rename)
                .setView(rootView)
                .setPositiveButton(R.string.b_base_ok,
                        new RenameConfirmListener(this,et_new_title, finalDownloadBean))
                .setNegativeButton(R.string.b_base_cancel, null).create().show();
        // Posted after show(), so RenameViewLayoutTask runs from the view's message queue once the
        // current UI work, including showing the dialog, has been handled.
        tv_old_title.post(new RenameViewLayoutTask(this,tv_old_title));
    }

    /**
     * Collects fileUri strings, not parsed paths, in list order. Beans without a mimeType are
     * skipped.
     */
    public static ArrayList<String> collectAudioPaths(ArrayList<DownloadBean> list){
        ArrayList<String> audioList = new ArrayList<>();
        for (DownloadBean downloadBean : list){
            if (downloadBean.mimeType != null && downloadBean.mimeType.contains("audio/")){
                audioList.add(downloadBean.fileUri);
            }
        }
        return audioList;
    }

    /**
     * Replaces every entry in downloadList whose id equals the given record's with that record,
     * keeping its index because remove and add use the same i, then refreshes the adapter.
     * showList groups are not rebuilt, so in image mode they keep the old instances. adapter is
     * created in initView, so this must not be called earlier.
     */
    public static void updateBean(DownloadListFileActivity downloadListFileActivity, DownloadBean downloadBean) {
        if (downloadListFileActivity.downloadList != null && downloadListFileActivity.downloadList.size() > 0) {
            //  更新数据
            for (int i = 0; i < downloadListFileActivity.downloadList.size(); i++) {
                DownloadBean downloadBean1 = downloadListFileActivity.downloadList.get(i);
                if (downloadBean1.id == downloadBean.id) {
                    downloadListFileActivity.downloadList.remove(i);
                    downloadListFileActivity.downloadList.add(i, downloadBean);
                }
            }
        }
        // 刷新
        downloadListFileActivity.adapter.notifyDataSetChanged();
    }

    /**
     * Holds one download row's views. Rows start shifted right by the init padding, or left in
     * right-to-left layouts; getView animates that offset to 0 when edit mode is on and back out
     * when it is off.
     */
    public static class DownloadHolder {
        @Bind(R.id.iv_download_list_item)
        public ImageView iv_download_list_item;
        @Bind(R.id.tv_download_bytes)
        public TextView tv_download_bytes;
        @Bind(R.id.tv_download_file)
        public TextView tv_download_file;
        @Bind(R.id.iv_download_type)
        public ImageView iv_download_type;
        @Bind(R.id.tv_download_video_time)
        public TextView tv_download_video_time;

        @Bind(R.id.ll_download_list)
        public LinearLayout ll_download_list;

        /**
         * Kept so getView can find views outside the bound set, such as the audio play button.
         */
        public View rootView;

        public DownloadHolder(View view) {
            this.rootView = view;
            ButterKnife.bind(this, view);
            if (LayoutDirectionUtil.isRtl()) {
                ll_download_list.setTranslationX(-ResUtil.getDimension(R.dimen.download_list_init_padding)); //向左让出空间
            } else {
                ll_download_list.setTranslationX(ResUtil.getDimension(R.dimen.download_list_init_padding)); //向右让出空间
            }
        }
    }

    /**
     * Reads a video's duration off the UI thread and shows it in the row's time field. As an inner
     * class, each task holds a reference to the activity.
     */
    public class VideoDurationTask extends AsyncTask<DownloadBean, Void, DownloadBean> {
        public Context context;
        public DownloadHolder holder;

        public VideoDurationTask(Context context,DownloadHolder holder){
            this.holder = holder;
            this.context = context;
        }

        @Override
        protected DownloadBean doInBackground(DownloadBean... params) {
            DownloadBean downloadBean = null;
            if (!isCancelled()) {
                downloadBean = params[0];
                String path = downloadBean.fileUri;
                String time = "";
                MediaPlayer mediaPlayer = null;
                try {
                    // If the player cannot be created or read, the exception is caught and time
                    // stays empty. The record's duration is then left empty, so the next bind of
                    // that record starts another task.
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
                    time = DateUtil.formatTime(mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                }
                downloadBean.duration = time;
            }
            return downloadBean;
        }

        @Override
        protected void onPostExecute(DownloadBean downloadBean) {
            super.onPostExecute(downloadBean);
            //更新界面
            if (downloadBean != null && !TextUtils.isEmpty(downloadBean.duration)
                    && holder.iv_download_list_item.getTag() == downloadBean){
                holder.tv_download_video_time.setText(downloadBean.duration);
            }
        }
    }

    /**
     * Reads an audio file's artist tag off the UI thread and shows it in the row's time field.
     */
    public class AudioArtistTask extends AsyncTask<DownloadBean, Void, DownloadBean> {
        public Context context;
        public DownloadHolder holder;

        public AudioArtistTask(Context context,DownloadHolder holder){
            this.holder = holder;
            this.context = context;
        }

        @Override
        protected DownloadBean doInBackground(DownloadBean... params) {
            DownloadBean downloadBean = null;
            if (!isCancelled()) {
                downloadBean = params[0];
                String path = downloadBean.fileUri;
                String artist = null;
                MediaMetadataRetriever retr = null;
                try {
                    retr = new MediaMetadataRetriever();
                    retr.setDataSource(context, Uri.parse(path));
                    // artist stays null when the source cannot be set or the tag is missing. That
                    // null is stored on the record, so a later bind starts another task.
                    artist = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (retr != null) {
                        try {
                            retr.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                downloadBean.artist = artist;
            }
            return downloadBean;
        }

        @Override
        protected void onPostExecute(DownloadBean downloadBean) {
            super.onPostExecute(downloadBean);
            //更新界面
            if (downloadBean != null && !TextUtils.isEmpty(downloadBean.artist)){
                holder.tv_download_video_time.setText(downloadBean.artist);
            }
        }
    }

    /**
     * Supplies rows and sticky headers. In list mode positions index downloadList; in image mode
     * they index showList, with one grid per day group.
     */
    public class DownloadListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        /**
         * Offset in pixels that rows sit at outside edit mode; matches the DownloadHolder
         * constructor's initial translation.
         */
        public final float initPadding = ResUtil.getDimension(R.dimen.download_list_init_padding);

        /**
         * Row types run from 1 to 4, so the count covers every value up to 4.
         */
        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Picks the row kind from the MIME prefix: video 2, image 3, audio 4, and 1 for anything
         * else, including an empty or null type. Example: "image/png" gives 3, "application/pdf"
         * gives 1.
         */
        @Override
        public int getItemViewType(int position) {
            DownloadBean downloadBean = downloadList.get(position);
            if (!TextUtils.isEmpty(downloadBean.mimeType)) {
                if (downloadBean.mimeType.startsWith("video/")) {
                    return 2;//代表视频
                }else if (downloadBean.mimeType.startsWith("image/")) {
                    return 3;//代表图片
                }else if (downloadBean.mimeType.startsWith("audio/")) {
                    return 4;//代表音频
                }
            }
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Types 1, 2 and 4 reuse convertView with its DownloadHolder tag; the list recycles
            // views by the type from getItemViewType, so a reused view matches the row kind.
            int type = getItemViewType(position);
            DownloadHolder holder = null;
            switch (type) {
                case 1:
                    //设置视图
                    if (convertView == null) {
                                convertView = LayoutInflater
                                        .from(parent.getContext()).inflate(
                                                R.layout.layout_download_list_item,
                                                parent, false);
                                holder = new DownloadHolder(convertView);
                                convertView.setTag(holder);
                            } else {
                                holder = (DownloadHolder) convertView.getTag();
                            }
                    break;
                case 2:
                    //设置video视频的视图
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.layout_download_list_video_item,
                                        parent, false);
                        holder = new DownloadHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (DownloadHolder) convertView.getTag();
                    }
                    break;
                case 3:
                    //设置图片的视图（添加一个GridView）
                    GalleryHolder galleryHolder = new GalleryHolder();
                    Context context = parent.getContext();
                    galleryHolder.gridView = new GalleryGridView(context);
                    galleryHolder.gridView.setHorizontalScrollBarEnabled(false);
                    galleryHolder.gridView.setVerticalScrollBarEnabled(false);
                    galleryHolder.gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                    galleryHolder.gridView.setHorizontalSpacing(0);
                    galleryHolder.gridView.setVerticalSpacing(0);
                    galleryHolder.gridView.setNumColumns(GridView.AUTO_FIT);
                    // Column width comes from gridHelper; AUTO_FIT then fits as many such columns
                    // as the width allows and stretches them to fill.
                    galleryHolder.gridView.setColumnWidth(gridHelper.columnWidth);
                    galleryHolder.gridView.setSelector(android.R.color.transparent);
                    int color = ContextCompat.getColor(context, android.R.color.transparent);
                    galleryHolder.gridView.setCacheColorHint(color);
                    galleryHolder.gridView.setAdapter(new DownloadImageGirdAdapter());
                    // Half of gridHelper.padding, which is twice the item padding, so each side
                    // gets one item padding.
                    int padding = gridHelper.padding / 2;
                    galleryHolder.gridView.setPadding(padding, padding, padding, padding);
                    galleryHolder.gridView.setOnItemClickListener(itemClickListener);
                    galleryHolder.gridView.setOnItemLongClickListener(itemLongClickListener);
                    galleryHolder.gridView.setOnTouchListener(touchListener);
                    convertView = galleryHolder.gridView;
                    galleryHolder.gridView.setTag(galleryHolder);
                    List<DownloadBean> downloadBeans = showList.get(position);
                    DownloadImageGirdAdapter gridViewAdapter = (DownloadImageGirdAdapter) galleryHolder.gridView.getAdapter();
                    gridViewAdapter.selectable = editMode;
                    gridViewAdapter.checkState = position;
                    gridViewAdapter.items.clear();
                    gridViewAdapter.items.addAll(downloadBeans);
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    //设置音频的视图
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.layout_download_list_audio_item,
                                parent, false);
                        holder = new DownloadHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (DownloadHolder) convertView.getTag();
                    }
                    break;
            }

            // Binding for generic rows; the video and audio blocks below repeat it with their own
            // animator listeners. holder is null only for type 3, which never enters these blocks.
            if (type == 1){
                DownloadBean downloadBean = downloadList.get(position);

                // 绑定数据
                // 设置名称
                // 处理一般Normal状态下的图标
                holder.tv_download_file.setText(TextUtils.isEmpty(downloadBean.fileName) ? ResUtil.getString(R.string.download_missing_title) : downloadBean.fileName);
                // The item view is tagged with the record right after this call. VideoDurationTask
                // compares that tag in onPostExecute, which runs later on the UI thread, so the
                // tag is already in place by then.
                loadFileIcon(holder, downloadBean);
                // 设置标记
                holder.iv_download_list_item.setTag(downloadBean);
                // 设置文件大小
                holder.tv_download_bytes.setText(FileSizeFormatter.formatSize(downloadBean.downloadedBytes));

                // check的显示需要放在这，防止当选中之后回收显示错乱
                if (downloadBean.selected) {
                    holder.iv_download_list_item.setSelected(true);
                } else {
                    holder.iv_download_list_item.setSelected(false);
                }

                // 用于动画部分的布局
                LinearLayout ll_download_list = holder.ll_download_list;
                // 动画的部分
                if (editMode) {
                    // An animation runs only on a state change. In edit mode a row still offset
                    // slides to 0 in 200 ms; outside it, a row at 0 slides out to initPadding,
                    // negated for right-to-left. A row already in place starts no animator, so
                    // rebinding does not replay it. Example: the first bind after edit mode turns
                    // on finds translation initPadding and slides the row to 0.
                    if (ll_download_list.getTranslationX() != 0) {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_download_list, "translationX", ll_download_list.getTranslationX(), 0);
                        oa.setDuration(200L);
                        oa.addListener(new EditModeAnimatorEndAdapter1(this));
                        oa.start();
                    }
                } else {
                    if (ll_download_list.getTranslationX() == 0) {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_download_list, "translationX", 0.0f, LayoutDirectionUtil.isRtl() ? -initPadding : initPadding);
                        oa.setDuration(200L);
                        oa.addListener(new EditModeAnimatorEndAdapter2(this));
                        oa.start();
                    }
                }

            }else if (type == 2){
                // Video rows bind the same way; loadFileIcon also sets the duration text or starts
                // the task that fills it.
                DownloadBean downloadBean = downloadList.get(position);

                // 绑定数据
                // 设置名称
                // 处理一般Normal状态下的图标
                holder.tv_download_file.setText(TextUtils.isEmpty(downloadBean.fileName) ? ResUtil.getString(R.string.download_missing_title) : downloadBean.fileName);
                loadFileIcon(holder, downloadBean);
                // 设置标记
                holder.iv_download_list_item.setTag(downloadBean);
                // 设置文件大小
                holder.tv_download_bytes.setText(FileSizeFormatter.formatSize(downloadBean.downloadedBytes));

                // check的显示需要放在这，防止当选中之后回收显示错乱
                if (downloadBean.selected) {
                    holder.iv_download_list_item.setSelected(true);
                } else {
                    holder.iv_download_list_item.setSelected(false);
                }

                // 用于动画部分的布局
                LinearLayout ll_download_list = holder.ll_download_list;
                // 动画的部分
                if (editMode) {
                    if (ll_download_list.getTranslationX() != 0) {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_download_list, "translationX", ll_download_list.getTranslationX(), 0);
                        oa.setDuration(200L);
                        oa.addListener(new EditModeAnimatorEndAdapter3(this));
                        oa.start();
                    }
                } else {
                    if (ll_download_list.getTranslationX() == 0) {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_download_list, "translationX", 0.0f, LayoutDirectionUtil.isRtl() ? -initPadding : initPadding);
                        oa.setDuration(200L);
                        oa.addListener(new EditModeAnimatorEndAdapter4(this));
                        oa.start();
                    }
                }

            }else if (type == 4){
                // Audio rows bind the same way and also toggle the play button together with the
                // slide.
                DownloadBean downloadBean = downloadList.get(position);

                // 绑定数据
                // 设置名称
                // 处理一般Normal状态下的图标
                holder.tv_download_file.setText(TextUtils.isEmpty(downloadBean.fileName) ? ResUtil.getString(R.string.download_missing_title) : downloadBean.fileName);
                loadFileIcon(holder, downloadBean);
                // 设置标记
                holder.iv_download_list_item.setTag(downloadBean);
                // 设置文件大小
                holder.tv_download_bytes.setText(FileSizeFormatter.formatSize(downloadBean.downloadedBytes));

                // check的显示需要放在这，防止当选中之后回收显示错乱
                if (downloadBean.selected) {
                    holder.iv_download_list_item.setSelected(true);
                } else {
                    holder.iv_download_list_item.setSelected(false);
                }

                // 用于动画部分的布局
                LinearLayout ll_download_list = holder.ll_download_list;
                if (editMode) {
                    if (ll_download_list.getTranslationX() != 0) {
                        // The play button is hidden as the row slides in for edit mode and shown
                        // again as it slides out; both changes happen only when an animation
                        // starts, that is, on a state change.
                        holder.rootView.findViewById(R.id.iv_audio_play).setVisibility(View.GONE);
                        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_download_list, "translationX", ll_download_list.getTranslationX(), 0);
                        oa.setDuration(200L);
                        oa.addListener(new EditModeAnimatorEndAdapter5(this));
                        oa.start();
                    }
                }else {
                    if (ll_download_list.getTranslationX() == 0) {
                        holder.rootView.findViewById(R.id.iv_audio_play).setVisibility(View.VISIBLE);
                        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_download_list, "translationX", 0.0f, LayoutDirectionUtil.isRtl() ? -initPadding : initPadding);
                        oa.setDuration(200L);
                        oa.addListener(new EditModeAnimatorEndAdapter6(this));
                        oa.start();
                    }
                }

            }
            return convertView;
        }

        // 加载文件图标
        public final void loadFileIcon(DownloadHolder holder, DownloadBean downloadBean) {
            // 设置特定类型文件的图标
            if(TextUtils.isEmpty(downloadBean.mimeType)){
                // Branch order matters: an empty type gets the unknown icon before any prefix
                // test, and the exact archive, PDF and Word matches come after all prefix groups.
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_unknow_icon);
            }else if (downloadBean.mimeType.startsWith("image/")) {
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_image_icon_d);
            }else if (downloadBean.mimeType.startsWith("application/vnd.android")) {
                // The APK icon is read from the file at the path in fileUri; when none can be
                // parsed, the generic APK icon is used.
                String path = Uri.parse(downloadBean.fileUri).getPath();
                Drawable drawable = FileUtil.parseApkIcon(DownloadListFileActivity.this, path);
                if (drawable == null){
                    holder.iv_download_type.setImageResource(R.drawable.download_apk_icon);
                }else {
                    holder.iv_download_type.setImageDrawable(drawable);
                }
            }else if (downloadBean.mimeType.startsWith("text/")) {
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_txt_icon);
            }else if (downloadBean.mimeType.startsWith("video/")) {
                // Glide loads a video thumbnail from fileUri, with the video icon as both
                // placeholder and error image.
                RequestManager requestManager = Glide.with(holder.iv_download_type.getContext());
                RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
                requestBuilder = requestBuilder.load(Uri.parse(downloadBean.fileUri));
                requestBuilder.apply(new RequestOptions().placeholder(R.drawable.download_video_icon).error(R.drawable.download_video_icon));
                requestBuilder.into(holder.iv_download_type);
                // Duration is fetched once per bean. The text is set right away, and stays empty
                // until the duration is known; the task then fills it in.
                if (TextUtils.isEmpty(downloadBean.duration)){
                    new VideoDurationTask(DownloadListFileActivity.this,holder).execute(downloadBean);
                }
                if (holder.tv_download_video_time != null) {
                    holder.tv_download_video_time.setText(downloadBean.duration);
                }
            }else if (downloadBean.mimeType.startsWith("audio/")) {
                //加载音频文件的第一专辑图片
                //先根据歌曲找到albumId,然后根据albumId找到专辑图片的Uri
                Cursor cursor = null;
                Uri uri = null;
                try {
                    // Turns fileUri into an absolute file path and finds that path in the DATA
                    // column of the MediaStore audio table. The album id of the first match is
                    // then appended to the album-art content URI. Any failure leaves uri null, and
                    // the cursor is closed on every path.
                    String path = FileUtil.uri2File(DownloadListFileActivity.this, Uri.parse(downloadBean.fileUri)).getAbsolutePath();
                    cursor = getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[]{
                                    MediaStore.Audio.Media._ID,
                                    MediaStore.Audio.AudioColumns.ALBUM_ID,
                            },
                            MediaStore.Audio.AudioColumns.DATA + "=? ",
                            new String[]{
                                    path
                            }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
                        uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id);
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                RequestManager requestManager = Glide.with(holder.iv_download_type.getContext());
                RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
                // With uri null Glide has no model and ends on one of the ic_download_d images set
                // here, since placeholder and error are the same.
                requestBuilder = requestBuilder.load(uri);
                requestBuilder.apply(new RequestOptions().placeholder(R.drawable.ic_download_d).error(R.drawable.ic_download_d));
                requestBuilder.into(holder.iv_download_type);
                // The artist task starts whenever the record has no artist yet; the field text is
                // written here only once an artist is known.
                if (TextUtils.isEmpty(downloadBean.artist)){
                    new AudioArtistTask(DownloadListFileActivity.this,holder).execute(downloadBean);
                }
                if (holder.tv_download_video_time != null && !TextUtils.isEmpty(downloadBean.artist)) {
                    holder.tv_download_video_time.setText(downloadBean.artist);
                }
            }else if (downloadBean.mimeType.equals("application/x-compressed") ||
                    downloadBean.mimeType.equals("application/x-gzip") ||
                    downloadBean.mimeType.equals("multipart/x-gzip") ||
                    downloadBean.mimeType.equals("application/zip")) {
                // Archives, PDF and Word documents need an exact MIME match;
                // "application/x-zip-compressed", for example, falls through to the unknown icon.
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_zip_icon);
            }else if (downloadBean.mimeType.equals("application/pdf")){
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_pdf_icon);
            }else if (downloadBean.mimeType.equals("application/msword")){
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_word_icon);
            }else {
                //处理未知类型文件的图标
                ImageUtil.loadResource(holder.iv_download_type, R.drawable.download_unknow_icon);
            }

        }

        @Override
        public int getCount() {
            //空页面处理
            if (downloadList == null || downloadList.size() == 0) {
                return 0;
            }
            int count = 0;
            // An empty or null downloadList gives 0 before the mode is checked. Otherwise image
            // mode counts day groups: five finished records on two days, listed day by day, give
            // 2.
            if (imageMode) {
                count = showList.size();
            } else {
                count = downloadList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            Object object = null;
            if (downloadList == null) {
                return null;
            }
            if (imageMode) {
                object = showList.get(position);
            } else {
                object = downloadList.get(position);
            }
            return object;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public long getHeaderId(int position) {
            // Headers with equal ids are drawn as one section. In image mode the bound check
            // against downloadList still holds, because every group contains at least one of its
            // records. Finished records get the hash of their day's date string, so records
            // finished on the same day share an id; any other status returns 0 and falls under the
            // downloading header.
            if (downloadList != null && position < downloadList.size()) {
                DownloadBean downloadBean;
                if (imageMode || downloadList.get(position).status == 200) {
                    // 等于 200 下载成功的
                    if (imageMode) {
                        downloadBean = showList.get(position).get(0);
                        return DateUtil.getCurrentDate(downloadBean.lastModified).hashCode();
                    } else {
                        downloadBean = downloadList.get(position);
                        return DateUtil.getCurrentDate(downloadBean.lastModified).hashCode();

                    }
                    // 下载中的就放一起
                } else {
                    return 0;
                }
            }
            return 0;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            //判断下载状态,如果是下载成功,是显示日期,如果是下载中的,显示 正在下载.
            if (downloadList == null) {
                return null;
            }
            // Reuses DownloadListFragment's HeaderHolder and its tv_date view.
            DownloadListFragment.HeaderHolder holder;
            DownloadBean downloadBean;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_download_list_header, parent, false);
                holder = new DownloadListFragment.HeaderHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DownloadListFragment.HeaderHolder) convertView.getTag();
            }

            if (imageMode) {
                downloadBean = showList.get(position).get(0);
            } else {
                downloadBean = downloadList.get(position);
            }

            // A header id of 0 gets the downloading label; any other id shows the record's day.
            if (getHeaderId(position) == 0) {
                holder.tv_date.setText(R.string.download_status_downloading);
            } else {
                holder.tv_date.setText(DateUtil.getCurrentDate(downloadBean.lastModified));
            }
            return convertView;
        }


    }

    public static class GalleryHolder {
        public GalleryGridView gridView;
    }

    @Override
    public void onBackPressed() {
        // Without a list there is no edit state to leave, so back finishes.
        if (downloadList == null) {
            finish();
            return;
        }
        if (editMode) {
            // Leaving edit mode clears every selection and rebinds the rows, which slides them
            // back out to initPadding.
            for (DownloadBean downloadBean : downloadList) {
                downloadBean.selected = false;
            }
            editMode = false;
            adapter.notifyDataSetChanged();

            iv_tool_bar_left.setImageDrawable(ResUtil.getDrawable(R.drawable.settings_back_icon));
            ((TextView) findViewById(R.id.tv_back_word)).setText(R.string.base_back);

            // Any running bar animation is cleared before the bar is hidden and the exit animation
            // started.
            ly_download_bottom_bar.clearAnimation();
            ly_download_bottom_bar.setVisibility(View.GONE);
            lv_download_list.setPadding(0, 0, 0, 0);

            Animation animation = AnimationUtils.loadAnimation(DownloadListFileActivity.this, R.anim.anim_from_btm_out_dialog);
            ly_download_bottom_bar.startAnimation(animation);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the grids depend on screen width: gridHelper is remeasured, and the rebind builds
        // new grids with the new column width.
        if (imageMode) {
            gridHelper.measure(this);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // beforeFinish runs on every finish path, including onBackPressed outside edit mode.
        beforeFinish();
        super.finish();
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        switch (eventInfo.getId()) {
            // Event 9001 carries an Integer id. In image mode the first record with that id is
            // removed from downloadList, then from each day group.
            case 9001:
                // 删除事件，只在图片列表中处理
                if (imageMode) {
                    DownloadBean deletedItem = null;
                    for (int i = 0; i < downloadList.size(); i++) {
                        DownloadBean downloadBean = downloadList.get(i);
                        if (eventInfo.getObj() instanceof Integer && downloadBean.id == (Integer) eventInfo.getObj()) { // id一致则移除
                            downloadList.remove(downloadBean);
                            deletedItem = downloadBean;
                            break;
                        }
                    }
                    if (deletedItem != null) {
                        for (int i = 0; i < showList.size(); i++) {
                            // Groups left empty are dropped, and i steps back so the next group,
                            // now shifted into slot i, is still checked. Example: with [[a], [b,
                            // c]] and a deleted, the first group is removed, i goes to -1 and then
                            // 0, and [b, c] is examined.
                            showList.get(i).remove(deletedItem);
                            if (showList.get(i).isEmpty()) {
                                showList.remove(i);
                                i--;
                            }
                        }
                    }
                    // The refresh happens in image mode even when no record matched; list mode
                    // ignores the event entirely.
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
