/*
 * Base RecyclerView holder for home-page sections. The constructor looks up a name label, a more
 * button, a spacer and a type view by id, and any of these may be absent from a given layout. The
 * more button starts hidden. applyTheme sets text and background colors and the button icon from
 * resources, skipping any view that was not found, and can be called again whenever colors need
 * reapplying.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.ResUtil;

import hot.fiery.browser.R;

import t3.LayoutDirectionUtil;

public class BaseViewHolder extends RecyclerView.ViewHolder{

    public TextView nameView;
    public ImageView moreButton;
    public View spaceView;
    public View typeView;
    public BaseViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.home_type_name);
        moreButton = itemView.findViewById(R.id.home_type_more);
        spaceView = itemView.findViewById(R.id.home_type_space);
        typeView = itemView.findViewById(R.id.home_type_view);
        // Layouts without the more button return null here, so both this setup and applyTheme
        // check before touching it.
        if (moreButton != null) {
            moreButton.setVisibility(View.GONE);
            LayoutDirectionUtil.apply(moreButton);
        }
    }

    public void applyTheme() {
        if (nameView != null) {
            nameView.setTextColor(ResUtil.getColor(R.color.home_color_black_3));
        }
        if (spaceView != null) {
            spaceView.setBackgroundColor(ResUtil.getColor(R.color.home_space_color));
        }
        if (moreButton != null) {
            moreButton.setImageDrawable(ResUtil.getDrawable(R.drawable.m_menu_right_enable_a));
        }
    }
}
