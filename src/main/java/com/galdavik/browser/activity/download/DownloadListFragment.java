/*
 * Shows the user's downloads in a sticky-header list, with unfinished ones on top under one header
 * and finished ones grouped under date headers, and lets the user pause, resume, open, rename,
 * share, copy or delete them. initView registers downloadListener with DownloadManager and issues
 * a query. The listener's callbacks replace or patch the shared downloadList, re-sort it with
 * sortDownloadList and tell DownloadAdapter, which reads the same list, to redraw. The toolbar
 * action button puts the fragment into selection mode, where taps toggle bean.selected for bulk
 * delete and a bottom bar appears; onBackPressed leaves that mode. onDestroyView removes the
 * listener and destroys any native ad.
 */
package com.galdavik.browser.activity.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ads.AdRequestFactory;
import adloader.NativeAdHolder;
import adloader.NativeAdLoadListener;
import adloader.NativeAdLoadedCallback;

import app.AppContext;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.AMenuDialog;
import com.galdavik.browser.widget.valtaria.BHViewPager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import util.ResUtil;
import com.mobile.ads.AdRootView;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;
import com.mobile.downloader.DownloadQuery;
import com.mobile.downloader.DownloadSpeedTextView;
import com.mobile.utils.SPUtils;

import downloadlist.AdCloseListener;
import downloadlist.RenameConfirmListener;
import downloadlist.RenameFileClickListener;
import downloadlist.RenameViewLayoutTask;

import callbacks.DeleteCheckListener;
import download.DownloadListener2;
import downloaddialog.DetailsOkListener;
import files.FileSizeFormatter;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.RemoteConfig;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import settings.AppSettings;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import util.ActivityUtil;
import util.AppInfoUtil;
import util.Logger;

/**
 * downloadList is replaced wholesale by each load and edited in place by status callbacks, sorting
 * and selection toggles. The adapter indexes it directly, so each change here is followed by
 * notifyDataSetChanged.
 */
public class DownloadListFragment extends XBaseFragment {

    @Bind(R.id.lv_download_list)
    public StickyListHeadersListView lv_download_list;

    @Bind(R.id.ly_download_bottom_bar)
    public LinearLayout ly_download_bottom_bar;

    @Bind(R.id.tv_delete_cancel)
    public TextView tv_delete_cancel;

    @Bind(R.id.tv_delete_confirm)
    public TextView tv_delete_confirm;

    @Bind(R.id.v_download_empty)
    public View v_download_empty;

    @Bind(R.id.fl_ad_container)
    public AdRootView fl_ad_container;

    /**
     * These three views belong to the host activity, not to this fragment's layout; they are
     * looked up in initView and stay null before it runs.
     */
    public ImageView selectAllButton;
    public ImageView actionButton;
    public BHViewPager viewPager;

    /**
     * While true, item taps toggle bean.selected instead of acting on the download, and long
     * presses open no menu. getView also slides rows to offset 0 and hides their action button.
     */
    public boolean inSelectionMode = false;
    public ArrayList<DownloadBean> downloadList;
    /**
     * Last touch point in the list; touchY is shifted down by functionBarHeight so the long-press
     * menu, anchored on the window's decor view, opens near the finger.
     */
    public int touchX, touchY;
    /**
     * Time of the last posted progress redraw, shared by all downloads; see
     * onDownloadProgressChanged.
     */
    public long lastRefreshTime = 0;
    /**
     * Time of the last accepted action-button tap; taps within 500 ms after it are ignored.
     */
    public long lastActionClickTime = 0;
    public int functionBarHeight;

    public DownloadAdapter adapter;

    /**
     * The ad requested by the last onDownloadListLoaded, kept so onDestroyView can destroy it;
     * null when there is none.
     */
    public NativeAdHolder nativeAdHolder = null;

