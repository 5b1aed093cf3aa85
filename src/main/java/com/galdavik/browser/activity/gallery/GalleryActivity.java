/*
 * Shows downloaded images, or a single image handed in by another app, in a swipeable pager with a
 * title showing "n/total" and a bottom bar for share, save and delete. Nothing is wired up until
 * storage permission is granted: only then are the click listeners, the pager adapter and the page
 * listener set up and the intent parsed by loadIntentData. loadIntentData fills images and mirrors
 * it into the adapter, so a pager position indexes both lists. Taps on a page toggle the bars with
 * a slide animation, a hint overlay is shown until dismissed, and the time between resume and stop
 * is logged in seconds.
 */
package com.galdavik.browser.activity.gallery;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galdavik.browser.activity.gallery.adapter.GalleryPagerAdapter;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.gallery.GalleryViewPager;
import util.ResUtil;
import com.mobile.downloader.DownloadBean;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.HistoryAdapter;
import callbacks.DeleteCheckListener;
import callbacks.DeleteConfirmListener;

public class GalleryActivity extends XBaseActivity
        implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        GalleryPagerAdapter.OnGalleryClickListener {

    @Bind(R.id.iv_gallery_bottom_bar_save) public TextView iv_gallery_bottom_bar_save;

    @Bind(R.id.vp_gallery) public GalleryViewPager mGalleryViewPager;

    @Bind(R.id.iv_gallery_tool_bar_left) public ImageView mToolBarLeft;
    @Bind(R.id.tv_gallery_title) public TextView mTitle;
    @Bind(R.id.fl_gallery_title_bar) public FrameLayout mToolBar;

    @Bind(R.id.iv_gallery_bottom_bar_left) public TextView mBottomBarLeft;
    @Bind(R.id.iv_gallery_bottom_bar_right) public TextView mBottomBarRight;
    @Bind(R.id.fl_gallery_bottom_bar) public View mBottomBar;

    @Bind(R.id.iv_gallery_cling) public ImageView mCling;

    /**
     * Null until storage permission is granted; onNewIntent and onDestroy check it, and
     * updatePageIndicator assumes it is set.
     */
    public GalleryPagerAdapter adapter;
    /**
     * The images the pager shows; its order matches adapter.items, so getCurrentItem() indexes it
     * directly in onClick.
     */
    public List<DownloadBean> images = new ArrayList<>();

    // Opened from another app with a single image uri instead of the download list
    public boolean isExternalIntent;

    /**
     * Set in onResume and read in onStop to measure how long the gallery was visible.
     */
    public long resumeTimeMillis;

    @Override public int getStatusBarColor() {
        return ResUtil.getColor(android.R.color.black);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public void initView(View contentView) {
        setSwipeBackEnable(false);

        // The callback may arrive after the activity has been torn down, hence the isDestroyed
        // check before touching any bound view.
        PermissionUtil.requestPermission(this,
                PermissionUtil.PERMISSION_STORAGE,
                new PermissionUtil.PermissionListener() {
                    @Override public void onGranted() {
                        if (isDestroyed()) return;

                        mToolBarLeft.setOnClickListener(GalleryActivity.this);
                        mBottomBarLeft.setOnClickListener(GalleryActivity.this);
                        mBottomBarRight.setOnClickListener(GalleryActivity.this);
                        iv_gallery_bottom_bar_save.setOnClickListener(GalleryActivity.this);
                        mCling.setOnClickListener(GalleryActivity.this);
                        // The overlay hint starts hidden; updateClingImage, run at the end of
                        // loadIntentData, decides whether to show it.
                        mCling.setVisibility(View.GONE);

                        adapter = new GalleryPagerAdapter();
                        adapter.clickListener = GalleryActivity.this;
                        mGalleryViewPager.setAdapter(adapter);
                        setPageChangeListenerEnabled(true);

                        loadIntentData(getIntent());

                        // An external image is not a download entry, so the delete button is
                        // swapped for a save button.
                        if (isExternalIntent) {
                            mBottomBarRight.setVisibility(View.GONE);
                            iv_gallery_bottom_bar_save.setVisibility(View.VISIBLE);
                        }

                        AnalyticsUtil.logEvent("gallery_enter");
                    }

                    @Override public void onDenied() {
                        // Without storage access the gallery cannot read images, so it closes.
                        finish();
                    }
                });
    }

    @Override
    public void initData() {}

    /**
     * Clears the overlay and stores false under "gallery_cling", so later calls to
     * updateClingImage, including on rotation, no longer show it.
     */
    public final void hideCling() {
        mCling.setImageDrawable(null);
        mCling.setBackground(null);
        mCling.setVisibility(View.GONE);

        SPUtils.put("gallery_cling", Boolean.FALSE);
    }

    /**
     * Accepts two intent shapes: an "info" parcelable list with a "position" extra, or, when that
     * list is absent, a single uri from EXTRA_STREAM or the intent's data uri.
     */
    public final void loadIntentData(Intent data) {
        if (data == null) return;

        List<DownloadBean> list =
                data.getParcelableArrayListExtra("info");
        int position =
                data.getIntExtra("position", 0);

        images.clear();

        if (list != null) {
            // The selected bean is taken from the unfiltered list, so "position" must be a valid
            // index there.
            DownloadBean info = list.get(position);

            for (int i = 0; i < list.size(); i++) {
                DownloadBean img = list.get(i);

                // Only finished image downloads are kept: a MIME type starting with "image" and
                // status 200.
                if (img.mimeType.startsWith("image")
                        && img.status == 200) {
                    images.add(img);
                }
            }

            // Maps the selection into the filtered list. For example, a list of four with position
            // 2 where entry 1 is not an image leaves three items, with the selected one at index
            // 1. If the selected entry was filtered out, indexOf gives -1 and the pager opens at
            // 0.
            position = Math.max(images.indexOf(info), 0);
        } else {
            isExternalIntent = true;

            DownloadBean img = new DownloadBean();
            Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);

            String mime = data.getType();

            // The MIME type is copied only when it names an image; otherwise the bean keeps its
            // default.
            if (mime != null && mime.contains("image/")) {
                img.mimeType = mime;
            }

            if (uri == null) {
                uri = data.getData();
            }

            // With no uri at all, images stays empty and the title shows "0/0".
            if (uri != null) {
                img.fileUri = uri.toString();
                img.referer = data.getStringExtra("data");
                images.add(img);
            }
        }

        if (adapter != null) {
            adapter.items.clear();
            adapter.items.addAll(images);
            adapter.notifyDataSetChanged();
        }

        // A programmatic page change does not go through a drag, so onPageScrollStateChanged would
        // not refresh the title; it is updated here directly.
        mGalleryViewPager.setCurrentItem(position);
        updatePageIndicator(position);

        updateClingImage(getResources().getConfiguration().orientation);
    }

    /**
     * Converts the zero-based position to a one-based label, clamped at the item count: with 5
     * items, position 2 gives "3/5" and position 7 gives "5/5".
     */
    public final void updatePageIndicator(int position) {
        if (position >= adapter.getCount()) {
            position = adapter.getCount();
        } else {
            position++;
        }
        mTitle.setText(position + "/" + adapter.getCount());
    }

    @TargetApi(23)
    public void setPageChangeListenerEnabled(boolean enabled) {
        // On API 23 and later the listener is added to or removed from the pager's list; below
        // that, the single-listener setter is used and cleared with null.
        if (enabled) {
            if (Build.VERSION.SDK_INT >= 23) {
                mGalleryViewPager.addOnPageChangeListener(this);
            } else {
                mGalleryViewPager.setOnPageChangeListener(this);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                mGalleryViewPager.removeOnPageChangeListener(this);
            } else {
                mGalleryViewPager.setOnPageChangeListener(null);
            }
        }
    }

    /**
     * true slides both bars back to translation 0 from just outside the screen edges (the toolbar
     * from above by its height, the bottom bar from below); false slides them out the same
     * distance, each over 250 ms. The start values are fixed, so a call mid-animation jumps to the
     * full offset first.
     */
    public final void animateBars(boolean in$out) {
        if (in$out) {
            ObjectAnimator.ofFloat(mToolBar, "translationY",
                    -mToolBar.getHeight(), 0).setDuration(250).start();
            ObjectAnimator.ofFloat(mBottomBar, "translationY",
                    mBottomBar.getHeight(), 0).setDuration(250).start();
        } else {
            ObjectAnimator.ofFloat(mToolBar, "translationY",
                    0, -mToolBar.getHeight()).setDuration(250).start();
            ObjectAnimator.ofFloat(mBottomBar, "translationY",
                    0, mBottomBar.getHeight()).setDuration(250).start();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // While the storage request is pending there is no adapter yet; the grant loads
        // getIntent(), which is now this one.
        setIntent(intent);
        if (adapter != null) loadIntentData(intent);
    }

    @Override
    public void onBackPressed() {
        // While the hint overlay is visible, back dismisses it instead of leaving.
        if (mCling != null && mCling.getVisibility() == View.VISIBLE) {
            hideCling(); return;
        }

        super.onBackPressed();
    }

    @Override public void onEvent(EventInfo event) {}

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public int pageScrollState;

    /**
     * Refreshes the title once per user swipe. A drag is recorded, and the first following state
     * that is not dragging (settling or idle) updates the indicator and overwrites the recorded
     * state, so the later idle does not update it again.
     */
    @Override public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pageScrollState = ViewPager.SCROLL_STATE_DRAGGING;
        }

        if (pageScrollState == ViewPager.SCROLL_STATE_DRAGGING && state != ViewPager.SCROLL_STATE_DRAGGING) {
            updatePageIndicator(mGalleryViewPager.getCurrentItem());
            pageScrollState = state;
        }
    }

    @Override public void onPageSelected(int position) {}

    @Override public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_gallery_bottom_bar_save:
                int currentItem = mGalleryViewPager.getCurrentItem();

                // Guards against an empty list, such as an external intent without a uri, before
                // indexing images.
                if (images.size() == 0 || images.size() <= currentItem) return;

                final DownloadBean img =
                        images.get(currentItem);

                // The chosen image is handed to a HistoryAdapter that acts as the permission
                // listener for this request.
                PermissionUtil.requestPermission(this,
                        PermissionUtil.PERMISSION_STORAGE,
                        new HistoryAdapter(this, img));

                AnalyticsUtil.logEvent("gallery_save");
                break;

            case R.id.iv_gallery_bottom_bar_left:
                currentItem = mGalleryViewPager.getCurrentItem();

                if (images.size() == 0 || images.size() <= currentItem) return;

                DownloadBean d = images.get(currentItem);

                // Web addresses are shared as text; local entries are shared as an image path. An
                // external entry's uri string is passed as is, while a download's file uri is
                // reduced to its path component.
                if (URLUtil.isHttpsUrl(d.fileUri) || URLUtil.isHttpUrl(d.fileUri)) {
                    CommonUtil.shareText(this, d.fileUri);
                } else {
                    String path = isExternalIntent ? d.fileUri : Uri.parse(d.fileUri).getPath();
                    CommonUtil.shareImage(this, path);
                }

                AnalyticsUtil.logEvent("gallery_share");
                break;

            case R.id.iv_gallery_cling:
                hideCling();
                break;

            case R.id.iv_gallery_tool_bar_left:
                onBackPressed();
                break;

            case R.id.iv_gallery_bottom_bar_right:
                {
                    currentItem = mGalleryViewPager.getCurrentItem();

                    if (images.size() == 0 || images.size() <= currentItem) return;

                    final DownloadBean info =
                            images.get(currentItem);

                    View check =
                            View.inflate(this, R.layout.dialog_download_delete, null);
                    View view$check =
                            check.findViewById(R.id.v_check);
                    // The dialog's check view starts selected; both DeleteCheckListener and
                    // DeleteConfirmListener are given it, the latter together with the chosen
                    // bean.
                    view$check.setSelected(true);
                    check.setOnClickListener(new DeleteCheckListener(this, view$check));

                    new ACustomDialog.Builder(GalleryActivity.this)
                            .setTitle(R.string.download_list_delete_selected_tasks)
                            .setView(check)
                            .setPositiveButton(R.string.b_base_ok,
                                    new DeleteConfirmListener(this, info, view$check))
                            .setNegativeButton(R.string.b_base_cancel, null)
                            .create()
                            .show();

                    AnalyticsUtil.logEvent("gallery_delete");
                }
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-evaluates the hint so it uses the drawable for the new orientation.
        updateClingImage(newConfig.orientation);
    }

    public final void updateClingImage(int orientation) {
        // The hint shows only while the stored flag is true (default true) and there are at least
        // two images to swipe between; an orientation other than landscape or portrait keeps
        // whatever drawable was set before.
        boolean show = SPUtils.getBoolean("gallery_cling", Boolean.TRUE);
        if (show && images.size() >= 2) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mCling.setImageResource(R.drawable.cling_gallery_landscape_s);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mCling.setImageResource(R.drawable.cling_gallery_portrait_s);
            }

            mCling.setBackgroundResource(R.color.base_dialog_background);
            mCling.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onGalleryClick(View v) {
        if (mBottomBar == null || mToolBar == null) return;

        // A bottom bar at translation 0 counts as shown, so the tap hides both bars; any other
        // offset, including mid-animation, slides them back in.
        if (mBottomBar.getTranslationY() == 0) {
            animateBars(false);
        } else {
            animateBars(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }

    public boolean shouldPostEvent;

    @Override
    public void onStop() {
        if (shouldPostEvent) {
            EventUtil.post(6009);
        }

        // Rounds the elapsed time to whole seconds: 2600 ms gives 2.6, logged as "3".
        int seconds = Math.round((System.currentTimeMillis() - resumeTimeMillis) / 1000.0f);

        AnalyticsUtil.logEvent("gallery_show_time",
                "gallery_time", String.valueOf(seconds));

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A null adapter means permission was never granted and no page listener was registered;
        // otherwise the listener is removed and the adapter's recycledViews list is cleared.
        if (adapter != null) {
            setPageChangeListenerEnabled(false);
            adapter.recycledViews.clear();
        }
        super.onDestroy();
    }
}
