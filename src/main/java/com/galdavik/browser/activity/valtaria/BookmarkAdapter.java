/*
 * Shows bookmark pages and folders in a RecyclerView, with an edit mode for choosing several rows
 * at once. onBindViewHolder fills each row from items and checkedItems, and refreshState runs
 * whenever a row attaches or detaches. In edit mode refreshState slides the row content and the
 * drag handle and dims unchecked rows. BookmarkViewHolder sends clicks, the more-button menu and
 * drag-handle touches to BookmarkActivity by casting listener and callback to it. It also works on
 * that activity's selectedItems and adapter. Only listener is assigned here, through setListener;
 * itemTouchHelper must be set before a drag handle is touched.
 */
package com.galdavik.browser.activity.valtaria;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.valtaria.menu.BookmarkMenuListener;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import t3.LayoutDirectionUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.dialog.AMenuDialog;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter {
    /**
     * Used only by the drag handle's touch listener to start a drag on the touched holder.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * The more button casts this to BookmarkActivity, so any other implementation throws
     * ClassCastException.
     */
    public MoreCallback callback;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Rows in display order; null is treated as an empty list by getItemCount.
     */
    public List<BookmarkItem> items;
    /**
     * Rows drawn as checked; when null, every row binds unchecked and edit-mode clicks leave the
     * checkbox alone.
     */
    public List<BookmarkItem> checkedItems;
    public ItemListener listener;
    /**
     * Read by refreshState and onClick; changing it moves a row only when refreshState next runs
     * for it, which here is on attach and detach.
     */
    public boolean editMode = false;
    /**
     * Pixel distance the row content slides sideways in edit mode.
     */
    public int buttonWidth;
    /**
     * Also used as the drag handle's slide distance, opposite in sign to the content's.
     */
    public int itemHeight;

    /**
     * Both pixel sizes are read once here, so refreshState never has to look them up again.
     */
    public BookmarkAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        buttonWidth = context.getResources().getDimensionPixelSize(R.dimen.bh_function_btn_size_w);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.bh_bookmark_item_height);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; the holder casts the implementer to BookmarkActivity.
     */
    public interface ItemListener {
    }

    public interface MoreCallback {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The checkbox reflects whether checkedItems contains the item by equals. This method does not
     * call refreshState, so a reused holder keeps whatever offsets and alpha it last received.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
        // The row comes from the bind position, which must index into items.
        BookmarkItem item = viewHolder.getOuter().items.get(position);
        boolean checked = viewHolder.getOuter().checkedItems != null && viewHolder.getOuter().checkedItems.contains(item);
        viewHolder.tv_bookmark_title.setText(item.getTitle());
        viewHolder.tv_bookmark_url.setText(item.getUrl());
        viewHolder.cb_bookmark_item.setChecked(checked);

        // Folders hide the URL and favicon and show the folder image; pages do the reverse.
        if (item.isFolder()) {
            viewHolder.iv_bookmark_folder.setVisibility(View.VISIBLE);
            viewHolder.iv_bookmark_icon.setVisibility(View.GONE);
            viewHolder.tv_bookmark_url.setVisibility(View.GONE);
        } else {
            viewHolder.iv_bookmark_folder.setVisibility(View.GONE);
            viewHolder.iv_bookmark_icon.setVisibility(View.VISIBLE);
            viewHolder.tv_bookmark_url.setVisibility(View.VISIBLE);

            // A null or zero-length icon array both fall back to the default drawable.
            if (item.getIconBytes() != null && item.getIconBytes().length > 0) {
                ImageUtil.loadBytes(viewHolder.iv_bookmark_icon, item.getIconBytes());
            } else {
                viewHolder.iv_bookmark_icon.setImageResource(R.drawable.web_defult_icon);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BookmarkViewHolder(inflater.inflate(R.layout.layout_bookmark_item, parent, false));
    }

    /**
     * Refreshing on attach makes a recycled row match the current editMode before it is seen.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        super.onViewAttachedToWindow(bookmarkViewHolder);
        bookmarkViewHolder.refreshState();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        super.onViewDetachedFromWindow(bookmarkViewHolder);
        bookmarkViewHolder.refreshState();
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        @Bind(R.id.ll_bookmark_item)
        public LinearLayout ll_bookmark_item;
        @Bind(R.id.iv_bookmark_drag)
        public View iv_bookmark_drag;
        @Bind(R.id.tv_bookmark_title)
        public TextView tv_bookmark_title;
        @Bind(R.id.tv_bookmark_url)
        public TextView tv_bookmark_url;
        @Bind(R.id.cb_bookmark_item)
        public CheckBox cb_bookmark_item;
        @Bind(R.id.iv_bookmark_icon)
        public ImageView iv_bookmark_icon;
        @Bind(R.id.iv_bookmark_folder)
        public ImageView iv_bookmark_folder;
        @Bind(R.id.iv_bookmark_more)
        public ImageView iv_bookmark_more;

        public View rootView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before the listener calls below, because the bound fields
            // stay null until it does.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
            iv_bookmark_drag.setOnTouchListener(this);
            // This replaces nothing set earlier, since onTouch returns false and the click
            // listener still fires.
            itemView.setOnTouchListener(this);
            itemView.setOnClickListener(this);

            iv_bookmark_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder has been removed or its position is not yet
                    // known, so there is no item to act on.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (getOuter().callback != null) {
                        int[] location = new int[2];
                        view.getLocationInWindow(location);

                        // The clicked item is read from the activity's adapter rather than this
                        // one, so the two must be the same instance for position to match.
                        BookmarkActivity activity = (BookmarkActivity) getOuter().callback;
                        BookmarkItem clickedItem = activity.adapter.items.get(position);
                        AMenuDialog menuDialog = new AMenuDialog(activity);
                        ArrayList<String> menuTitles = new ArrayList<>();
                        // Pages get share, modify, delete, speed dial, home screen, open in
                        // background and move to, in that order; folders get only modify and
                        // delete. The listener receives the same list, so it can resolve a choice
                        // by title.
                        if (!clickedItem.isFolder()) {
                            menuTitles.add(activity.getString(R.string.b_base_share));
                        }
                        menuTitles.add(activity.getString(R.string.bh_bookmark_modify));
                        menuTitles.add(activity.getString(R.string.b_base_delete));

                        if (!clickedItem.isFolder()) {
                            menuTitles.add(activity.getString(R.string.short_cut_add_to_speed_dial));
                            menuTitles.add(activity.getString(R.string.bookmark_send_to_home_screen));
                            menuTitles.add(activity.getString(R.string.web_menu_open_in_background));
                            menuTitles.add(activity.getString(R.string.bookmark_move_to));
                        }
                        menuDialog.showAsDropDown(view, menuTitles, new BookmarkMenuListener(activity, menuTitles, clickedItem));
                    }
                }
            });
        }

        /**
         * Example in a left-to-right layout with buttonWidth 48 and itemHeight 56: edit mode gives
         * the content translationX 48, the handle -56, and right padding three times the normal
         * text padding. Leaving edit mode returns both to 0 with normal padding. Right-to-left
         * layouts swap the signs and the padding side.
         */
        public void refreshState() {
            if (editMode) {
                // Right-to-left layouts mirror the padding and the slide offsets
                if (LayoutDirectionUtil.isRtl()) {
                    ll_bookmark_item.setPadding(context.getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right) * 3, 0, 0, 0);
                    // The offsets are set only when the content is not already at its edit
                    // position, so repeated refreshes leave the handle unchanged.
                    if (ll_bookmark_item.getTranslationX() != -buttonWidth) {
                        ll_bookmark_item.setTranslationX(-buttonWidth);
                        iv_bookmark_drag.setTranslationX(itemHeight);
                    }
                } else {
                    ll_bookmark_item.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right) * 3, 0);
                    if (ll_bookmark_item.getTranslationX() != buttonWidth) {
                        ll_bookmark_item.setTranslationX(buttonWidth);
                        iv_bookmark_drag.setTranslationX(-itemHeight);
                    }
                }

                // Alpha comes from the checkbox state that onBindViewHolder set: checked rows at
                // full opacity, others at half.
                if (cb_bookmark_item.isChecked()) {
                    rootView.setAlpha(1f);
                } else {
                    rootView.setAlpha(0.5f);
                }

                iv_bookmark_more.setVisibility(View.GONE);
            } else {
                if (LayoutDirectionUtil.isRtl()) {
                    ll_bookmark_item.setPadding(context.getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right), 0, 0, 0);
                } else {
                    ll_bookmark_item.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right), 0);
                }

                // The alpha reset to 1 happens inside this same check, so it runs only when the
                // content was still offset.
                if (ll_bookmark_item.getTranslationX() != 0) {
                    ll_bookmark_item.setTranslationX(0);
                    iv_bookmark_drag.setTranslationX(0);
                    rootView.setAlpha(1f);
                }
                iv_bookmark_more.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            view.getId();
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BookmarkItem bookmarkItem = items.get(getAdapterPosition());
            if (editMode) {
                // The click toggles the item in the activity's selectedItems; the checkbox and
                // alpha then follow checkedItems, not selectedItems.
                if (checkedItems != null) {
                    if (listener != null) {
                        BookmarkActivity bookmarkActivity = (BookmarkActivity) listener;
                        if (bookmarkActivity.selectedItems.contains(bookmarkItem)) {
                            bookmarkActivity.selectedItems.remove(bookmarkItem);
                        } else {
                            bookmarkActivity.selectedItems.add(bookmarkItem);
                        }
                        // Event 7005 carries "true" only when the selection count equals the row
                        // count; for example, three rows with three selected posts "true".
                        if (bookmarkActivity.selectedItems.size() == bookmarkActivity.adapter.getItemCount()) {
                            EventUtil.post(7005, String.valueOf(true));
                        } else {
                            EventUtil.post(7005, String.valueOf(false));
                        }
                        bookmarkActivity.updateActionButtons();
                    }
                    if (checkedItems.contains(bookmarkItem)) {
                        cb_bookmark_item.setChecked(true);
                        rootView.setAlpha(1f);
                    } else {
                        cb_bookmark_item.setChecked(false);
                        rootView.setAlpha(0.5f);
                    }
                }
            } else {
                if (listener != null) {
                    BookmarkActivity bookmarkActivity = (BookmarkActivity) listener;
                    // A folder opens a new BookmarkActivity with the item as the extra
                    // "bookmarkFoloder". A page posts event 4003 with its verified URL and then
                    // leaves the activity through onBackPressed.
                    if (bookmarkItem.isFolder()) {
                        Intent intent = new Intent(bookmarkActivity, BookmarkActivity.class);
                        intent.putExtra("bookmarkFoloder", bookmarkItem);
                        bookmarkActivity.startActivity(intent);
                    } else {
                        EventUtil.post(4003, UrlUtil.verifyUrl(bookmarkItem.getUrl()));
                        bookmarkActivity.onBackPressed();
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view == itemView) {
                motionEvent.getAction();
            }

            // Any touch on the handle starts the drag immediately; returning false still passes
            // the event on to other handlers.
            if (view == iv_bookmark_drag) {
                itemTouchHelper.startDrag(this);
            }

            return false;
        }

        /**
         * Gives code inside the anonymous more-button listener a way to reach the enclosing
         * adapter.
         */
        final BookmarkAdapter getOuter() {
            return BookmarkAdapter.this;
        }
    }
}
