/*
 * Shows the videos found on the current page and lets the user download one, either from a plain
 * list or from a quality picker. showContentView chooses the picker when there is more than one
 * item and the first has a quality label. The picker sorts the items by resolution, builds one
 * selectable row per item and tracks the chosen one in selectedItem for the download button. A
 * list row downloads its own item directly. download() asks for storage permission and, once
 * granted, logs analytics, queues the request with the current tab's page URL and bumps a visit
 * counter in preferences.
 */
package com.galdavik.browser.widget.web;

import app.tab.TabManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.DownloadVideoItem;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.webcore.MixedWebView;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import adapters.HistoryAdapter;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import files.FileSizeFormatter;

import util.ActivityUtil;

public class SSnifferVideoView extends LinearLayout implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;
    public TextView sizeView;
    public ScrollView qualityScrollView;
    public LinearLayout qualityContainer;
    public ListView listView;
    public Button downloadButton;
    /**
     * Set only by selectQuality; the download button does nothing while it is null.
     */
    public DownloadVideoItem selectedItem = null;
    /**
     * The sorted copy of the items shown in the picker; its indices match those of qualityViews.
     */
    public List<DownloadVideoItem> qualityItems = null;
    public HistoryAdapter adapter;
    /**
     * Row index selected automatically after the picker is rebuilt; with the default of 1 this is
     * the second row in sorted order.
     */
    public int  selectedIndex =1;
    public List<View> qualityViews = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;

    public SSnifferVideoView(Context context) {
        this(context, null);
    }

    public SSnifferVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_sniff_video_container, this);
        listView = (ListView) findViewById(R.id.video_list_view);
        qualityScrollView = (ScrollView) findViewById(R.id.ll_sniffer_quality_container);
        iconView = (ImageView) findViewById(R.id.iv_sniff_video_icon);
        titleView = (TextView) findViewById(R.id.tv_sniff_video_title);
        sizeView = (TextView) findViewById(R.id.tv_sniff_video_size);
        qualityContainer = (LinearLayout) findViewById(R.id.ll_quality_list);
        downloadButton = (Button) findViewById(R.id.btn_sniffer_download);
        downloadButton.setOnClickListener(this);
    }

    /**
     * Fills the header from the first item; an empty list leaves the header unchanged.
     */
    public final void bindItemInfo(List<DownloadVideoItem> items) {
        if (items.size() > 0) {
            DownloadVideoItem item = items.get(DEFAULT_INDEX);
            if (item == null) {
                return;
            }
            String url = item.getUrl();
            String pic = item.getImageUrl();

            String contentDisposition = item.getDisposition();
            String mimeType = item.getType();
            //显示图片
            ImageUtil.loadUrlByRadius(iconView, pic, R.drawable.video_spider_default_icon_c, ResUtil.getDimensionPixelOffset(R.dimen.dp_4));
            String fileName = item.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                // First guesses the name from the URL alone. If that yields a ".bin" name, which
                // marks an unknown type, it guesses again using the content disposition and MIME
                // type.
                fileName = FileSizeFormatter.guessFileName(url, null, null);
                if (fileName.endsWith(".bin")) {
                    fileName = FileSizeFormatter.guessFileName(url, contentDisposition, mimeType);
                }
            }

            titleView.setText(fileName);
            // The size is shown only for a single item, because with several items each picker row
            // shows its own size.
            if (items.size() == 1) {
                String length = FileSizeFormatter.formatSize(item.getLength());
                sizeView.setText(length);
            }
        }
    }

    public final void selectQuality(final int index) {
        // With only one quality item there is nothing to choose between, and a null list means the
        // picker was never built.
        if (qualityItems != null && qualityItems.size() != 1) {
            try {
                if (qualityViews != null && qualityViews.size() > 1) {
                    for (int i = 0; i < qualityViews.size(); i++) {
                        View itemView = qualityViews.get(i);
                        TextView qualityTextView = (TextView) itemView.findViewById(R.id.tv_quality_item);
                        TextView sizeTextView = (TextView) itemView.findViewById(R.id.tv_video_size);
                        ImageView checkImage = (ImageView) itemView.findViewById(R.id.iv_quality_checkbox_item);
                        if (i == index) {
                            // Records the chosen item and highlights its row; every other row gets
                            // the empty check icon and grey text.
                            selectedItem = qualityItems.get(i);
                            checkImage.setImageResource(R.drawable.select_icon);
                            qualityTextView.setTextColor(ResUtil.getColor(R.color.base_theme_color));
                            sizeTextView.setTextColor(ResUtil.getColor(R.color.base_theme_color));
                            checkImage.invalidate();
                        } else {
                            checkImage.setSelected(false);
                            checkImage.setImageResource(R.drawable.select_empty_icon_a);
                            qualityTextView.setTextColor(ResUtil.getColor(R.color.base_text_grey_color));
                            sizeTextView.setTextColor(ResUtil.getColor(R.color.base_text_grey_color));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Downloads the selected quality; list rows download through their own click listener.
        if (v == downloadButton) {
            download(selectedItem);
        }
    }

    /**
     * Re-applies header text colours after a day or night switch; the null checks allow a call
     * before the views exist.
     */
    public void onNightMode() {
        if (titleView != null) {
            titleView.setTextColor(ResUtil.getColor(R.color.base_text_color));
        }
        if (sizeView != null) {
            sizeView.setTextColor(ResUtil.getColor(R.color.base_text_grey_color));
        }
    }

    public void showContentView(List<DownloadVideoItem> items) {
        try {
            if(items!=null&&items.size()>0){
                // The picker is used only when there are several items and the first one carries a
                // quality label. Otherwise, including a single labelled item, the plain list is
                // shown. A null or empty list shows nothing.
                if (!TextUtils.isEmpty(items.get(0).getQuality()) && items.size() > 1) {
                    showQualityContent(items);
                } else {
                    showDefaultContent(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDefaultContent(List<DownloadVideoItem> items) {
        listView.setVisibility(View.VISIBLE);
        qualityScrollView.setVisibility(View.GONE);
        // The adapter and its click listener are created once; later calls only replace the
        // adapter's items and refresh the list.
        if (adapter != null) {
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new HistoryAdapter(getContext());
            listView.setAdapter(adapter);
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Downloads the tapped row's item directly, without changing selectedItem.
                    download(adapter.items.get(position));
                }
            });
        }
    }

    public void showQualityContent(List<DownloadVideoItem> items) {
        try {
            qualityScrollView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // Sorts a copy so that the caller's list order is left untouched.
            List<DownloadVideoItem> videoItems = new ArrayList<>(items);
            Collections.sort(videoItems, new Comparator<DownloadVideoItem>() {
                @Override
                public int compare(DownloadVideoItem o1, DownloadVideoItem o2) {
                    int q1 = 0;
                    int q2 = 0;
                    try {
                        if (!TextUtils.isEmpty(o1.getQuality())) {
                            // The number is parsed from the quality string up to one character
                            // before its first "p". If there is no "p" or parsing fails, the
                            // exception is caught and the pair compares as equal. Items without a
                            // quality count as 0, and q2 - q1 puts the highest value first.
                            String quality1=o1.getQuality().substring(0,o1.getQuality().indexOf("p")-1);
                            q1 = Integer.parseInt(quality1);
                        }
                        if (!TextUtils.isEmpty(o2.getQuality())) {
                            String quality2=o2.getQuality().substring(0,o2.getQuality().indexOf("p")-1);
                            q2 = Integer.parseInt(quality2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                    return q2 - q1;
                }
            });
            qualityItems = videoItems;
            if (videoItems.size() > 0) {
                bindItemInfo(videoItems);
                // Clears earlier rows and views so that qualityViews and qualityItems stay aligned
                // index for index.
                qualityViews.clear();
                qualityContainer.removeAllViews();
                if (videoItems.size() > 1) {
                    for (int i = 0; i < videoItems.size(); i++) {
                        DownloadVideoItem item = videoItems.get(i);
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sniff_quality_item_d, null);
                        qualityViews.add(itemView);
                        LinearLayout container = (LinearLayout) itemView.findViewById(R.id.ll_quality_item);
                        TextView qualityTextView = (TextView) itemView.findViewById(R.id.tv_quality_item);
                        TextView sizeTextView = (TextView) itemView.findViewById(R.id.tv_video_size);
                        // Captured copy of the loop index, so that each row's listener selects its
                        // own position.
                        final int index = i;
                        container.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectQuality(index);
                            }
                        });

                        qualityTextView.setText(item.getQuality());
                        String length = FileSizeFormatter.formatSize(item.getLength());
                        // A length of zero or less is treated as unknown, and the size text is
                        // left blank.
                        if (item.getLength() <= 0) {
                            sizeTextView.setText("");
                        } else {
                            sizeTextView.setText(length);
                        }
                        qualityContainer.addView(itemView);
                    }

                }
                // After the rows are rebuilt the preset index is selected; an index at or beyond
                // the row count matches no row and leaves selectedItem as it was.
                selectQuality(selectedIndex);
                // Posted so the scroll runs after the new rows are laid out; it is skipped if the
                // activity has already gone.
                qualityScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtil.isActivityAlive(getContext())) {
                            qualityScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Silently ignores a null item or one without a URL. The context must be an Activity, because
     * it is cast for the permission request.
     */
    public final void download(final DownloadVideoItem item) {
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        PermissionUtil.requestPermission((Activity) getContext(), PermissionUtil.PERMISSION_STORAGE, new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                // The current tab's web view provides the page URL for the download request and
                // for the host analytics below.
                MixedWebView currentMixedWebView = TabManager.getInstance(getContext()).getCurrentWebView();
                if (item.getUrl() != null) {
                    // Lengths are in bytes. For example, 307200 (300 KB) logs "101-500KB". Exactly
                    // 10485760 and above logs "10MB+".
                    AnalyticsUtil.logEvent("video_download_size", item.getLength() < 100 * 1024 ? "1-100KB" : item.getLength() < 500 * 1024 ? "101-500KB" : item.getLength() < 1024 * 1024 ? "501KB-1MB" : item.getLength() < 10 * 1024 * 1024 ? "1MB-10MB" : item.getLength() >= 10 * 1024 * 1024 ? "10MB+" : "");
                    DownloadUtil.addRequest(getContext(), item.getUrl(), item.getDisposition(),
                            item.getType(), currentMixedWebView.getUrl());
                }
                AnalyticsUtil.logEvent("clicked_download_video_host"
                        , "download_video_host", UrlUtil.getHost(currentMixedWebView.getUrl()));
                // Counts granted download attempts in preferences, starting from 0 when the key is
                // absent.
                int numV = SPUtils.getInt("visit_offline_video_num", 0);
                SPUtils.put("visit_offline_video_num", numV + 1);
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