    /**
     * Bound to the main looper so a redraw posted from a download callback runs on the UI thread.
     * Messages carry the bean id as what, which lets onDownloadStatusChanged drop a pending redraw
     * for that id with removeMessages.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    public DownloadListener2 downloadListener = new DownloadListener2() {
        // Takes the full result of a query. It replaces downloadList, updates the empty view and
        // action button, sorts and redraws, and may request a native ad. Last, it hands every bean
        // not in status 193, 400 or 200 to startDownload.
        @Override
        public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> beans) {
            super.onDownloadListLoaded(query, beans);
            Log.i("DownloadListActivity", "list loaded, size=" + beans.size());

            // The action button lives in the activity toolbar, so it is only enabled or disabled
            // while this fragment is the page the user sees.
            if (beans.size() > 0) {
                v_download_empty.setVisibility(View.GONE);
                if (getUserVisibleHint()) {
                    actionButton.setEnabled(true);
                }
            } else {
                v_download_empty.setVisibility(View.VISIBLE);
                if (getUserVisibleHint()) {
                    actionButton.setEnabled(false);
                }
            }

            // The cast requires the query to return an ArrayList; the same list object is kept and
            // edited afterwards.
            downloadList = (ArrayList<DownloadBean>) beans;
            sortDownloadList(DownloadListFragment.this);
            adapter.notifyDataSetChanged();

            if (downloadList != null) {
                // no ad during the first day after install
                boolean isNoShowAd = System.currentTimeMillis() - AppInfoUtil.getInstallTime() <= 86400000L;
                // An ad is requested only when three things hold: the remote flag ad_download_list
                // is on, the list has entries, and the app was installed more than a day ago.
                if (RemoteConfig.getInstance().getBoolean("ad_download_list") && downloadList.size() > 0 && !isNoShowAd) {
                    AnalyticsUtil.logEvent("show_download_list_ad", "ad_request");
                    // When the last recorded show is more than 600000 ms (ten minutes) old, the
                    // _ext key is cleared before the recency check below.
                    if (System.currentTimeMillis() - AppSettings.getLong("ad_download_list_show_time") > 600000L) {
                        SPUtils.clear("ad_download_list_show_time_ext");
                    }
                    // A request is made only when AppSettings reports no recent show under this
                    // key; the show time is recorded before the ad is loaded.
                    if (!AppSettings.hasShownRecently("ad_download_list_show_time", 1L)) {
                        AppSettings.markShown("ad_download_list_show_time");
                        final Activity act = getActivity();
                        // Nothing is requested if the activity is no longer alive, but the show
                        // time has already been recorded.
                        if (ActivityUtil.isAlive(act)) {
                            fl_ad_container.removeAllViews();
                            // The holder is shared by the load callback, the load listener and
                            // this fragment; it receives the container and an AdCloseListener for
                            // this fragment right after loadAd is called.
                            NativeAdHolder adHolder = new NativeAdHolder();
                            nativeAdHolder = adHolder;
                            Context context = AppContext.getInstance().context;
                            AdLoader.Builder builder = new AdLoader.Builder(context, "");
                            builder.forNativeAd(new NativeAdLoadedCallback(adHolder));
                            // Video in the native ad starts muted.
                            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                            builder.withAdListener(new NativeAdLoadListener(adHolder)).build().loadAd(AdRequestFactory.create());
                            ViewGroup container = fl_ad_container;
                            nativeAdHolder.container = container;
                            // If the holder already has an ad at this point, its view is moved
                            // into the container. It is first detached from any previous parent,
                            // since an Android view can have only one parent.
                            if (nativeAdHolder.nativeAd != null) {
                                if (nativeAdHolder.adView.getParent() != null) {
                                    ((ViewGroup) nativeAdHolder.adView.getParent()).removeAllViews();
                                }
                                container.removeAllViews();
                                container.addView(nativeAdHolder.adView);
                            }
                            nativeAdHolder.closeListener = new AdCloseListener(DownloadListFragment.this);
                        }
                    } else {
                        AnalyticsUtil.logEvent("show_download_list_ad", "ad_request_invalid");
                    }
                } else {
                    AnalyticsUtil.logEvent("show_download_list_ad", "ad_request_none");
                }
                // Every bean whose status is not 193, 400 or 200 is handed to startDownload with
                // the activity's global listener. This runs whether or not an ad was requested.
                for (DownloadBean bean : downloadList) {
                    if (bean.status != 193
                            && bean.status != 400
                            && bean.status != 200) {
                        DownloadManager.getInstance().startDownload(bean.id,
                                DownloadUtil.getGlobalDownloadListener(getActivity()));
                    }
                }
            }


        }

        // Copies the byte counts and the running flag into the matching bean, then posts at most
        // one redraw per second.
        @Override
        public void onDownloadProgressChanged(DownloadBean download) {
            super.onDownloadProgressChanged(download);
            if (downloadList != null) {
                for (DownloadBean bean : downloadList) {
                    if (download.id == bean.id) {
                        bean.downloadedBytes = download.downloadedBytes;
                        bean.totalBytes = download.totalBytes;
                        bean.running = download.running;

                        // The one-second limit is shared across all downloads. With the last
                        // redraw at t, updates at t+400 ms and t+1200 ms post only the second.
                        // Skipped updates are still stored in the bean and appear at the next
                        // redraw.
                        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
                            uiHandler.sendEmptyMessage(bean.id);
                            lastRefreshTime = System.currentTimeMillis();
                        }
                    }
                }
            }

        }

        // Merges a status change into downloadList, adding the bean if it is new, then re-sorts
        // and redraws the whole list.
        @Override
        public void onDownloadStatusChanged(DownloadBean download) {
            super.onDownloadStatusChanged(download);
            if (downloadList != null) {

                boolean isExist = false;
                for (DownloadBean bean : downloadList) {
                    if (download.id == bean.id) {
                        isExist = true;
                        break;
                    }
                }
                // An unknown id is appended only for status 191. Any other status for an unknown
                // id changes nothing, because the update loop below finds no match.
                if (!isExist && download.status == 191) {
                    Log.i("DownloadListActivity", "not exist in list, add bean");
                    downloadList.add(download);
                    v_download_empty.setVisibility(View.GONE);
                    if (getUserVisibleHint()) {
                        actionButton.setEnabled(true);
                    }
                } else {

                    for (DownloadBean bean : downloadList) {
                        if (download.id == bean.id) {
                            bean.speed = download.speed;
                            bean.status = download.status;
                            bean.running = download.running;

                            // A 200 event fills in a total the bean lacked. A 191 event with zero
                            // total and zero downloaded bytes resets the counters and sets
                            // createTime to now, which moves the bean in the time order that
                            // sortDownloadList gives unfinished beans.
                            if (download.status == 200 && bean.totalBytes <= 0) {
                                bean.totalBytes = download.totalBytes;
                            } else if (download.status == 191 &&
                                    download.totalBytes == 0 && download.downloadedBytes == 0) {
                                bean.totalBytes = 0;
                                bean.downloadedBytes = 0;
                                bean.createTime = System.currentTimeMillis();
                            }
                        }
                    }
                }

                sortDownloadList(DownloadListFragment.this);
                adapter.notifyDataSetChanged();

                // The full redraw above already shows this download's progress, so a queued
                // progress redraw for its id is dropped.
                uiHandler.removeMessages(download.id);
            }

        }
    };

    /**
     * Adapter over the fragment's downloadList. The sticky list shows one header above each run of
     * consecutive rows that share a header id.
     */
    public class DownloadAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        /**
         * Returns the list size, or 0 before the first load.
         */
        @Override
        public int getCount() {
            return downloadList == null || downloadList.size() == 0 ? 0 : downloadList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null before the first load; otherwise ArrayList.get throws for a position
            // out of range.
            return downloadList == null ? null : downloadList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids change whenever sortDownloadList reorders
            // the list.
            return position;
        }

