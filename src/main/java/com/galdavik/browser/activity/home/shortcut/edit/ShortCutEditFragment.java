/*
 * Shows the stored top shortcuts in a five-column grid. Tiles can be dragged to a new place
 * through an ItemTouchHelper and removed through a delete mark. initView starts the load through
 * AsyncTaskRunner. Until onResult assigns EditAdapter.items, the grid counts zero tiles. A move
 * only swaps entries in that in-memory list. A delete removes the row through ShortcutDao first
 * and then from the list, both under a lock on the list object.
 */
package com.galdavik.browser.activity.home.shortcut.edit;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.ImageUtil;

import hot.fiery.browser.R;

import java.util.Collections;
import java.util.List;

import app.data.ShortcutDao;
import task.AsyncTaskRunner;

/**
 * The shortcut edit screen: the speed-dial grid laid out where the home page shows it, each tile
 * with a delete mark; a long press drags a tile to another place. Deleting takes effect at once;
 * the host saves the new order on Back.
 */
@SuppressLint("ValidFragment")
public class ShortCutEditFragment extends XBaseFragment {

    /**
     * Set by the creating screen and applied as the grid's top padding in initView.
     */
    public int shortcutTop;
    /**
     * Used as each tile view's minimum height when it is created.
     */
    public int itemHeight;
    public EditAdapter adapter = new EditAdapter();
    /**
     * Drag is allowed in all four directions. The swipe flags are 0, so onSwiped is never reached
     * and stays empty.
     */
    public ItemTouchHelper.SimpleCallback moveCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Locks the same list object that a delete locks, so a swap and a removal never touch
            // it at the same moment. A call from 3 to 4 exchanges only those two entries.
            synchronized (adapter.items) {
                Collections.swap(adapter.items, from.getAdapterPosition(), to.getAdapterPosition());
            }
            adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
            // Returning true tells the helper the move happened, so it keeps dragging from the new
            // position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    /**
     * The platform recreates fragments through this constructor. In that case shortcutTop and
     * itemHeight stay 0, giving no top padding and no minimum tile height.
     */
    public ShortCutEditFragment() {
    }

    public ShortCutEditFragment(int shortcutTop, int itemHeight) {
        this.shortcutTop = shortcutTop;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dial_type_shortcut;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        // Keeps the side padding, puts shortcutTop on top and clears the bottom.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), shortcutTop, recyclerView.getPaddingRight(), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(moveCallback).attachToRecyclerView(recyclerView);
        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                return ShortcutDao.getInstance().getTopShortcuts();
            }

            @Override
            public void onResult(Object result) {
                // A null result leaves items null, and getItemCount then reports 0 tiles instead
                // of failing.
                adapter.items = (List<ShortCutItem>) result;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The tiles being edited, in their current order.
     */
    public class EditAdapter extends RecyclerView.Adapter<EditAdapter.TileHolder> {
        public List<ShortCutItem> items;

        @Override
        public int getItemCount() {
            // Guards the window between attaching the adapter and the load finishing.
            return items == null ? 0 : items.size();
        }

        @Override
        public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_short_cut_item_d, parent, false);
            view.setMinimumHeight(itemHeight);
            return new TileHolder(view);
        }

        @Override
        public void onBindViewHolder(final TileHolder holder, int position) {
            ShortCutItem item = items.get(position);
            ImageUtil.loadBytes(holder.iconView, item.getIconBytes());
            holder.nameView.setText(item.getTitle());
            // Every tile on this screen shows its delete mark.
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier moves and deletes may
                    // have shifted the tile from where it was bound. NO_POSITION means the holder
                    // is leaving the grid, so the click is ignored.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The stored row is deleted before the list entry, because this call reads the
                    // item at index.
                    ShortcutDao.getInstance().delete(items.get(index));
                    synchronized (items) {
                        items.remove(index);
                    }
                    // Only the removed tile animates out; the tiles after it shift one place down.
                    notifyItemRemoved(index);
                }
            });
        }

        /**
         * One tile: icon, title and delete mark.
         */
        public class TileHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView nameView;
            public View deleteView;

            public TileHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.short_cut_image);
                nameView = itemView.findViewById(R.id.short_cut_name);
                deleteView = itemView.findViewById(R.id.short_cut_delete);
            }
        }
    }
}
