/*
 * Feeds a ViewPager of full-size images from a list of downloaded items. Page views removed by
 * destroyItem are queued in recycledViews and taken back by instantiateItem before any new one is
 * inflated. Each page loads the item's local file or remote URL into a PhotoView, through the GIF
 * loader when the mime type mentions gif, and hides its progress bar once the image is ready. Taps
 * on any page reach the single clickListener through GalleryPagerClickListener.
 */
package com.galdavik.browser.activity.gallery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.widget.gallery.photoview.PhotoView;
import util.ResUtil;
import com.mobile.downloader.DownloadBean;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {

    public List<DownloadBean> items = new ArrayList<>();
    public LinkedList<View> recycledViews = new LinkedList<>();
    public OnGalleryClickListener clickListener;

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object handed out by instantiateItem is the view itself, so identity is the
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Queued for the next instantiateItem instead of being dropped.
        this.recycledViews.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View resultView;
        if (this.recycledViews.size() != 0) {
            resultView = this.recycledViews.removeFirst();
        } else {
            resultView = ResUtil.inflate(R.layout.layout_gallery_item);
        }
        // -1 is MATCH_PARENT for width and height, so each page fills the pager.
        resultView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        PhotoView imageView = (PhotoView) resultView.findViewById(R.id.photo_view);
        ProgressBar progressBar = (ProgressBar) resultView.findViewById(R.id.image_detail_loadingview);
        // Clearing the drawable keeps a recycled page from showing its previous image while the
        // new one loads.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(new GalleryPagerClickListener(this));
        DownloadBean image = this.items.get(position);
        String url = image.fileUri != null ? image.fileUri : image.url;
        ImageLoadListener imageLoadListener = new ImageLoadListener(progressBar);
        // A null mime type takes the still-image path; image/gif goes to the GIF loader, image/png
        // does not.
        if (image.mimeType == null || !image.mimeType.contains("gif")) {
            ImageUtil.loadUrl(imageView, url, android.R.color.transparent, false, imageLoadListener);
        } else {
            ImageUtil.loadUriAsGif(imageView, url, android.R.color.transparent, false, imageLoadListener);
        }
        container.addView(resultView);
        return resultView;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so every page is rebuilt on notifyDataSetChanged rather than kept
        // in place.
        return -2;
    }

    public interface OnGalleryClickListener {
        void onGalleryClick(View view);
    }

    public class ImageLoadListener implements RequestListener<Object> {
        public ProgressBar progressBar;

        public ImageLoadListener(ProgressBar progress) {
            this.progressBar = progress;
        }

        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its usual failure handling; the progress
            // bar stays visible.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            // Returning false leaves putting the image into the view to Glide.
            return false;
        }
    }
}