        /**
         * Reuses the header view and its HeaderHolder when recycled. Header id 0 shows the
         * downloading label; any other id shows the date string of the row's bean.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {

            if (downloadList == null) {
                return null;
            }

            HeaderHolder headerHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list_header, parent, false);
                headerHolder = new HeaderHolder(convertView);
                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }

            DownloadBean download = downloadList.get(position);
            long headerId = getHeaderId(position);
            if (headerId == 0) {
                headerHolder.tv_date.setText(R.string.download_status_downloading);
            } else {
                headerHolder.tv_date.setText(DateUtil.getCurrentDate(download.createTime));
            }

            return convertView;
        }

        /**
         * A status-200 row's id is the hash of the string DateUtil.getCurrentDate builds from its
         * createTime, so such rows with equal strings share one header. Every other row, and any
         * position past the end, gets 0. sortDownloadList puts unfinished rows first, so the 0
         * rows form one group on top.
         */
        @Override
        public long getHeaderId(int position) {

            if (downloadList != null
                    && position < downloadList.size()
                    && downloadList.get(position).status == 200) {
                return DateUtil.getCurrentDate(downloadList.get(position).createTime).hashCode();
            }
            return 0;

        }

        /**
         * Binds one row in this order: title, type icon, default widget state, selection mark,
         * status state via bindDownloadItem, then the slide animation for the current mode.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DownloadHolder downloadHolder;

            // Rows are recycled, so the holder travels as the view's tag, and every field set
            // below must be set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list_item_new, parent, false);
                downloadHolder = new DownloadHolder(convertView);
                convertView.setTag(downloadHolder);
            } else {
                downloadHolder = (DownloadHolder) convertView.getTag();
            }

            DownloadBean download = downloadList.get(position);

            // A missing or empty file name shows download_missing_title instead.
            downloadHolder.tv_download_file.setText(TextUtils.isEmpty(download.fileName) ? ResUtil.getString(R.string.download_missing_title) : download.fileName);

            ImageView imageView = downloadHolder.iv_download_type;

            // Prefix checks come before exact matches, so any image/, application/vnd.android,
            // text/, video/ or audio/ type is caught first. For example, application/zip gets the
            // zip icon, while application/x-rar, a null type and an empty type get the unknown
            // icon.
            if (!TextUtils.isEmpty(download.mimeType)) {

                if (download.mimeType.startsWith("image/")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_image_icon_d);
                } else if (download.mimeType.startsWith("application/vnd.android")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_apk_icon);
                } else if (download.mimeType.startsWith("text/")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_txt_icon);
                } else if (download.mimeType.startsWith("video/")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_avi_icon);
                } else if (download.mimeType.startsWith("audio/")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_mp3_icon);
                } else if (download.mimeType.equals("application/x-compressed")
                        || download.mimeType.equals("application/x-gzip")
                        || download.mimeType.equals("multipart/x-gzip")
                        || download.mimeType.equals("application/zip")
                ) {
                    ImageUtil.loadResource(imageView, R.drawable.download_zip_icon);
                } else if (download.mimeType.equals("application/pdf")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_pdf_icon);
                } else if (download.mimeType.equals("application/msword")) {
                    ImageUtil.loadResource(imageView, R.drawable.download_word_icon);
                } else {
                    ImageUtil.loadResource(imageView, R.drawable.download_unknow_icon);
                }
            } else {
                ImageUtil.loadResource(imageView, R.drawable.download_unknow_icon);
            }

            // These are reset on every bind because a recycled row may carry another bean's state.
            // bindDownloadItem hides pb_download for status 200 but never shows it again, so
            // without this a reused finished row would hide the bar of an unfinished one.
            downloadHolder.iv_download_btn.setVisibility(View.VISIBLE);
            downloadHolder.pb_download.setVisibility(View.VISIBLE);
            downloadHolder.tv_download_progress.setVisibility(View.VISIBLE);
            downloadHolder.tv_download_progress.setText(R.string.download_status_waiting);
            // The bean is stored as a tag on the click area and on the check mark, for handlers
            // that read it back from the view.
            downloadHolder.ll_download_click.setTag(download);
            downloadHolder.iv_download_list_item.setTag(download);

            if (download.selected) {
                downloadHolder.iv_download_list_item.setSelected(true);
            } else {
                downloadHolder.iv_download_list_item.setSelected(false);
            }

            // This call comes before the selection-mode block on purpose. That block hides the
            // button and its label afterwards, overriding bindDownloadItem, which makes them
            // visible for most statuses.
            bindDownloadItem(DownloadListFragment.this, downloadHolder, download);

            // This local shadows the downloadList field for the rest of getView; it is the row's
            // sliding layout.
            final LinearLayout downloadList = downloadHolder.ll_download_list;

            // In selection mode, a row still at its offset animates to 0 over 200 ms. Rows already
            // at 0 are left alone, so repeated redraws don't restart the animation.
            if (inSelectionMode) {
                if (downloadList.getTranslationX() != 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(downloadList,
                            "translationX", downloadList.getTranslationX(), 0);
                    animator.setDuration(200);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.start();
                }
                downloadHolder.iv_download_btn.setVisibility(View.GONE);
                downloadHolder.ll_download_list.findViewById(R.id.tv_download_btn_word).setVisibility(View.GONE);
            } else {
                // Outside selection mode, a row at 0 animates back to initPadding, negated for
                // right-to-left layouts, which matches the offset DownloadHolder gives new rows.
                if (downloadList.getTranslationX() == 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(downloadList,
                            "translationX", 0, AppSettings.isRtl() ? -initPadding : initPadding);
                    animator.setDuration(200);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.start();
                }
            }

            return convertView;
        }


        /**
         * Uses the same dimension as DownloadHolder's starting offset, so new rows and rows
         * returning from selection mode end at the same position.
         */
        public final float initPadding = ResUtil.getDimension(R.dimen.download_list_init_padding);

    }

    /**
     * Caches one row's views. The constructor binds them and shifts ll_download_list to the
     * non-selection offset.
     */
    public static class DownloadHolder {
        @Bind(R.id.ll_download_list)
        public LinearLayout ll_download_list;

        @Bind(R.id.iv_download_list_item)
        public ImageView iv_download_list_item;

        @Bind(R.id.ll_download_click)
        public LinearLayout ll_download_click;

        @Bind(R.id.pb_download)
        public ProgressBar pb_download;

        @Bind(R.id.tv_download_bytes)
        public TextView tv_download_bytes;

        @Bind(R.id.tv_download_progress)
        public DownloadSpeedTextView tv_download_progress;

        @Bind(R.id.tv_download_file)
        public TextView tv_download_file;

        @Bind(R.id.iv_download_type)
        public ImageView iv_download_type;

        @Bind(R.id.iv_download_btn)
        public ImageView iv_download_btn;

        /**
         * Because new rows start at the offset, getView skips the slide animation for them outside
         * selection mode. In selection mode it animates them to 0 on their first bind.
         */
        public DownloadHolder(View view) {
            ButterKnife.bind(this, view);
            if (AppSettings.isRtl()) {
                ll_download_list.setTranslationX(-ResUtil.getDimension(R.dimen.download_list_init_padding));
            } else {
                ll_download_list.setTranslationX(ResUtil.getDimension(R.dimen.download_list_init_padding));
            }
        }
    }

    /**
     * Caches the header's date label.
     */
    public static class HeaderHolder {

        @Bind(R.id.tv_date)
        public TextView tv_date;

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Looks up the activity's toolbar and pager views, registers the download listener and issues
     * the first query. It then wires the list's touch, click and long-press handlers and the two
     * bottom-bar buttons.
     */
    @Override
    public void initView(View contentView) {

        // Added to the touch Y in onTouch; see touchX and touchY.
        functionBarHeight = (int) ResUtil.getDimension(R.dimen.bh_function_bar_height);
        setAlwaysShow(true);
        Activity activity = getActivity();
        // iv_back serves as select-all in selection mode and as finish otherwise, and iv_right_btn
        // serves as the action button; see refreshToolbar.
        selectAllButton = activity.findViewById(R.id.iv_back);
        actionButton = activity.findViewById(R.id.iv_right_btn);
        viewPager = activity.findViewById(R.id.vp_download);

        // The listener is tagged with the hash code of the fragment's context.
        downloadListener.setTag(String.valueOf(getContext().hashCode()));
        DownloadManager.getInstance().addListener(downloadListener);
        DownloadManager.getInstance().queryDownloads(new DownloadQuery());
        adapter = new DownloadAdapter();
        //第一个空item
        RelativeLayout footerView = new RelativeLayout(getContext());

        // The empty layout added as a list header occupies position 0 in click callbacks. Both
        // item handlers therefore ignore position 0 and read downloadList at position - 1.
        lv_download_list.addHeaderView(footerView);
        lv_download_list.setAdapter(adapter);
        // Only records the touch point. Returning false leaves the event to the list, so scrolling
        // and clicks still work.
        lv_download_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getX();
                touchY = (int) event.getY() + functionBarHeight;
                return false;
            }
        });
        lv_download_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // In selection mode this toggles the tapped bean; otherwise it acts on the bean's
            // status.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return;

                DownloadHolder holder = (DownloadHolder) view.getTag();
                final DownloadBean download = downloadList.get(position - 1);

                if (download == null || holder == null) {
                    return;
                }

                // Toggles the selection and updates the row's mark at once, without a full redraw,
                // then refreshes the select-all and delete-confirm state.
                if (inSelectionMode) {
                    download.selected = !download.selected;
                    if (holder.iv_download_list_item == null) {
                        return;
                    }
                    holder.iv_download_list_item.setSelected(download.selected);
                    updateSelectionState(DownloadListFragment.this);
                } else {

                    // Every tap outside selection mode first calls startDownload with the global
                    // listener, whatever the status.
                    DownloadManager.getInstance().startDownload(download.id,
                            DownloadUtil.getGlobalDownloadListener(getActivity()));
                    switch (download.status) {
                        case 190:
                        case 191:
                        case 192:
                        case 194:
                        case 196:
                            // For statuses 190, 191, 192, 194 and 196, a running download is
                            // paused at once. One that is not running asks for confirmation first,
                            // and returns early so the row is not rebound before the user chooses.
                            if (download.running) {
                                Log.i("DownloadListActivity", "status running, pause download");
                                DownloadManager.getInstance().pauseDownload(download.id);
                            } else {
                                new ACustomDialog.Builder(getContext())
                                        .setMessage(R.string.download_pause_confirm)
                                        .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(ACustomDialog dialog) {
                                                Log.i("DownloadListActivity", "status running, pause download");
                                                DownloadManager.getInstance().pauseDownload(download.id);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(ACustomDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                                return;
                            }
                            break;

                        case 193:
                        case 195:
                        case 400:
                            Log.i("DownloadListActivity", "status paused or failed, resume download");
                            // Note that when download failed, use resume instead of start
                            DownloadManager.getInstance().resumeDownload(download.id);
                            break;

                        case 200:
                            // Image files open the gallery action, passing the whole list and this
                            // bean's index in it.
                            if (download.mimeType != null && download.mimeType.contains("image")) {
                                Intent intent = new Intent("hot.fiery.browser.gallery");
                                intent.putParcelableArrayListExtra("info", downloadList);
                                intent.putExtra("position", downloadList.indexOf(download));
                                startActivity(intent);
                            } else if (download.mimeType != null && download.mimeType.contains("audio/")) {
                                // The start index is the position of this bean's fileUri among the
                                // collected audio paths, or 0 when absent. For example, paths [a,
                                // b, c] with fileUri b give index 1.
                                int intPosition = 0;
                                ArrayList<String> mMediaList = DownloadListFileActivity.collectAudioPaths(downloadList);
                                if (mMediaList.size() > 0) {
                                    for (int i = 0; i < mMediaList.size(); i++) {
                                        if (mMediaList.get(i).equals(download.fileUri)) {
                                            intPosition = i;
                                            break;
                                        }
                                    }
                                }

                                Intent intent = new Intent("hot.fiery.browser.audio");
                                intent.putExtra("index", intPosition);
                                intent.putExtra("array", mMediaList);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                // Any other mime type, including a null one, goes to
                                // FileSizeFormatter.openFile.
                                FileSizeFormatter.openFile(view.getContext(), download);
                            }

                            break;

                    }

                    // Redraws this row from the bean's current fields without waiting for a list
                    // refresh.
                    bindDownloadItem(DownloadListFragment.this, holder, download);


                }
            }
        });


        lv_download_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Position 0 (the header) is not consumed, and in selection mode the press is consumed
            // with no menu. Otherwise a drop-down menu opens at the touch point.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return false;

                final DownloadBean download = downloadList.get(position - 1);
                if (download == null) return false;

                if (inSelectionMode) {
                    return true;
                }

                // The entries depend on status, so the handler matches the tapped label text
                // rather than its position. A status-200 bean gets six entries (redownload, copy
                // link, delete, rename, share, details), a 193 or 400 bean gets three, and any
                // other bean gets two.
                AMenuDialog menuDialog = new AMenuDialog(getContext());
                final ArrayList<String> strings = new ArrayList<String>();

                if (download.status == 193 ||
                        download.status == 400 ||
                        download.status == 200) {
                    strings.add(getString(R.string.download_redownload));
                }
                strings.add(getString(R.string.web_menu_copy_link));
                strings.add(getString(R.string.b_base_delete));

                if (download.status == 200) {
                    strings.add(getString(R.string.b_base_rename));
                    strings.add(getString(R.string.b_base_share));
                    strings.add(getString(R.string.base_details));
                }
                menuDialog.showAsDropDown(getActivity().getWindow().getDecorView(), touchX, touchY,
                        strings, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (strings.get(position).equals(getString(R.string.download_redownload))) {

                                    // startDownload with the global listener is called first, then
                                    // redownload.
                                    DownloadManager.getInstance().startDownload(download.id,
                                            DownloadUtil.getGlobalDownloadListener(getActivity()));
                                    DownloadManager.getInstance().redownload(download.id);

                                } else if (strings.get(position).equals(getString(R.string.web_menu_copy_link))) {

                                    // Copies the bean's url as plain text under the clip label
                                    // copy_link.
                                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("copy_link", download.url);
                                    clipboardManager.setPrimaryClip(clipData);
                                    XToast.showToast(R.string.download_copy_success);

                                } else if (strings.get(position).equals(getString(R.string.b_base_delete))) {

                                    // Marks only this bean as selected, clearing one left from a
                                    // cancelled delete, and reuses the bulk-delete dialog.
                                    for (DownloadBean bean : downloadList) {
                                        bean.selected = false;
                                    }
                                    download.selected = true;
                                    showDeleteConfirmDialog(DownloadListFragment.this);

                                } else if (strings.get(position).equals(getString(R.string.b_base_rename))) {

                                    showRenameDownloadDialog(DownloadListFragment.this, download);

                                } else if (strings.get(position).equals(getString(R.string.base_details))) {

                                    showDetailsDialog(DownloadListFragment.this, download);

                                } else if (strings.get(position).equals(getString(R.string.b_base_share))) {
                                    // Shares the file at the path part of fileUri, with the bean's
                                    // mime type.
                                    CommonUtil.shareDownload(getContext(),
                                            Uri.parse(download.fileUri).getPath(),
                                            download.mimeType);
                                }
                            }
                        });

                return true;
            }
        });

        // Only acts in selection mode, where onBackPressed leaves selection mode instead of
        // finishing the activity.
        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inSelectionMode) {
                    onBackPressed();
                }
            }
        });

        // Opens the delete dialog for the selected beans; updateSelectionState enables this button
        // only when at least one bean is selected.
        tv_delete_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmDialog(DownloadListFragment.this);
            }
        });

        // Binds the toolbar now if this page is already visible; otherwise setUserVisibleHint does
        // it later.
        refreshToolbar();
        AnalyticsUtil.logEvent("show_download_list_view");
    }

    /**
     * The cursor goes to the end of the name; a missing name leaves the field empty.
     */
    private static void showRenameDownloadDialog(DownloadListFragment fragment, DownloadBean download) {
        // Both the label and the edit field start with the current name. Clicks on the label go to
        // RenameFileClickListener, and OK hands the edit field and the bean to
        // RenameConfirmListener.
        View dialogView = View.inflate(fragment.getContext(), R.layout.dialog_download_rename, null);

        TextView tv_download_file = dialogView.findViewById(R.id.tv_download_file);
        EditText et_download_name = dialogView.findViewById(R.id.et_download_name);
        et_download_name.setText(download.fileName);
        tv_download_file.setText(download.fileName);
        et_download_name.setSelection(et_download_name.getText().length());
        tv_download_file.setOnClickListener(new RenameFileClickListener(fragment, et_download_name, tv_download_file));

        new ACustomDialog.Builder(fragment.getContext())
                .setTitle(R.string.b_base_rename)
                .setView(dialogView)
                .setPositiveButton(R.string.b_base_ok, new RenameConfirmListener(fragment, et_download_name, download))
                .setNegativeButton(R.string.b_base_cancel, null).create().show();
        // post queues RenameViewLayoutTask on the UI thread, so it runs only after this method and
        // show() have returned.
        tv_download_file.post(new RenameViewLayoutTask(fragment, tv_download_file));
    }

    /**
     * Does nothing for a null bean. Otherwise it shows the name (or the missing-title text), the
     * formatted total size, and createTime as yyyy-MM-dd HH:mm:ss. The location is the file path,
     * or main_hot_load_failed when fileUri is null.
     */
    private static void showDetailsDialog(DownloadListFragment fragment, DownloadBean download) {
        if (download == null) {
            return;
        }
        View dialogView = View.inflate(fragment.getContext(), R.layout.dialog_download_details, null);

        TextView tv_download_name = dialogView.findViewById(R.id.tv_download_name);
        TextView tv_download_bytes = dialogView.findViewById(R.id.tv_download_bytes);
        TextView tv_download_modify = dialogView.findViewById(R.id.tv_download_modify);
        TextView tv_download_location = dialogView.findViewById(R.id.tv_download_location);
        tv_download_name.setText(TextUtils.isEmpty(download.fileName) ? ResUtil.getString(R.string.download_missing_title) : download.fileName);
        tv_download_bytes.setText(FileSizeFormatter.formatSize(download.totalBytes));
        tv_download_modify.setText(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss", download.createTime));
        if (download.fileUri != null) {
            tv_download_location.setText(Uri.parse(download.fileUri).getPath());
        } else {
            tv_download_location.setText(ResUtil.getString(R.string.main_hot_load_failed));
        }

        new ACustomDialog.Builder(fragment.getContext())
                .setView(dialogView)
                .setViewScrollSupport()
                .setPositiveButton(R.string.b_base_ok, new DetailsOkListener(fragment)).create().show();
    }

    /**
     * Sets a row's progress bar, size text, speed view and action button from one bean. It is
     * called from getView and again directly after a tap.
     */
    public static void bindDownloadItem(DownloadListFragment fragment, DownloadHolder holder, DownloadBean download) {
        if (download.totalBytes <= 0) {
            holder.pb_download.setProgress(0);
            holder.pb_download.setSecondaryProgress(0);
        } else {
            // Progress is a whole percent, computed in long so large byte counts don't overflow
            // int before the division. Secondary progress uses downloadedBytes minus 10: 512 of
            // 1024 bytes gives 50, and (502 * 100) / 1024 = 49.
            int maxSpeedProgressThreshold = Math.round(10f);
            holder.pb_download.setProgress((int) (download.downloadedBytes * 100L / download.totalBytes));
            holder.pb_download.setSecondaryProgress((int) ((download.downloadedBytes - maxSpeedProgressThreshold) * 100L / download.totalBytes));
        }
        String tv_download_bytes_str;
        // Size text has four cases. No total and no bytes shows the missing-title text; no total
        // but some bytes shows the bytes so far; status 200 shows the total; anything else shows
        // the downloaded and total sizes joined by " | ".
        if (download.totalBytes <= 0) {
            if (download.downloadedBytes == 0) {
                tv_download_bytes_str = ResUtil.getString(R.string.download_missing_title);
            } else {
                tv_download_bytes_str = FileSizeFormatter.formatSize(download.downloadedBytes);
            }
        } else {
            if (download.status == 200) {
                tv_download_bytes_str = FileSizeFormatter.formatSize(download.totalBytes);
            } else {
                tv_download_bytes_str = FileSizeFormatter.formatSize(download.downloadedBytes) + " | " + FileSizeFormatter.formatSize(download.totalBytes);
            }
        }
        holder.tv_download_bytes.setText(tv_download_bytes_str);
        holder.tv_download_progress.bindDownload(download);
        TextView word = holder.ll_download_list.findViewById(R.id.tv_download_btn_word);
        // The button shows pause for 190, 191, 192, 194 and 196, resume for 193 and 195, and retry
        // for 400. For 200 the button becomes INVISIBLE, keeping its space, and the progress bar
        // is removed from layout.
        switch (download.status) {
            case 190:
            case 191:
            case 192:
            case 194:
            case 196:
                holder.iv_download_btn.setVisibility(View.VISIBLE);
                holder.iv_download_btn.setImageResource(R.drawable.download_pause_icon);
                word.setText(R.string.download_btn_pause);
                break;

            case 193:
            case 195:
                holder.iv_download_btn.setVisibility(View.VISIBLE);
                holder.iv_download_btn.setImageResource(R.drawable.download_start_icon);
                word.setText(R.string.download_btn_resume);
                break;
            case 400:
                holder.iv_download_btn.setVisibility(View.VISIBLE);
                holder.iv_download_btn.setImageResource(R.drawable.download_reload_icon);
                word.setText(R.string.download_btn_retry);

                break;
            case 200:
                holder.iv_download_btn.setVisibility(View.INVISIBLE);
                holder.pb_download.setVisibility(View.GONE);

                break;
            // Unknown statuses keep whatever icon the recycled row last had and only make it
            // visible.
            default:
                Logger.warn("unknown type");
                holder.iv_download_btn.setVisibility(View.VISIBLE);
                break;

        }
        // The label takes the button's visibility, so it is hidden for 200 and shown for every
        // other status.
        word.setVisibility(holder.iv_download_btn.getVisibility());
    }

    /**
     * The check box starts selected. DeleteCheckListener handles taps on its row, and the check
     * box view is passed with the fragment to FragmentDeleteConfirmListener.
     */
    public static void showDeleteConfirmDialog(DownloadListFragment fragment) {
        View dialogView = View.inflate(fragment.getContext(), R.layout.dialog_download_delete, null);

        LinearLayout ly_check = dialogView.findViewById(R.id.ly_check);
        View deleteCheckBox = dialogView.findViewById(R.id.v_check);
        deleteCheckBox.setSelected(true);

        ly_check.setOnClickListener(new DeleteCheckListener(fragment, deleteCheckBox));

        new ACustomDialog.Builder(fragment.getContext())
                .setTitle(R.string.download_list_delete_selected_tasks)
                .setView(dialogView)
                .setPositiveButton(R.string.b_base_ok, new FragmentDeleteConfirmListener(fragment, deleteCheckBox))
                .setNegativeButton(R.string.b_base_cancel, null).create().show();
    }

    // Moves unfinished downloads ahead of finished ones, then orders the unfinished part by creation time.
    public static void sortDownloadList(DownloadListFragment fragment) {
        // j is shared by both passes; after the second loop it is the index of the first finished,
        // unselected bean.
        int j;
        // First pass: whenever a finished, unselected bean is at i, the nearest later unfinished
        // bean is moved to i; when none is left, the loop stops. A selected finished bean at i is
        // left where it is. For example, statuses [200, 191, 200, 192] become [191, 200, 200,
        // 192], then [191, 192, 200, 200].
        for (int i = 0; i < fragment.downloadList.size(); i++) {
            DownloadBean bean = fragment.downloadList.get(i);

            if (bean.status == 200 && !bean.selected) {
                boolean moved = false;
                for (j = i + 1; j < fragment.downloadList.size(); ++j) {
                    DownloadBean currBean = fragment.downloadList.get(j);
                    if (currBean.status != 200) {
                        fragment.downloadList.remove(currBean);
                        fragment.downloadList.add(i, currBean);
                        moved = true;
                        break;
                    }
                }
                if (!moved) {
                    break;
                }
            }
        }
        for (j = 0; j < fragment.downloadList.size(); j++) {
            DownloadBean currBean = fragment.downloadList.get(j);
            if (currBean.status == 200 && !currBean.selected) {
                break;
            }
        }
        // If there is no such bean, or it comes first, j is 0 and the time ordering below is
        // skipped, leaving the first pass's order.
        if (j >= fragment.downloadList.size()) {
            j = 0;
        }
        if (j != 0) {
            // Second pass, over indices 0 to j-1: each later bean older than the bean now at k
            // moves to k. Slot k thus ends with the oldest createTime, giving ascending creation
            // order. For example, createTimes [30, 10, 20]: k=0 gives [10, 30, 20], then k=1 gives
            // [10, 20, 30].
            for (int k = 0; k < j; k++) {
                DownloadBean currBean = fragment.downloadList.get(k);
                DownloadBean tartgetBean = currBean;
                for (int l = k + 1; l < (j == 0 ? fragment.downloadList.size() : j); l++) {
                    tartgetBean = fragment.downloadList.get(l);
                    if (currBean.createTime > tartgetBean.createTime) {
                        fragment.downloadList.remove(tartgetBean);
                        fragment.downloadList.add(k, tartgetBean);
                        currBean = tartgetBean;
                    }
                }
            }
        }

    }

    /**
     * Ids 4030 and 6009 both re-run the full query, whose result replaces downloadList in
     * onDownloadListLoaded.
     */
    @Override
    public void onEvent(EventInfo eventInfo) {
        switch (eventInfo.getId()) {
            case 4030:
                DownloadManager.getInstance().queryDownloads(new DownloadQuery());
                break;
            case 6009:
                DownloadManager.getInstance().queryDownloads(new DownloadQuery());
        }
    }

    /**
     * Does nothing unless this page is visible. Rebinds the activity's back and action buttons to
     * this fragment, then enables the action button only when the adapter has rows.
     */
    public final void refreshToolbar() {
        if (!getUserVisibleHint()) return;
        if (selectAllButton != null && actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setImageResource(R.drawable.btn_toolbar_delete);
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inSelectionMode) {
                        // Every bean gets the opposite of the button's current state, then the
                        // button flips. An unselected button therefore selects all, and a selected
                        // one clears all.
                        for (DownloadBean download : downloadList) {
                            download.selected =
                                    !selectAllButton.isSelected();
                        }
                        selectAllButton.setSelected(!selectAllButton.isSelected());

                        adapter.notifyDataSetChanged();

                        updateSelectionState(DownloadListFragment.this);
                    } else {
                        // Outside selection mode, the back button finishes the activity.
                        getActivity().finish();
                    }
                }
            });

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action only runs while the pager shows index 0, or index 1 in
                    // right-to-left layouts.
                    int rtlPosition = 0;

                    if (AppSettings.isRtl()) {
                        rtlPosition = 1;
                    }

                    if (viewPager.getCurrentItem() == rtlPosition) {
                        if (System.currentTimeMillis() - lastActionClickTime < 500) {
                            return;
                        } else {
                            lastActionClickTime = System.currentTimeMillis();
                        }
                        // The icon and label show the mode being entered: leaving gives the delete
                        // icon and the edit label, entering gives the done icon and label.
                        int drawableId = inSelectionMode ? R.drawable.btn_toolbar_delete : R.drawable.settings_ok_icon_b;

                        actionButton.setImageDrawable(ResUtil.getDrawable(drawableId));
                        ((TextView) getActivity().findViewById(R.id.tv_right_word)).setText(inSelectionMode ? R.string.base_edit : R.string.b_base_done);
                        // Paging is locked here in both directions; when leaving, onBackPressed
                        // just below sets it back to true.
                        viewPager.setCanScroll(false);

                        if (inSelectionMode) {
                            onBackPressed();
                        } else {
                            // Entering selection mode clears old selections, sets the flag and
                            // redraws, which slides every row to 0.
                            for (DownloadBean download : downloadList) {
                                download.selected = false;
                            }

                            inSelectionMode = true;

                            adapter.notifyDataSetChanged();

                            selectAllButton.setImageDrawable(ResUtil.getDrawable(R.drawable.download_list_checkbox_large_bg_b));
                            ((TextView) getActivity().findViewById(R.id.tv_back_word)).setText(R.string.base_select_all);
                            selectAllButton.setSelected(false);

                            // The bottom bar slides in, and the list gets bottom padding equal to
                            // bottom_bar_height only once that animation ends.
                            ly_download_bottom_bar.clearAnimation();
                            ly_download_bottom_bar.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_from_btm_enter_dialog);

                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    lv_download_list.setPadding(0, 0, 0, (int) ResUtil.getDimension(R.dimen.bottom_bar_height));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            ly_download_bottom_bar.startAnimation(animation);

                            // With nothing selected yet, this leaves the confirm button disabled
                            // and, for a non-empty list, select-all unselected.
                            updateSelectionState(DownloadListFragment.this);
                        }
                    }


                }
            });

            if (getUserVisibleHint()) {

                if (adapter != null && adapter.getCount() > 0) {
                    actionButton.setEnabled(true);
                } else {
                    actionButton.setEnabled(false);
                }
            }

        }

    }

    /**
     * Restores the list position saved by onSaveInstanceState. setSelection is posted so it runs
     * after the current UI work, and any exception from it is ignored.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (lv_download_list != null) {
                final int position = savedInstanceState.getInt("current_position", 0);
                lv_download_list.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            lv_download_list.setSelection(position);
                        } catch (Exception e) {

                        }

                    }
                });
            }
        }
    }

    /**
     * Rebinds the activity's toolbar buttons to this fragment each time it becomes the visible
     * page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshToolbar();
        }
    }

    /**
     * Before the first load, back just finishes the activity. In selection mode it restores the
     * normal toolbar, clears all selections, redraws so rows slide back, and hides the bottom bar;
     * otherwise it finishes.
     */
    @Override
    public void onBackPressed() {
        if (downloadList == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        if (inSelectionMode) {
            viewPager.setCanScroll(true);
            // inSelectionMode is still true here, so drawableId is always btn_toolbar_delete.
            int drawableId = inSelectionMode ? R.drawable.btn_toolbar_delete : R.drawable.settings_ok_icon_b;

            actionButton.setImageDrawable(ResUtil.getDrawable(drawableId));
            ((TextView) getActivity().findViewById(R.id.tv_right_word)).setText(R.string.base_edit);
            for (DownloadBean download : downloadList) {
                download.selected = false;
            }

            // The flag is cleared before the redraw, so getView animates rows back to their
            // offset.
            inSelectionMode = false;

            adapter.notifyDataSetChanged();

            selectAllButton.setImageDrawable(ResUtil.getDrawable(R.drawable.settings_back_icon));
            ((TextView) getActivity().findViewById(R.id.tv_back_word)).setText(R.string.base_back);

            ly_download_bottom_bar.clearAnimation();
            ly_download_bottom_bar.setVisibility(View.GONE);
            // The padding is removed at once, whereas entering waits for the animation; the exit
            // animation then starts on the already hidden bar.
            lv_download_list.setPadding(0, 0, 0, 0);

            ly_download_bottom_bar.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.anim_from_btm_out_dialog));
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Removing the listener stops download callbacks from reaching this fragment's views after
     * they are released. Any loaded ad is destroyed and the holder cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadManager.getInstance().removeListener(downloadListener);
        NativeAdHolder adHolder = nativeAdHolder;
        if (adHolder != null) {
            NativeAd nativeAd = adHolder.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
                adHolder.nativeAd = null;
                adHolder.adView = null;
            }
            adHolder.closeListener = null;
            nativeAdHolder = null;
        }
    }

    /**
     * Reloads the action icon and the confirm button's text color from resources.
     */
    @Override
    public void onNightMode() {

        if (actionButton != null) {
            actionButton.setImageDrawable(ResUtil.getDrawable(R.drawable.btn_toolbar_delete));
        }

        if (tv_delete_confirm != null) {
            tv_delete_confirm.setTextColor(ContextCompat.getColorStateList(ResUtil.getContext(),
                    R.color.download_delete_text));
        }

    }

    /**
     * Does nothing outside selection mode or before the first load. isSelectAll is true when some
     * bean is unselected. Select-all shows selected only when every bean is selected, and
     * delete-confirm is enabled when at least one is. For example, 3 beans with 1 selected give
     * select-all off and confirm on; an empty list gives select-all on and confirm off.
     */
    public static void updateSelectionState(DownloadListFragment fragment) {

        if (fragment.downloadList != null && fragment.inSelectionMode) {
            boolean isSelectAll = false;

            for (DownloadBean bean : fragment.downloadList) {
                if (!bean.selected) {
                    isSelectAll = true;
                    break;
                }
            }

            if (!isSelectAll) {
                fragment.selectAllButton.setSelected(true);
            } else {
                fragment.selectAllButton.setSelected(false);
            }
            boolean enabled = false;

            for (DownloadBean download : fragment.downloadList) {

                if (download.selected) {
                    enabled = true;
                    break;
                }
            }
            if (enabled) {
                fragment.tv_delete_confirm.setEnabled(true);
            } else {
                fragment.tv_delete_confirm.setEnabled(false);
            }
        }
    }

    /**
     * Saves the first visible list position, which onActivityCreated reads back and passes to
     * setSelection.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("current_position", lv_download_list.getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }
}
