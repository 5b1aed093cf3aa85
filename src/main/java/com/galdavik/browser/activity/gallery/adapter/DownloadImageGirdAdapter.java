/*
 * Backs a grid of downloaded images where each cell shows the item's local file when one is known,
 * else its remote URL, plus a selection checkbox. Cells are inflated once and then reused, with
 * the holder stored as the view tag so later passes skip the view lookup. Callers change items,
 * selectable and checkState directly as public fields with no setters, so a redraw depends on the
 * caller notifying the adapter afterwards.
 */
package com.galdavik.browser.activity.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.utils.ImageUtil;
import com.mobile.downloader.DownloadBean;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadImageGirdAdapter extends BaseAdapter {

    public List<DownloadBean> items = new ArrayList<>();
    public boolean selectable;
    public int checkState;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions, so an item's id changes when items before it are inserted
        // or removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // convertView is null only when a cell is first built; a reused cell already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_download_list_image_item, parent, false);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        DownloadBean downloadBean = this.items.get(position);
        // Prefers the local fileUri and falls back to the remote url only when fileUri is null.
        ImageUtil.loadUrl(holder.mImageView,downloadBean.fileUri != null ? downloadBean.fileUri : downloadBean.url, R.color.gallery_text_color,true);
        holder.checkState = this.checkState;
        // Selection lives on the bean, so a reused cell is reset to the new item's state on every
        // bind.
        holder.mCheckbox.setSelected(downloadBean.selected);
        // One adapter-wide flag shows or hides every checkbox at once.
        if (this.selectable) {
            holder.mCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckbox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ImageViewHolder {
        public int checkState;

        @Bind(R.id.iv_download_list_image_item) public ImageView mImageView;
        @Bind(R.id.iv_download_list_image_checkbox) public ImageView mCheckbox;

        public ImageViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
