/*
 * Shows the download screen's category tiles and a storage bar. refreshFileCounts reads the
 * finished downloads held by the list fragment in the enclosing DownLoadActivity's pager and sorts
 * each into a group by MIME type or file name. It then writes the group sizes into the tile
 * labels, with the sixth tile showing the number of .mht files in the offline folder instead.
 * onItemClick opens a list screen for the tapped group and passes that group's beans, so it relies
 * on a prior refresh having filled fileGroups. The storage bar is filled once, on a main-thread
 * post from initView.
 */
package com.galdavik.browser.activity.download;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.FileUtil;
import util.ResUtil;
import com.mobile.downloader.DownloadBean;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import t3.LayoutDirectionUtil;
import util.ActivityUtil;

public class DownloadFileFragment extends XBaseFragment {
    @Bind(R.id.layout1)
    public LinearLayout layout1;
    @Bind(R.id.layout2)
    public LinearLayout layout2;
    @Bind(R.id.layout3)
    public LinearLayout layout3;
    @Bind(R.id.layout4)
    public LinearLayout layout4;
    @Bind(R.id.layout5)
    public LinearLayout layout5;
    @Bind(R.id.layout6)
    public LinearLayout layout6;
    @Bind(R.id.layout7)
    public LinearLayout layout7;
    @Bind(R.id.layout8)
    public LinearLayout layout8;
    @Bind(R.id.tv_num1)
    public TextView tv_num1;
    @Bind(R.id.tv_num2)
    public TextView tv_num2;
    @Bind(R.id.tv_num3)
    public TextView tv_num3;
    @Bind(R.id.tv_num4)
    public TextView tv_num4;
    @Bind(R.id.tv_num5)
    public TextView tv_num5;
    @Bind(R.id.tv_num6)
    public TextView tv_num6;
    @Bind(R.id.tv_num7)
    public TextView tv_num7;
    @Bind(R.id.tv_num8)
    public TextView tv_num8;
    @Bind(R.id.tv_storage_use_info)
    public TextView tv_storage_use_info;
    @Bind(R.id.pb_storage)
    public ProgressBar pb_storage;
    @Bind(R.id.fl_storage)
    public FrameLayout fl_storage;
    /**
     * Number of .mht files in the offline folder, shown on the sixth tile in place of a group
     * size.
     */
    public int offlinePageCount;
    /**
     * Format string from resources, filled with each count as a String.
     */
    public String countFormat;
    /**
     * Groups by index: 0 text, 1 video, 2 audio, 3 image, 4 APK, 6 zip or rar, 7 other; each
     * refresh rebuilds them.
     */
    public List<ArrayList<DownloadBean>> fileGroups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_file_c;
    }

    @Override
    public void onNightMode() {

    }

    /**
     * Appends one empty group; refreshFileCounts calls it eight times so indices 0 to 7 exist
     * before any get(i).
     */
    private void addList() {
        fileGroups.add(new ArrayList<>());
    }

    public final void refreshFileCounts() {
        try {
        // Clearing first keeps counts from piling up, since a refresh runs on every resume and
        // every time the page becomes visible.
        fileGroups.clear();
        addList();
        addList();
        addList();
        addList();
        addList();
        addList();
        addList();
        addList();
        countFormat = getResources().getString(R.string.download_file_num);
        offlinePageCount = FileUtil.getSuffixFile(FileUtil.getOfflinePath(),".mht").size();
        DownLoadActivity activity = (DownLoadActivity) this.getActivity();
        // The list fragment sits at pager position 1 under a right-to-left layout and at 0
        // otherwise; the cast throws if the host is not a DownLoadActivity, and the catch below
        // absorbs it.
        DownloadListFragment fragment =  ((DownloadListFragment) activity.pagerAdapter.getItem(LayoutDirectionUtil.isRtl() ?1:0));
        List<DownloadBean> downloadList = fragment.downloadList;
        // With no list yet the refresh stops here, the groups stay empty and the labels keep their
        // previous text, even though offlinePageCount was already recomputed.
        if (downloadList == null){
            return;
        }
        for (DownloadBean bean : downloadList) {
            // Only beans whose status equals 200 are counted; any other status is skipped.
            if (bean.status != 200){
                continue;
            }
            // The first matching substring wins, so the order of these checks decides the
            // category. For example, "text/html" lands in index 0. A null mimeType counts as other.
            if (bean.mimeType == null) {
                fileGroups.get(7).add(bean);
            } else if (bean.mimeType.contains("text")) {
                fileGroups.get(0).add(bean);
            }else if (bean.mimeType.contains("video")) {
                fileGroups.get(1).add(bean);
            } else if (bean.mimeType.contains("audio")) {
                fileGroups.get(2).add(bean);
            } else if (bean.mimeType.contains("image")) {
                fileGroups.get(3).add(bean);
            } else if (bean.mimeType.contains("application/vnd.android.package-archive")) {
                fileGroups.get(4).add(bean);
            } else if (bean.fileName.contains(".zip") || bean.fileName.contains(".rar")) {
                fileGroups.get(6).add(bean);
            } else {
                // Anything left over, such as "application/pdf" for "a.pdf", goes to the other
                // group.
                fileGroups.get(7).add(bean);
            }
        }
        // Sizes are turned into Strings before formatting; a text group holding 3 beans puts "3"
        // into countFormat.
        tv_num1.setText(String.format(countFormat, fileGroups.get(0).size()+""));
        tv_num2.setText(String.format(countFormat, fileGroups.get(1).size()+""));
        tv_num3.setText(String.format(countFormat, fileGroups.get(2).size()+""));
        tv_num4.setText(String.format(countFormat, fileGroups.get(3).size()+""));
        tv_num5.setText(String.format(countFormat, fileGroups.get(4).size()+""));
        tv_num6.setText(String.format(countFormat, offlinePageCount+""));
        tv_num7.setText(String.format(countFormat, fileGroups.get(6).size()+""));
        tv_num8.setText(String.format(countFormat, fileGroups.get(7).size()+""));
    }catch (Exception e){
        e.printStackTrace();
    }}
    /**
     * 初始化控件属性
     */
    @Override
    public void initView(View view) {
        // The post runs the work after initView returns, and the alive check skips it if the
        // activity has gone by then.
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityAlive(DownloadFileFragment.this.getActivity())) {
                    try {
                        String totalSize = CommonUtil.getTotalExternalMemorySize();
                        String availableSize = CommonUtil.getAvailableExternalMemorySize();
                        String totalLabel = ResUtil.getString(R.string.download_storage_total);
                        // The label joins the "available" text, the free size, "/ ", the "total"
                        // text and the total size, in that order.
                        String storageInfo = ResUtil.getString(R.string.download_storage_available) + availableSize + "/ " + totalLabel
                                + totalSize;
                        tv_storage_use_info.setText(storageInfo);
                        double usedRatio = CommonUtil.getExternalMemoryRatio();
                        // usedRatio is read as a percentage and the cast drops the fraction: 85.7
                        // sets progress 85 and, being above 80, the warning drawable, while
                        // exactly 80.0 keeps the normal one.
                        pb_storage.setProgress((int) usedRatio);
                        // storage more than 80% used gets the warning drawable
                        if (usedRatio > 80.0) {
                            pb_storage.setProgressDrawable(ResUtil.getDrawable(R.drawable.download_storage_less_progress_bg_b));
                        } else {
                            pb_storage.setProgressDrawable(ResUtil.getDrawable(R.drawable.download_storage_progress_bg_b));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fl_storage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onEvent(EventInfo info) {

    }

    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6, R.id.layout7, R.id.layout8})
    public void onItemClick(View view) {
        // Each case sends its group under the "info" extra with a title, so fileGroups must have
        // been filled by a refresh before get(i) is reached.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout1:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(0));
                intent.putExtra("title", getResources().getString(R.string.download_file_file));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Files");
                break;
            case R.id.layout2:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(1));
                intent.putExtra("title", getResources().getString(R.string.download_file_video));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Video");
                break;
            case R.id.layout3:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(2));
                intent.putExtra("title", getResources().getString(R.string.download_file_music));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Music");
                break;
            case R.id.layout4:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(3));
                intent.putExtra("title", getResources().getString(R.string.download_file_image));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Picture");
                break;
            case R.id.layout5:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(4));
                intent.putExtra("title", getResources().getString(R.string.download_file_apk));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Apk");
                break;
            case R.id.layout6:
                // The HTML tile opens the offline-page screen with only a title; no list extra is
                // passed.
                intent = new Intent(getContext(), DOfflinePageActivity.class);
                intent.putExtra("title", getResources().getString(R.string.download_file_html));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Html");
                break;
            case R.id.layout7:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(6));
                intent.putExtra("title", getResources().getString(R.string.download_file_archive));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "archive");
                break;
            case R.id.layout8:
                intent = new Intent(getContext(), DownloadListFileActivity.class);
                intent.putParcelableArrayListExtra("info", fileGroups.get(7));
                intent.putExtra("title", getResources().getString(R.string.download_file_other));
                startActivity(intent);
                AnalyticsUtil.logEvent("check_download_file_dir", "Others");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounting here makes the tiles match the download list each time the fragment returns
        // to the foreground.
        refreshFileCounts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible pager page also recounts; if this fires before the views are bound,
        // the exception is caught inside refreshFileCounts.
        if (isVisibleToUser) {
            refreshFileCounts();
        }
    }


}
