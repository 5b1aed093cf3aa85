package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hot.fiery.browser.R;

/**
 * A row of the add-shortcut lists: the site's icon, its name and the add button.
 */
public class ShortCutViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public ImageView addView;

    public ShortCutViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.short_cut_image);
        nameView = itemView.findViewById(R.id.short_cut_name);
        addView = itemView.findViewById(R.id.short_cut_add);
    }
}
