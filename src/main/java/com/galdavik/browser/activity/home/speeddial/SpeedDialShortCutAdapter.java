/*
 * Shows one grid tile per ShortCutItem, plus a trailing add tile unless the list holds exactly 20
 * items. Tapping a shortcut posts event 4003 with its URL and calls onLinkClick; tapping the add
 * tile calls onAddClick; a long press on any tile reports its adapter position. Icons come from
 * stored bytes when present. Otherwise they are fetched from iconUrl, and the loaded drawable is
 * converted to bytes and written back to the item and the database, so later binds use the bytes.
 * A first-letter badge is shown for items whose fillColor is not -1.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.DrawableUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import util.ResUtil;

import java.util.List;

import app.data.ShortcutDao;
import hot.fiery.browser.R;

/**
 * Speed dial shortcut grid adapter.
 */
public class SpeedDialShortCutAdapter extends RecyclerView.Adapter {

    public Context context;
    public ShortCutActionListener listener;
    public LayoutInflater inflater;
    public List<ShortCutItem> items;

    public SpeedDialShortCutAdapter(Context context, ShortCutActionListener listener, List<ShortCutItem> items) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list still shows the add tile on its own.
        if (items == null) {
            return 1;
        }
        // Only exactly 20 items drops the add tile; for example, 5 items give 6 positions with the
        // add tile at position 5, while 20 items give 20 positions.
        if (items.size() == 20) {
            return items.size();
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // All tiles share one view type, and onCreateViewHolder ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true, since onCreateViewHolder only creates ShortCutViewHolder2.
        if (holder instanceof ShortCutViewHolder2) {
            ShortCutViewHolder2 viewHolder = (ShortCutViewHolder2) holder;
            // Mirrors getItemCount: the last position is the add tile unless there are exactly 20
            // items.
            if (position == getItemCount() - 1 && (items == null || items.size() != 20)) {
                ((ShortCutViewHolder2) holder).iconView.setImageResource(R.drawable.new_short_cut_add);
                // The click listener is set again on every bind, replacing one left by a shortcut
                // this recycled holder showed before.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
                // The badge shows "+" on the add tile; the title a recycled shortcut view may still
                // show is cleared.
                viewHolder.iconTextView.setVisibility(View.VISIBLE);
                viewHolder.iconTextView.setText("+");
                viewHolder.nameView.setText("");
            } else if (items != null) {
                ShortCutItem item = items.get(position);
                // Null or empty bytes mean the icon has not been cached yet.
                if (item.getIconBytes() == null || item.getIconBytes().length == 0) {
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        ImageUtil.loadShortCutIcon(viewHolder.iconView, item.getIconUrl(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false in both callbacks lets Glide go on to set the
                                // error or the loaded image on the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    // If the conversion throws, the item gets no bytes, and the
                                    // next bind loads from the URL again.
                                    item.setIconBytes(DrawableUtil.drawableToBytes(resource.getCurrent()));
                                    ShortcutDao.getInstance().update(item);
                                } catch (Exception e) {
                                }
                                return false;
                            }
                        });
                    } else {
                        // Clears an icon left over from a recycled tile when there is nothing to
                        // load.
                        viewHolder.iconView.setImageDrawable(null);
                    }
                } else {
                    ImageUtil.loadBytes(viewHolder.iconView, item.getIconBytes());
                }
                viewHolder.nameView.setText(item.getTitle());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts event 4003 with the URL before telling the listener.
                        EventUtil.post(4003, item.getUrl());
                        if (listener != null) {
                            listener.onLinkClick(position, item.getUrl());
                        }
                    }
                });
                // A fillColor other than -1 shows the uppercased first letter of the title as a
                // badge; for example, "news" shows "N".
                if (item.getFillColor() != -1) {
                    viewHolder.iconTextView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        viewHolder.iconTextView.setText(item.getTitle().substring(0, 1).toUpperCase());
                    } else {
                        // The empty-title check avoids calling substring(0, 1) on an empty string,
                        // which would throw.
                        viewHolder.iconTextView.setText("");
                    }
                } else {
                    viewHolder.iconTextView.setVisibility(View.GONE);
                }
            }
            // Applies to both the add tile and shortcut tiles.
            viewHolder.nameView.setTextColor(ResUtil.getColor(R.color.home_color_black_2));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to RecyclerView.
        return new SpeedDialShortCutAdapter.ShortCutViewHolder2(inflater.inflate(R.layout.layout_short_cut_item_d, parent, false));
    }

    public class ShortCutViewHolder2 extends RecyclerView.ViewHolder {

        public ShortCutViewHolder2(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.short_cut_image);
            nameView = itemView.findViewById(R.id.short_cut_name);
            deleteView = itemView.findViewById(R.id.short_cut_delete);
            iconTextView = itemView.findViewById(R.id.short_cut_icon_text);
            // Set once per holder, this listener uses getAdapterPosition, so it reports the
            // current position (NO_POSITION while the holder is being removed); the add tile
            // triggers it too.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(getAdapterPosition());
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        public ImageView iconView;
        public TextView nameView;
        public View deleteView;
        public TextView iconTextView;
    }

    /**
     * DialShortcutListener implements these callbacks.
     */
    public interface ShortCutActionListener {
        void onLinkClick(int position, String url);

        void onItemLongClick(int position);

        void onAddClick();
    }
}
